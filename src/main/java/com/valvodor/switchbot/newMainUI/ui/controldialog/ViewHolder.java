package com.valvodor.switchbot.newMainUI.ui.controldialog;

import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

/**
 * Wraps one inflated view and caches child lookups by id, so repeated access skips findViewById.
 */
public class ViewHolder {

    private View convertView;
    private SparseArray<View> views;

    private ViewHolder(View convertView) {
        this.convertView = convertView;
        views = new SparseArray<>();
    }

    public static ViewHolder create(View convertView){
        return new ViewHolder(convertView);
    }

    /**
     * The result is cast unchecked to the caller's type; a wrong type fails at the use site. A
     * missing id caches null and is looked up again next time.
     */
    public <T extends View> T getView(int viewId){
        View view = views.get(viewId);
        if (view == null) {
            view = convertView.findViewById(viewId);
            views.put(viewId,view);
        }
        return (T) view;
    }

    public void setText(int viewId,String text){
        TextView tv = getView(viewId);
        tv.setText(text);
    }

    public void setTextColor(int viewId,int color){
        TextView tv = getView(viewId);
        tv.setTextColor(color);
    }

    public void setBackgroundResource(int viewId,int resId){
        View view = getView(viewId);
        view.setBackgroundResource(resId);
    }

    public void setBackgroundColor(int viewId,int color){
        View view = getView(viewId);
        view.setBackgroundColor(color);
    }

    public void setOnClickListener(int viewId, View.OnClickListener onClickListener){
        View view = getView(viewId);
        view.setOnClickListener(onClickListener);
    }
}
