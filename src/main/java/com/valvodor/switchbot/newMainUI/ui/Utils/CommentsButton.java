package com.valvodor.switchbot.newMainUI.ui.Utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valvodor.switchbot.R;

/**
 * Compound button of an icon and a label inflated from R.layout.button_comments.
 */
public class CommentsButton extends RelativeLayout {

    private ImageView imgView;
    private TextView textView;
    private RelativeLayout layout;

    /**
     * This constructor delegates to the two-argument one, so imgView and textView are inflated too.
     */
    public CommentsButton(Context context) {
        this(context, null);
    }

    public CommentsButton(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Inflates straight into this layout, so the child views can be found on this view by id.
        LayoutInflater.from(context).inflate(R.layout.button_comments, this, true);

        imgView = (ImageView) findViewById(R.id.imgview_comments);
        textView = (TextView) findViewById(R.id.textview_comments);
        // Made clickable and focusable so the whole group takes taps, not only its children.
        setClickable(true);
        setFocusable(true);
    }

    //需要公开图标设置函数等
    public void setImgResource(int picID){
        this.imgView.setImageResource(picID);
    }

    public void setText(String text){
        this.textView.setText(text);
    }

    public void setTextColor(int colorID){
        // Takes a color value, not a resource id; passing an R.color id gives the wrong color.
        this.textView.setTextColor(colorID);
    }

    public void setTextSize(float size){
        this.textView.setTextSize(size);
    }

}
