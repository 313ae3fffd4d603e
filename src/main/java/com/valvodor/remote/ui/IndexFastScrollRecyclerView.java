package com.valvodor.remote.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.widget.SectionIndexer;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A RecyclerView with an alphabetical index bar along its right edge. The letters come from the
 * adapter when it is a SectionIndexer; touching or dragging over a letter scrolls its section to
 * the top.
 */
public class IndexFastScrollRecyclerView extends RecyclerView {
    private final Paint indexPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float barWidth;
    private Object[] sections;
    private boolean touchingBar = false;

    public IndexFastScrollRecyclerView(@NonNull Context context) {
        this(context, null);
    }

    public IndexFastScrollRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public IndexFastScrollRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // A 20 dp strip at the right edge, e.g. 60 px at density 3.
        barWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20, getResources().getDisplayMetrics());
        indexPaint.setColor(Color.GRAY);
        indexPaint.setTextAlign(Paint.Align.CENTER);
        indexPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics()));
    }

    @Override
    public void draw(Canvas canvas) {
        // Drawn after super, so the letters sit on top of the list items.
        super.draw(canvas);
        // Refreshed on every draw, so touches use the letters last drawn. Before the first draw
        // sections is null and no touch counts as on the bar.
        sections = getAdapter() instanceof SectionIndexer ? ((SectionIndexer) getAdapter()).getSections() : null;
        if (sections == null || sections.length == 0) {
            return;
        }
        // Each letter gets an equal slice of the height, e.g. 1300 px for 26 letters gives rows of
        // 50 px.
        float rowHeight = (float) getHeight() / sections.length;
        float x = getWidth() - barWidth / 2;
        for (int i = 0; i < sections.length; i++) {
            // The baseline is the row's middle plus half the text size, e.g. row 0 with 50 px rows
            // and 36 px text is drawn at y 43.
            canvas.drawText(String.valueOf(sections[i]), x, rowHeight * i + (rowHeight + indexPaint.getTextSize()) / 2, indexPaint);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        // Claimed at ACTION_DOWN so items under the bar never receive the touch.
        if (e.getAction() == MotionEvent.ACTION_DOWN && onBar(e)) {
            return true;
        }
        return super.onInterceptTouchEvent(e);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        switch (e.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (!onBar(e)) {
                    break;
                }
                touchingBar = true;
                scrollToSection(e.getY());
                return true;
            case MotionEvent.ACTION_MOVE:
                if (touchingBar) {
                    scrollToSection(e.getY());
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Ends a bar drag and consumes it, so the list does not take the release as a tap
                // or fling.
                if (touchingBar) {
                    touchingBar = false;
                    return true;
                }
                break;
        }
        return super.onTouchEvent(e);
    }

    private boolean onBar(MotionEvent e) {
        return sections != null && sections.length > 0 && e.getX() >= getWidth() - barWidth;
    }

    private void scrollToSection(float y) {
        // Maps y to a letter, e.g. y 650 of 1300 with 26 letters gives index 13. A drag can leave
        // the view, giving a negative y or one past the height, so the index is clamped.
        int index = (int) (y / getHeight() * sections.length);
        index = Math.max(0, Math.min(sections.length - 1, index));
        int position = ((SectionIndexer) getAdapter()).getPositionForSection(index);
        if (getLayoutManager() instanceof LinearLayoutManager) {
            ((LinearLayoutManager) getLayoutManager()).scrollToPositionWithOffset(position, 0);
        } else {
            scrollToPosition(position);
        }
    }
}
