package com.valvodor.switchbot.utils;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.text.Layout;
import android.text.StaticLayout;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.valvodor.switchbot.R;

/**
 * Description:自定义TextView,使得两端对齐
 */
public class CustomAlignTextView extends AppCompatTextView {

    private boolean alignOnlyOneLine;

    public CustomAlignTextView(Context context) {
        this(context, null);
    }

    public CustomAlignTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomAlignTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.AlignTextView);
        // Stays false when attrs is null or the attribute is not set.
        alignOnlyOneLine = ta.getBoolean(1, false);
        ta.recycle();
        // Runs the color through the override below so the paint used by onDraw's direct drawText
        // calls gets the color.
        setTextColor(getCurrentTextColor());
    }

    @Override
    public void setTextColor(int color) {
        super.setTextColor(color);
        // onDraw draws with getPaint() itself, so the paint must carry the text color.
        getPaint().setColor(color);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        CharSequence charSequence = getText();
        // Only a plain String is drawn here. Spans would be lost when drawing substrings, so any
        // other CharSequence falls back to normal drawing.
        if (!(charSequence instanceof String)) {
            super.onDraw(canvas);
            return;
        }
        String label = (String) charSequence;
        Layout layout = getLayout();
        for (int i = 0; i < layout.getLineCount(); i++) {
            // Layout coordinates exclude padding, so top padding is added to the baseline.
            int bottom = layout.getLineBaseline(i) + getPaddingTop();
            int start = layout.getLineStart(i);
            int end = layout.getLineEnd(i);
            // A single line is justified only when alignOnlyOneLine is set. Otherwise it is the
            // last line and is drawn normally.
            if (alignOnlyOneLine && layout.getLineCount() == 1) { //有且仅有一行时两端对齐
                String line = label.substring(start, end);
                float width = StaticLayout.getDesiredWidth(label, start, end, getPaint());
                drawScaledText(canvas, line, bottom, width); //文本两端对齐
            } else { //多行文本时,非末尾行两端对齐,末尾行平铺展示
                if (i == layout.getLineCount() - 1) { //末行
                    // The last line runs to the end of the text and is not justified. No lines
                    // follow, hence the break.
                    String line = label.substring(start);
                    canvas.drawText(line, getPaddingLeft(), bottom, getPaint()); //文本两端不对齐,按照正常样式排列
                    break;
                } else { //非末行
                    String line = label.substring(start, end);
                    float width = StaticLayout.getDesiredWidth(label, start, end, getPaint());
                    drawScaledText(canvas, line, bottom, width); //文本两端对齐
                }
            }
        }
    }

    private void drawScaledText(Canvas canvas, String line, float bottom, float lineWidth) {
        // An empty line draws nothing.
        if (line.length() < 1) return;
        float x = getPaddingLeft();
        // A line ending in a newline ends a paragraph and is left unjustified.
        boolean eolNextLine = line.charAt(line.length() - 1) == '\n';
        int length = line.length() - 1;
        if (eolNextLine || length == 0) { //文本换行或者仅有一个文字则不进行两端对齐
            canvas.drawText(line, x, bottom, getPaint());
            return;
        }
        // The free width is split evenly over the length-1 gaps between characters. For example,
        // with width 300, padding 10+10, text width 250 and 6 characters: (300-250-20)/5 = 6 px
        // added after each character.
        float d = (getMeasuredWidth() - lineWidth - getPaddingLeft() - getPaddingRight()) / length;
        for (int i = 0; i < line.length(); i++) {
            String c = String.valueOf(line.charAt(i));
            float cw = StaticLayout.getDesiredWidth(c, getPaint());
            canvas.drawText(c, x, bottom, getPaint());
            x += cw + d;
        }
    }
}
