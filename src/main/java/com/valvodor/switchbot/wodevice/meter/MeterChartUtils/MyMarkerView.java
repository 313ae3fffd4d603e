package com.valvodor.switchbot.wodevice.meter.MeterChartUtils;

import android.content.Context;
import android.graphics.Canvas;
import android.util.DisplayMetrics;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;
import com.valvodor.switchbot.R;

import java.util.Locale;
import java.util.TimeZone;

import org.threeten.bp.DateTimeUtils;
import org.threeten.bp.Instant;
import org.threeten.bp.LocalDateTime;

/**
 * Chart marker that shows the highlighted value with its unit and local date and time, and flips
 * to the left or above the touch point near the screen edges.
 */
public class MyMarkerView extends MarkerView {

    /**
     * Selects the unit suffix in refreshContent; any other value leaves the marker text empty.
     */
    public static final int MODE_HUMIDITY=0;
    public static final int MODE_CELSIUS=1;
    public static final int MODE_FAHRENHEIT=2;

    private TextView tvContent;
    private int mode;
    /**
     * Epoch seconds added to each entry's x value, so x holds seconds relative to this base.
     */
    private long mBaseTime;
    private ConstraintLayout layout;
    private int mWidthPixels;
    private int mHeightPixels;

    private int mChartWidth;
    private int mChartHeight;

    public MyMarkerView(Context context, int layoutResource, long baseTime, int mode) {
        super(context, layoutResource);
        // find your layout components
        tvContent = findViewById(R.id.tvContent);
        layout = findViewById(R.id.mark_view_ll);
        mBaseTime = baseTime;
        this.mode = mode;
        // Screen size is read once here, so the edge checks in draw and getXOffset use the full
        // display width, not the chart width.
        WindowManager wm= (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);

        DisplayMetrics outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outMetrics);
        mWidthPixels=outMetrics.widthPixels;
        mHeightPixels=outMetrics.heightPixels;
    }

    public void updateBaseTime(long newBaseTime){
        mBaseTime = newBaseTime;
    }
    // callbacks every time the MarkerView is redrawn, can be used to update the
    // content (user-interface)
    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        // Entry x is rounded to whole seconds; with base 1,600,000,000 and x 3599.6 the shown time
        // is epoch 1,600,003,600.
        long time = Math.round(e.getX());
        // Converted in the device's default time zone at draw time, so a zone change shows on the
        // next refresh.
        LocalDateTime localDateTime = LocalDateTime.ofInstant(Instant.ofEpochSecond(mBaseTime + time), DateTimeUtils.toZoneId(TimeZone.getDefault()));
        String content ="";
        switch (mode){
            case MODE_HUMIDITY:
                // Month and day go through %s without padding, so a date prints as 2023-4-7, while
                // the hour and minute are zero-padded.
                content = String.format(Locale.getDefault(),"%.1f%%\n%02d:%02d %s-%s-%s",e.getY(),localDateTime.getHour(),localDateTime.getMinute(),localDateTime.getYear(),localDateTime.getMonthValue(),localDateTime.getDayOfMonth());
                break;
            case MODE_CELSIUS:
                content = String.format(Locale.getDefault(),"%.1f°C\n%02d:%02d %s-%s-%s",e.getY(),localDateTime.getHour(),localDateTime.getMinute(),localDateTime.getYear(),localDateTime.getMonthValue(),localDateTime.getDayOfMonth());
                break;
            case MODE_FAHRENHEIT:
                content = String.format(Locale.getDefault(),"%.1f°F\n%02d:%02d %s-%s-%s",e.getY(),localDateTime.getHour(),localDateTime.getMinute(),localDateTime.getYear(),localDateTime.getMonthValue(),localDateTime.getDayOfMonth());
                break;
        }
        tvContent.setText(content);
        // Text is set before the superclass call so the marker is measured and laid out with the
        // new content.
        super.refreshContent(e,highlight);
    }

    @Override
    public MPPointF getOffset() {
        // Centers the marker horizontally on the point and moves it down by a third of its height.
        return new MPPointF(-(getWidth() / 2), getHeight()/3);
    }

    @Override
    public void draw(Canvas canvas, float posX, float posY) {
        // Within 40 px of the right edge and of the top, the marker moves fully left of the point
        // and stays below it.
        if(posX>(mWidthPixels-40)-getWidth() && posY < getHeight()+40){
            posX -= getWidth();
            // The activated state marks that the marker has flipped to the left, so the layout can
            // show the other look.
            layout.setActivated(true);
        }else if (posX>(mWidthPixels-40)-getWidth()){
            posX -= getWidth();
            posY -= getHeight();
            layout.setActivated(true);
        }else if(posY <getHeight() + 40){
            layout.setActivated(false);
        }else {
            // Default placement puts the marker above the point, to its right.
            posY -= getHeight();
            layout.setActivated(false);
        }
        // Position is applied by translating the canvas before the view draws itself at its
        // origin.
        canvas.translate(posX,posY);
        draw(canvas);
    }


    /**
     * Left shift in pixels for a touch at xpos: half of xpos near the left edge, more near the
     * right edge, otherwise half the marker width.
     */
    public int getXOffset(float xpos) {
        if(xpos < tvContent.getWidth()){
            return (int) -(xpos / 2f);
        }else if ((mWidthPixels - xpos) < (getWidth()/3*2)){
            float rightNeed = mWidthPixels - xpos;
            return (int) -(getWidth() - (rightNeed/2f));
        }else if((getWidth() - ((mWidthPixels - xpos)/2f)) > (getWidth()/2)){
            return (int)-(getWidth() - ((mWidthPixels - xpos)/2f));
        }else{
            return -(getWidth()/2);
        }
    }

    /**
     * Raises the marker 10 percent of its height above the point, so a 100 px marker moves up 110
     * px.
     */
    public int getYOffset(float yPos) {
        return -Math.round(getHeight() * 1.1f);
    }
}
