package com.valvodor.switchbot.wodevice.meter.MeterChartUtils;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.interfaces.dataprovider.LineDataProvider;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.renderer.LineChartRenderer;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.ViewPortHandler;
import com.valvodor.switchbot.logger.Logger;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;

/**
 * Line renderer that thins out large visible ranges before building the cubic, horizontal-bezier
 * and linear paths.
 */
public class MyLineLegendRenderer extends LineChartRenderer {
    private static final String TAG = "MyLineLegendRenderer";
    private float specialNum = 0f;
    private int specialColor = 0;

    public MyLineLegendRenderer(LineDataProvider chart, ChartAnimator animator,
                                ViewPortHandler viewPortHandler, float specialNum, int specialColor) {
        super(chart, animator, viewPortHandler);
        this.specialNum = specialNum;
        this.specialColor = specialColor;

    }


    @Override
    protected void drawCubicBezier(ILineDataSet dataSet) {

        // mXBounds provides the visible index window: min, max and range.
        mXBounds.set(mChart, dataSet);

        ArrayList<Integer> entryPos = new ArrayList<>();
        Logger.i(TAG, "drawCubicBezier");
        int min = mXBounds.min;
        int max = mXBounds.max;
        int tempMin = min;
        int tempMax = max;
        // Block size that splits the visible range into about 32 blocks. Example: range 640 gives
        // sample 20, so blocks start at min+1, min+21, and so on.
        int sample = Math.max(mXBounds.range / 32, 1);
        boolean tempFlag = false;

        // Below 128 visible points every point is drawn. From 128 up, sample is at least 4, so
        // sample/4 is at least 1 and the extreme-skip below always moves forward.
        if (mXBounds.range < 128) {
            tempFlag = false;
        } else {
            tempFlag = true;
            // The first index, max-1 and max are always kept so the curve spans the whole window.
            entryPos.add(tempMin);
            tempMax -= 1;
            entryPos.add(tempMax);
            entryPos.add(max);
            // sample each block: keep its start, local extremes, min/max and a few evenly spaced points
            for (int i = tempMin + 1; i < tempMax; i += sample) {
                entryPos.add(i);
                float val_max = dataSet.getEntryForIndex(i).getY();
                float val_min = dataSet.getEntryForIndex(i).getY();
                int index_max = i;
                int index_min = i;
                int containEndNum = 0;
                for (int temp = 0; temp < sample; temp++) {
                    if ((i + temp) < tempMax) {
                        Entry entryNow = dataSet.getEntryForIndex(i + temp);
                        // i+temp stays within [min+1, tempMax-1], so both neighbours lie inside
                        // the visible window.
                        Entry entryPre = dataSet.getEntryForIndex(i + temp - 1);
                        Entry entryNex = dataSet.getEntryForIndex(i + temp + 1);
                        if (entryNow.getY() > val_max) {
                            val_max = entryNow.getY();
                            index_max = i + temp;
                        }
                        if (entryNow.getY() < val_min) {
                            val_min = entryNow.getY();
                            index_min = i + temp;
                        }
                        // Only strict local peaks or troughs count. A point equal to either
                        // neighbour is not kept here.
                        if (((entryNow.getY() < entryNex.getY()) && (entryNow.getY() < entryPre.getY()))
                                || ((entryNow.getY() > entryNex.getY()) && (entryNow.getY() > entryPre.getY()))) {
                            entryPos.add(i + temp);
                            containEndNum += 1;
                            // After an extreme, the next sample/4 points are scanned only for the
                            // block min/max and are then skipped. Line 254 together with the loop
                            // increment advances temp by sample/4.
                            for (int tempindex = temp; tempindex < (temp + sample / 4); tempindex++) {
                                if ((i + tempindex) < tempMax) {
                                    Entry tempEntry = dataSet.getEntryForIndex(i + tempindex);
                                    if (tempEntry.getY() > val_max) {
                                        val_max = tempEntry.getY();
                                        index_max = i + tempindex;
                                    }
                                    if (tempEntry.getY() < val_min) {
                                        val_min = tempEntry.getY();
                                        index_min = i + tempindex;
                                    }
                                } else {
                                    break;
                                }
                            }
                            temp += sample / 4 - 1;
                        }
                    } else {
                        break;
                    }
                }
                // The block's lowest and highest points are always kept, even when they are not
                // local extremes.
                entryPos.add(index_min);
                entryPos.add(index_max);
                // If fewer than 4 extremes were found, evenly spaced points fill in. Example:
                // sample 20 with no extremes gives step 20/4 = 5, adding offsets 1, 6, 11 and 16.
                if (containEndNum < 4) {
                    for (int newTemp = 1; newTemp < (sample - 1); newTemp += sample / (4 - containEndNum)) {
                        if ((i + newTemp) < max) {
                            entryPos.add((i + newTemp));
                        } else {
                            break;
                        }
                    }
                }
            }
        }

        // An index can be added several times (block start, extreme, min, max). The HashSet drops
        // duplicates and the sort by entry x restores drawing order. The comparator returns -1
        // when either entry is null.
        ArrayList<Integer> ArrayListNoCHong = new ArrayList<>(new HashSet<Integer>(entryPos));
        Collections.sort(ArrayListNoCHong, new Comparator<Integer>() {
            @Override
            public int compare(Integer integer, Integer t1) {
                if (dataSet == null) {
                    return -1;
                } else if ((dataSet.getEntryForIndex(integer) == null) || (dataSet.getEntryForIndex(t1) == null)) {
                    return -1;
                } else {
                    return Float.compare(dataSet.getEntryForIndex(integer).getX(), dataSet.getEntryForIndex(t1).getX());
                }

            }
        });

        float phaseY = mAnimator.getPhaseY();

        Transformer trans = mChart.getTransformer(dataSet.getAxisDependency());

        float intensity = dataSet.getCubicIntensity();

        cubicPath.reset();

        // A window with a single point produces an empty path.
        if (mXBounds.range >= 1) {
            Entry prevPrev = null;
            Entry prev = null;
            Entry cur = null;
            int lastIndex = -1;
            if (tempFlag) {
                // The path starts at the entry just before the first kept index, clamped at 0.
                // That entry also seeds prevPrev and prev for the first control points.
                int tempIndex = Math.max(ArrayListNoCHong.get(0), 0);
                int tempIndexNext = Math.max(ArrayListNoCHong.get(ArrayListNoCHong.size() - 1), 0);
                prevPrev = dataSet.getEntryForIndex(Math.max(tempIndex - 2, 0));
                prev = dataSet.getEntryForIndex(Math.max(tempIndex - 1, 0));
                cur = prev;

                if (cur == null) return;

                cubicPath.moveTo(cur.getX(), cur.getY() * phaseY);

                // Each step draws a curve ending at cur. The last kept index reuses itself as next.
                for (int j = 0; j < ArrayListNoCHong.size(); j++) {
                    if (lastIndex != ArrayListNoCHong.get(j)) {
                        cur = dataSet.getEntryForIndex(ArrayListNoCHong.get(j));
                    }

                    // When there is no following index or it is at or past the entry count, the
                    // current index is reused as next.
                    int nextIndex = (j + 1 < ArrayListNoCHong.size() && ArrayListNoCHong.get(j + 1) < dataSet.getEntryCount() ? ArrayListNoCHong.get(j + 1) : ArrayListNoCHong.get(j));
                    Entry next = dataSet.getEntryForIndex(nextIndex);
                    lastIndex = nextIndex;
                    // 两个控制点
                    float cpx = (cur.getX() - prevPrev.getX()) * intensity;
                    float cpy = (cur.getY() - prevPrev.getY()) * intensity;

                    float cpx2 = (next.getX() - prev.getX()) * intensity;
                    float cpy2 = (next.getY() - prev.getY()) * intensity;

                    cubicPath.cubicTo(prev.getX() + cpx, (prev.getY() + cpy) * phaseY,
                            cur.getX() - cpx2, (cur.getY() - cpy2) * phaseY,
                            cur.getX(), cur.getY() * phaseY);
                    prevPrev = prev;
                    prev = cur;
                    cur = next;
                }
            } else {
                // Without sampling, every index from min+1 to min+range is visited, one curve per
                // point.
                final int firstIndex = mXBounds.min + 1;
                final int lastIndex1 = mXBounds.min;
                final int range = mXBounds.range;
                prevPrev = dataSet.getEntryForIndex(Math.max(firstIndex - 2, 0));
                prev = dataSet.getEntryForIndex(Math.max(firstIndex - 1, 0));
                cur = prev;

                if (cur == null) return;

                cubicPath.moveTo(cur.getX(), cur.getY() * phaseY);

                for (int j = mXBounds.min + 1; j <= mXBounds.range + mXBounds.min; j++) {
                    if (lastIndex != j) {
                        cur = dataSet.getEntryForIndex(j);
                    }
                    int nextIndex = (j + 1 < dataSet.getEntryCount() ? j + 1 : j);
                    Entry next = dataSet.getEntryForIndex(nextIndex);
                    lastIndex = nextIndex;
                    // 两个控制点
                    float cpx = (cur.getX() - prevPrev.getX()) * intensity;
                    float cpy = (cur.getY() - prevPrev.getY()) * intensity;

                    float cpx2 = (next.getX() - prev.getX()) * intensity;
                    float cpy2 = (next.getY() - prev.getY()) * intensity;

                    cubicPath.cubicTo(prev.getX() + cpx, (prev.getY() + cpy) * phaseY,
                            cur.getX() - cpx2, (cur.getY() - cpy2) * phaseY,
                            cur.getX(), cur.getY() * phaseY);
                    prevPrev = prev;
                    prev = cur;
                    cur = next;
                }
            }


        }

        // The fill copy is taken before cubicPath is converted to pixels. drawCubicFill works from
        // the value-space path.
        if (dataSet.isDrawFilledEnabled()) {

            cubicFillPath.reset();
            cubicFillPath.addPath(cubicPath);
            drawCubicFill(mBitmapCanvas, dataSet, cubicFillPath, trans, mXBounds);
        }

        mRenderPaint.setColor(dataSet.getColor());

        mRenderPaint.setStyle(Paint.Style.STROKE);

        trans.pathValueToPixel(cubicPath);

        mBitmapCanvas.drawPath(cubicPath, mRenderPaint);

        // The path effect is cleared so later drawing with the shared paint is not dashed.
        mRenderPaint.setPathEffect(null);

    }


    @Override
    protected void drawHorizontalBezier(ILineDataSet dataSet) {

        float phaseY = mAnimator.getPhaseY();

        Transformer trans = mChart.getTransformer(dataSet.getAxisDependency());

        mXBounds.set(mChart, dataSet);

        cubicPath.reset();

        if (mXBounds.range >= 1) {
            Entry prev = dataSet.getEntryForIndex(mXBounds.min);
            Entry cur = prev;

            cubicPath.moveTo(cur.getX(), cur.getY() * phaseY);

            int nextIndex = -1;
            // Step between drawn indices. Example: range 512 gives 4, so only min+1, min+5, min+9
            // and so on are joined.
            int temp = Math.max(mXBounds.range / 128, 1);
            nextIndex = mXBounds.min + 1;
            for (int j = mXBounds.min + 1; j <= mXBounds.range + mXBounds.min; j++) {
                if (j == nextIndex) {
                    nextIndex = (j + temp);
                    cur = dataSet.getEntryForIndex(j);
                    // Both control points share the midpoint x, which makes the curve leave and
                    // enter each point horizontally.
                    float cpx = prev.getX() + (cur.getX() - prev.getX()) / 2.0f;
                    cubicPath.cubicTo(
                            cpx, prev.getY() * phaseY,
                            cpx, cur.getY() * phaseY,
                            cur.getX(), cur.getY() * phaseY);
                    prev = cur;
                }
            }
        }

        if (dataSet.isDrawFilledEnabled()) {

            cubicFillPath.reset();
            cubicFillPath.addPath(cubicPath);
            drawCubicFill(mBitmapCanvas, dataSet, cubicFillPath, trans, mXBounds);
        }

        mRenderPaint.setColor(dataSet.getColor());

        mRenderPaint.setStyle(Paint.Style.STROKE);

        trans.pathValueToPixel(cubicPath);

        mBitmapCanvas.drawPath(cubicPath, mRenderPaint);

        mRenderPaint.setPathEffect(null);
    }

    /**
     * Shared by drawLinear and drawSingleLineByEntry. It grows when needed and is never shrunk.
     */
    private float mLineBuffer[] = new float[4];
    private float mSpecialBuffer[] = new float[4];

    /**
     * Draws a normal line.
     *
     * @param c
     * @param dataSet
     */
    @Override
    protected void drawLinear(Canvas c, ILineDataSet dataSet) {
        mXBounds.set(mChart, dataSet);
        ArrayList<Integer> entryPos = new ArrayList<>(130);
        int min = mXBounds.min;
        int max = mXBounds.max;
        int sample = Math.max(mXBounds.range / 32, 1);
        // Same block sampling as drawCubicBezier. The segment loop below walks every visible
        // index.
        if (mXBounds.range >= 128) {
            entryPos.add(min);
            int tempMax = max - 1;
            entryPos.add(tempMax);
            for (int i = min + 1; i < tempMax; i += sample) {
                entryPos.add(i);
                float val_max = dataSet.getEntryForIndex(i).getY();
                float val_min = dataSet.getEntryForIndex(i).getY();
                int index_max = i;
                int index_min = i;
                int containEndNum = 0;
                for (int temp = 0; temp < sample; temp++) {
                    if ((i + temp) < tempMax) {
                        Entry entryNow = dataSet.getEntryForIndex(i + temp);
                        Entry entryPre = dataSet.getEntryForIndex(i + temp - 1);
                        Entry entryNex = dataSet.getEntryForIndex(i + temp + 1);
                        if (entryNow.getY() > val_max) {
                            val_max = entryNow.getY();
                            index_max = i + temp;
                        }
                        if (entryNow.getY() < val_min) {
                            val_min = entryNow.getY();
                            index_min = i + temp;
                        }
                        if (((entryNow.getY() < entryNex.getY()) && (entryNow.getY() < entryPre.getY()))
                                || ((entryNow.getY() > entryNex.getY()) && (entryNow.getY() > entryPre.getY()))) {
                            entryPos.add(i + temp);
                            containEndNum += 1;
                            for (int tempindex = temp; tempindex < (temp + sample / 4); tempindex++) {
                                if ((i + tempindex) < tempMax) {
                                    Entry tempEntry = dataSet.getEntryForIndex(i + tempindex);
                                    if (tempEntry.getY() > val_max) {
                                        val_max = tempEntry.getY();
                                        index_max = i + tempindex;
                                    }
                                    if (tempEntry.getY() < val_min) {
                                        val_min = tempEntry.getY();
                                        index_min = i + tempindex;
                                    }
                                } else {
                                    break;
                                }
                            }
                            temp += sample / 4 - 1;
                        }
                    } else {
                        break;
                    }
                }
                entryPos.add(index_min);
                entryPos.add(index_max);
                if (containEndNum < 4) {
                    for (int newTemp = 1; newTemp < (sample - 1); newTemp += sample / (4 - containEndNum)) {
                        if ((i + newTemp) < max) {
                            entryPos.add((i + newTemp));
                        } else {
                            break;
                        }
                    }
                }
            }
        }


        ArrayList<Integer> ArrayListNoCHong = new ArrayList<>(new HashSet<Integer>(entryPos));
        Collections.sort(ArrayListNoCHong, new Comparator<Integer>() {
            @Override
            public int compare(Integer integer, Integer t1) {
                if (dataSet == null) {
                    return -1;
                } else if ((dataSet.getEntryForIndex(integer) == null) || (dataSet.getEntryForIndex(t1) == null)) {
                    return -1;
                } else {
                    return Float.compare(dataSet.getEntryForIndex(integer).getX(), dataSet.getEntryForIndex(t1).getX());
                }

            }
        });

        int entryCount = dataSet.getEntryCount();

        final boolean isDrawSteppedEnabled = dataSet.isDrawSteppedEnabled();
        // A stepped segment needs 4 points (horizontal then vertical). A plain segment needs 2.
        final int pointsPerEntryPair = isDrawSteppedEnabled ? 4 : 2;

        Transformer trans = mChart.getTransformer(dataSet.getAxisDependency());

        float phaseY = mAnimator.getPhaseY();

        mRenderPaint.setStyle(Paint.Style.STROKE);

        Canvas canvas = c;

        // if the data-set is dashed, draw on bitmap-canvas
        if (dataSet.isDashedLineEnabled()) {
            // Dashed lines go to the bitmap canvas. The fill still goes to c.
            canvas = mBitmapCanvas;
        }

        if (dataSet.isDrawFilledEnabled() && entryCount > 0) {
            drawLinearFill(c, dataSet, trans, mXBounds);
        }

        // When the buffer grows, it gets twice the floats needed. Example: 100 plain entries need
        // 400 floats, and 800 are allocated.
        if (mLineBuffer.length <= pointsPerEntryPair * 2) {
            mLineBuffer = new float[pointsPerEntryPair * 4];
        }

        if (mLineBuffer.length < Math.max((entryCount) * pointsPerEntryPair, pointsPerEntryPair) * 2) {
            mLineBuffer = new float[Math.max((entryCount) * pointsPerEntryPair, pointsPerEntryPair) * 4];
        }

        // If the first visible entry is missing, no line is drawn.
        if (dataSet.getEntryForIndex(mXBounds.min) != null) {
            int j = 0;
            Entry e;
            for (int tempIndex = mXBounds.min; tempIndex <= mXBounds.range + mXBounds.min; tempIndex++) {
                // Each segment runs from the previous entry to this one. At index 0 both ends are
                // the same entry, giving a zero-length segment.
                e = dataSet.getEntryForIndex(tempIndex == 0 ? 0 : (tempIndex - 1));
                Entry e2 = dataSet.getEntryForIndex(tempIndex);

                if (e == null || e2 == null) continue;

                mLineBuffer[j++] = e.getX();
                mLineBuffer[j++] = e.getY() * phaseY;

                if (isDrawSteppedEnabled) {
                    mLineBuffer[j++] = e2.getX();
                    mLineBuffer[j++] = e.getY() * phaseY;

                    mLineBuffer[j++] = e2.getX();
                    mLineBuffer[j++] = e.getY() * phaseY;
                }

                mLineBuffer[j++] = e2.getX();
                mLineBuffer[j++] = e2.getY() * phaseY;
            }
            if (j > 0) {
                trans.pointValuesToPixel(mLineBuffer);

                // Float count to draw: (range+1) segments with pointsPerEntryPair points of 2
                // floats each. Example: range 10 with plain lines gives 11*2*2 = 44.
                final int size = Math.max((mXBounds.range + 1) * pointsPerEntryPair, pointsPerEntryPair) * 2;

                mRenderPaint.setColor(dataSet.getColor());
                canvas.drawLines(mLineBuffer, 0, size, mRenderPaint);
            }
        }


        mRenderPaint.setPathEffect(null);
    }

    /**
     * Writes only the first four floats of mLineBuffer and overwrites whatever drawLinear left
     * there.
     */
    private void drawSingleLineByEntry(Canvas canvas, Entry start, Entry end, float phase,
                                       int color, Transformer trans) {
        mLineBuffer[0] = start.getX();
        mLineBuffer[1] = start.getY() * phase;

        mLineBuffer[2] = end.getX();
        mLineBuffer[3] = end.getY() * phase;
        trans.pointValuesToPixel(mLineBuffer);

        mRenderPaint.setColor(color);
        canvas.drawLines(mLineBuffer, 0, 4, mRenderPaint);
    }
}
