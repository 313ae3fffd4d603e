package com.valvodor.switchbot.wodevice.curtain.control;

import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SeekBar;

import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.github.mikephil.charting.charts.CandleStickChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.CandleData;
import com.github.mikephil.charting.data.CandleDataSet;
import com.github.mikephil.charting.data.CandleEntry;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.listener.ChartTouchListener;
import com.github.mikephil.charting.listener.OnChartGestureListener;
import com.github.mikephil.charting.utils.RotateTextView;
import com.valvodor.switchbot.R;
import com.valvodor.switchbot.UI.MaterialNumberPicker;
import com.valvodor.switchbot.UI.TextViewWithArrowAndRightText;
import com.valvodor.switchbot.bean.WoDevice;
import com.valvodor.switchbot.exception.WoBleRespondException;
import com.valvodor.switchbot.utils.LocalData;
import com.valvodor.switchbot.utils.WoUtils;
import com.valvodor.switchbot.wodevice.OnSettingFragmentListener;
import com.valvodor.switchbot.wodevice.SettingBasicFragment;
import com.valvodor.switchbot.wodevice.curtain.CurtainCandleStickChartRender;
import com.valvodor.switchbot.wodevice.curtain.CurtainLightSensitive;
import com.valvodor.switchbot.wodevice.curtain.WoCurtainDevice;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

public class CurtainLightSensitiveActionFragmentV2 extends SettingBasicFragment {

    private static final int LIGHT_STRENGTH_LEVELS = 10;

    private static final String TAG = "CurtainLightSensiActionV2";

    private WoCurtainDevice woCurtainDevice;

    @BindView(R.id.mode_setting_tv)
    TextViewWithArrowAndRightText mModeSettingTv;
    @BindView(R.id.single_seekbar_left_tv)
    AppCompatTextView mSingleSeekbarLeftTv;
    @BindView(R.id.single_seekbar_right_tv)
    AppCompatTextView mSingleSeekbarRightTv;
    @BindView(R.id.single_seekbar)
    AppCompatSeekBar mSingleSeekbar;
    @BindView(R.id.single_seekbar_cl)
    ConstraintLayout mSingleSeekbarCl;
    @BindView(R.id.left_textview)
    AppCompatTextView mLeftTextview;
    @BindView(R.id.right_textview)
    AppCompatTextView mRightTextview;
    @BindView(R.id.center_textview)
    AppCompatTextView mCenterTextview;
    @BindView(R.id.left_seekbar)
    AppCompatSeekBar mLeftSeekbar;
    @BindView(R.id.right_seekbar)
    AppCompatSeekBar mRightSeekbar;
    @BindView(R.id.open_two_side_seekbar_cl)
    ConstraintLayout mOpenTwoSideSeekbarCl;
    @BindView(R.id.progress_value)
    TextViewWithArrowAndRightText mProgressValue;
    @BindView(R.id.picker_if_condition)
    MaterialNumberPicker mPickerIfCondition;
    @BindView(R.id.picker_if_value)
    MaterialNumberPicker mPickerIfValue;
    @BindView(R.id.if_light_sensitive_tv)
    TextViewWithArrowAndRightText mIfLightSensitiveTv;
    @BindView(R.id.valid_period_tv)
    TextViewWithArrowAndRightText mValidPeriodTv;
    @BindView(R.id.curtain_action_hour_radio)
    RadioButton curtain_action_hour_radio;
    @BindView(R.id.curtain_action_3_day_radio)
    RadioButton curtain_action_3_day_radio;
    @BindView(R.id.curtain_action_7_day_radio)
    RadioButton curtain_action_7_day_radio;
    @BindView(R.id.curtain_action_time_radio_group)
    RadioGroup curtain_action_time_radio_group;
    @BindView(R.id.light_level_x_action_title)
    RotateTextView light_level_x_action_title;
    @BindView(R.id.candle_stick_chart)
    CandleStickChart mCandleStickChart;
    @BindView(R.id.light_sensitive_source_tv)
    TextViewWithArrowAndRightText mLightSensitiveSourceTv;

    private int baseHour;
    private int maxHour;

    private CurtainLightSensitive theSensitive;

    private Unbinder unbinder;
    private String id;
    private boolean isChange = false;

    public static CurtainLightSensitiveActionFragmentV2 newInstance(WoDevice woDevice, String id) {

        Bundle args = new Bundle();
        args.putParcelable("item", woDevice);
        args.putString("id", id);
        CurtainLightSensitiveActionFragmentV2 fragment = new CurtainLightSensitiveActionFragmentV2();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments or a device there is nothing to edit, so the screen closes. Execution
        // still continues past the back press.
        if (getArguments() == null) getActivity().onBackPressed();
        woCurtainDevice = getArguments().getParcelable("item");
        id = getArguments().getString("id");
        if (woCurtainDevice == null) getActivity().onBackPressed();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_curtain_light_sensitive_action_v2, container, false);
        unbinder = ButterKnife.bind(this, view);
        initData();
        return view;
    }

    private void initData() {
        if (id == null) {
            theSensitive = null;
        } else {
            // A negative index means the id was not found. theSensitive then stays null and a new
            // rule is created below.
            int ret = woCurtainDevice.getSensitiveIndexById(id);
            if (ret >= 0)
                theSensitive = woCurtainDevice.getLightSensitive()[ret];
        }

        if (theSensitive == null) {
            theSensitive = new CurtainLightSensitive();
            // A new rule is added to the device right away. Its generated id replaces the given
            // one, so later saves refer to it.
            woCurtainDevice.addLightSensitive(theSensitive);
            id = theSensitive.getId();
        }
        initView();
    }

    private void initView() {
        // A single curtain uses one seekbar. A group shows the two-sided layout, and both layouts
        // are kept in sync.
        if (!woCurtainDevice.isInGroup()) {
            mSingleSeekbarCl.setVisibility(View.VISIBLE);
            mOpenTwoSideSeekbarCl.setVisibility(View.GONE);
        } else {
            mSingleSeekbarCl.setVisibility(View.GONE);
            mOpenTwoSideSeekbarCl.setVisibility(View.VISIBLE);
        }
        initPickerView();
        int defaultValue;
        try {
            byte[] recodes = theSensitive.getMotionPercent();
            if (recodes == null) {
                defaultValue = 0;
            } else {
                // The first stored percent is the initial position. If the action cannot be
                // decoded, the device's current percent is used instead.
                defaultValue = recodes[0];
            }
        } catch (WoBleRespondException e) {
            defaultValue = woCurtainDevice.getPercent();
        }
        setProgressNoListener(mLeftSeekbar, defaultValue, seekbarListener);
        setProgressNoListener(mRightSeekbar, defaultValue, seekbarListener);
        setProgressNoListener(mSingleSeekbar, defaultValue, seekbarListener);
        mProgressValue.setTitle(String.format(Locale.getDefault(), getString(R.string.text_curtain_light_sensitive_open_to_percent), defaultValue));
        mValidPeriodTv.setRightText(generatePeriodTimeDescription(theSensitive.getStartTime(), theSensitive.getTimeLength(), theSensitive.getRepeat()));
        // Mode 1 ("higher than") is shown as condition row 0, and any other mode as row 1.
        mPickerIfCondition.setValue(theSensitive.getIfLightMode() == 1 ? 0 : 1);
        initIfValuePickerView(theSensitive.getIfLightMode());
        setIfValuePickerValue(theSensitive.getIfLightMode(), theSensitive.getIfLight() - 1);
        mIfLightSensitiveTv.setRightText(
                mPickerIfCondition.getDisplayedValues()[mPickerIfCondition.getValue()] + " " +
                        mPickerIfValue.getDisplayedValues()[mPickerIfValue.getValue()]
        );
        if (theSensitive.getMode() == 1) {
            mModeSettingTv.setRightIvDrawable(getResources().getDrawable(R.drawable.curtain_control_mute));
            mModeSettingTv.setRightText(getString(R.string.string_silent_mode));
        } else {
            mModeSettingTv.setRightIvDrawable(getResources().getDrawable(R.drawable.curtain_control_performance1));
            mModeSettingTv.setRightText(getString(R.string.string_performance_mode));
        }
        mModeSettingTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A temporary device carries only the current mode to the mode picker. The result
                // is copied back into the rule, not into the real device.
                WoCurtainDevice mechDevice = new WoCurtainDevice();
                mechDevice.setMode(theSensitive.getMode());
                mActivity.onFragmentInteraction(1153, null, mechDevice, new OnSettingFragmentListener.ResultCallback() {
                    @Override
                    public void success(String id, WoDevice woDevice) {
                        WoCurtainDevice curtainDevice = (WoCurtainDevice) woDevice;
                        if (curtainDevice.getMode() == 1) {
                            mModeSettingTv.setRightIvDrawable(getResources().getDrawable(R.drawable.curtain_control_mute));
                            mModeSettingTv.setRightText(getString(R.string.string_silent_mode));
                        } else {
                            mModeSettingTv.setRightIvDrawable(getResources().getDrawable(R.drawable.curtain_control_performance1));
                            mModeSettingTv.setRightText(getString(R.string.string_performance_mode));
                        }
                        theSensitive.setMode(curtainDevice.getMode());
                    }

                    @Override
                    public void fail(int errorCode, int autoKey) {

                    }
                });
            }
        });
        mValidPeriodTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mActivity.onFragmentInteraction(57, theSensitive.getId(), woCurtainDevice, new OnSettingFragmentListener.ResultCallback() {
                    @Override
                    public void success(String id, WoDevice woDevice) {

                    }

                    @Override
                    public void fail(int errorCode, int autoKey) {

                    }
                });
            }
        });
        mLightSensitiveSourceTv.setRightText(getLightSensitiveSourceText(woCurtainDevice.getLightSensitiveSourceDeviceIndex(), woCurtainDevice.getLightSensitiveSourceDeviceDeviceType()));

        // Light info level 1/2/3 maps to selector positions 0/1/2, and any other value selects
        // position 2.
        if (woCurtainDevice.getLightInfoLevel() == 1) {
            setSelector(0);
        } else if (woCurtainDevice.getLightInfoLevel() == 2) {
            setSelector(1);
        } else {
            setSelector(2);
        }
        initChartView();
        curtain_action_time_radio_group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                setSelector(checkedId);
                selectorTimeData(checkedId);
            }
        });
        light_level_x_action_title.setDegrees(90);

    }

    private String getLightSensitiveSourceText(int index, int subType) {
        // An index outside the curtain group is clamped to 0.
        if (index >= woCurtainDevice.getCurtainGroup().length) {
            index = 0;
        }
        String deviceName = woCurtainDevice.getCurtainGroup()[index].mDeviceName;
        String exStr;
        if (subType == 0) {
            exStr = "%s";
        } else {
            exStr = getString(R.string.text_curtain_solar_sub);
        }
        return String.format(Locale.getDefault(), exStr, deviceName);
    }


    private int getLightSourceIndexByDeviceIndexAndSourceDeviceType(int index, int subType) {
        String lightSourceText = getLightSensitiveSourceText(index, subType);
        int resultIndex = -1;
        ArrayList<String> sourceDeviceArray = getLightSensitiveSourceDeviceArray();
        for (int i = 0; i < sourceDeviceArray.size(); i++) {
            // Matches by display text. Two sources with the same formatted name resolve to the
            // first one. -1 is returned when nothing matches.
            if (lightSourceText.equals(sourceDeviceArray.get(i))) {
                resultIndex = i;
                break;
            }
        }
        return resultIndex;
    }

    private ArrayList<String> getLightSensitiveSourceDeviceArray() {
        ArrayList<String> list = new ArrayList<>();
        if (woCurtainDevice.getCurtainGroup() == null) return list;
        for (int i = 0; i < woCurtainDevice.getCurtainGroup().length; i++) {
            WoCurtainDevice childDevice = woCurtainDevice.getCurtainGroup()[i];
            list.add(getLightSensitiveSourceText(i, 0));
            if (childDevice.isHasSolar()) {
                list.add(getLightSensitiveSourceText(i, 1));
            }
        }
        return list;
    }

    private int getLightSensitiveSourceByLightSourceIndex(int index) {
        int idx = 0;
        for (int i = 0; i < woCurtainDevice.getCurtainGroup().length; i++) {
            WoCurtainDevice childDevice = woCurtainDevice.getCurtainGroup()[i];
            if (index == idx) {
                // Packs the source as device index in the high bits and sub-type in the low 4
                // bits. 0 means the main sensor and 1 means solar. Example: the solar sensor of
                // device 2 gives 2<<4|1 = 33. The walk follows the list order built by
                // getLightSensitiveSourceDeviceArray.
                return (i << 4 | 0);
            }
            idx++;
            if (childDevice.isHasSolar()) {
                if (index == idx) {
                    return (i << 4 | 1);
                }
                idx++;
            }
        }
        // An index past the end of the list falls back to 0, the main sensor of the first device.
        return 0;
    }

    private String generatePeriodTimeDescription(int startTime, int timeLength, boolean[] repeat) {
        String str = "";
        String period;
        // A window of 24 hours or more is shown as all day, without start and end times.
        if (timeLength >= 24 * 60 * 60) {
            period = getString(R.string.union_all_day);
        } else {
            // startTime is converted from UTC seconds to local seconds of the day. Adding 86400
            // before % keeps a negative offset in range. Example: startTime 79200 with offset
            // +28800 gives 108000+86400 mod 86400 = 21600, which is 06:00.
            long start = (WoUtils.getTimeZoneOffSecond() + startTime + 86400) % 86400;
            long end = (start + timeLength + 86400) % 86400;
            long startHour;
            long startMinute;
            long startSecond;
            long finishHour;
            long finishMinute;
            long finishSecond;

            startHour = start / 3600;
            startMinute = (start - startHour * 3600) / 60;
            startSecond = start % 60;

            finishHour = end / 3600;
            finishMinute = (end - finishHour * 3600) / 60;
            finishSecond = end % 60;

            String period1;
            String time;
            // An end time earlier than the start means the window wraps past midnight. In that
            // case the end is prefixed with the next-day marker.
            if (end < start) {
                period1 = getString(R.string.union_time_second_day);
            } else {
                period1 = "";
            }
            time = String.format(Locale.getDefault(), "%02d:%02d-%s%02d:%02d", startHour, startMinute, period1, finishHour, finishMinute);

            period = time;
        }

        String[] typeText = getResources().getStringArray(R.array.repeatLongType);
        int count = 0;
        // The repeat days are shifted from UTC to local days using startTime and then rotated. (i
        // + 6) % 7 matches each flag to its name in repeatLongType.
        boolean repeat1[] = WoUtils.getRepeatFromUtc0(repeat, startTime);
        WoUtils.arrMoveRight(repeat1, 7);
        for (int i = 0; i < repeat1.length; i++) {
            if (repeat1[i]) {
                count++;
                str += " " + typeText[(i + 6) % 7];
            }
        }
        // No repeat day means a one-time rule. All seven days replace the list of names with
        // "every day".
        if (count == 0) {
            str += getString(R.string.text_only_onces);
        } else if (count > 6) {
            str = getString(R.string.every_day);
        }

        return String.format(Locale.getDefault(), "%s %s", str, period);
    }


    private void initChartView() {
        ArrayList<CandleEntry> values = new ArrayList<>();
        ArrayList<WoCurtainDevice.LightSensitiveData> lightSensitiveData = woCurtainDevice.getLightSensitiveData();
        //生成图标数据
        if (lightSensitiveData != null) {
            // The data is assumed non-empty when it is non-null. get(0) fails on an empty list.
            baseHour = lightSensitiveData.get(0).getHours();
            for (WoCurtainDevice.LightSensitiveData lightSensitiveData1 : lightSensitiveData) {
                // Only samples with both min and max inside 1..LIGHT_STRENGTH_LEVELS are plotted.
                // Anything outside the y-axis range is dropped, not clipped.
                if (lightSensitiveData1.getMax() <= LIGHT_STRENGTH_LEVELS &&
                        lightSensitiveData1.getMin() <= LIGHT_STRENGTH_LEVELS &&
                        lightSensitiveData1.getMin() >= 1 &&
                        lightSensitiveData1.getMax() >= 1) {
                    // Open and high are max + 1, and close and low are min. Each candle therefore
                    // spans from min up to the top edge of level max. With min == max the bar
                    // still has a height of one level.
                    values.add(new CandleEntry(
                            lightSensitiveData1.getHours(), lightSensitiveData1.getMin(), lightSensitiveData1.getMax() + 1, lightSensitiveData1.getMin(), lightSensitiveData1.getMax() + 1
                    ));
                }
            }
        }
        //最后一个条目的小时数
        if (values.size() > 1)
            maxHour = Math.round(values.get(values.size() - 1).getX());
        CandleDataSet set1 = new CandleDataSet(values, "y");
        initCandleStickChart(mCandleStickChart, set1.getEntryCount());
        initCandleStickData(set1);
        mCandleStickChart.setOnChartGestureListener(new OnChartGestureListener() {

            @Override
            public void onChartGestureStart(MotionEvent me, ChartTouchListener.ChartGesture lastPerformedGesture) {
            }

            @Override
            public void onChartGestureEnd(MotionEvent me, ChartTouchListener.ChartGesture lastPerformedGesture) {
            }

            @Override
            public void onChartLongPressed(MotionEvent me) {
            }

            @Override
            public void onChartDoubleTapped(MotionEvent me) {
            }

            @Override
            public void onChartSingleTapped(MotionEvent me) {
            }

            @Override
            public void onChartFling(MotionEvent me1, MotionEvent me2, float velocityX, float velocityY) {
            }

            @Override
            public void onChartScale(MotionEvent me, float scaleX, float scaleY) {
            }

            @Override
            public void onChartTranslate(MotionEvent me, float dX, float dY) {
            }
        });
    }

    private void initCandleStickData(CandleDataSet set1) {
        set1.setDrawIcons(false);
        set1.setAxisDependency(YAxis.AxisDependency.LEFT);
        set1.setIncreasingColor(Color.parseColor("#3C75E9"));
        set1.setDrawValues(false);
        set1.setHighlightEnabled(false);
        set1.setIncreasingPaintStyle(Paint.Style.FILL_AND_STROKE);
        mCandleStickChart.setNoDataText("No Data");
        // create a data object with the data sets
        if (set1.getEntryCount() < 1) {
            mCandleStickChart.setData(null);
        } else {
            CandleData data = new CandleData(set1);
            mCandleStickChart.setData(data);
        }
        // 最大显示范围
        mCandleStickChart.setVisibleXRange(8, 8);
        mCandleStickChart.moveViewToX(mCandleStickChart.getXChartMax());
        // redraw the chart
        mCandleStickChart.invalidate();
    }

    private void initCandleStickChart(CandleStickChart mCandleStickChart, int count) {
        mCandleStickChart.setRenderer(new CurtainCandleStickChartRender(mCandleStickChart, mCandleStickChart.getAnimator(), mCandleStickChart.getViewPortHandler(), 0.2f));
        //设置是否通过触摸手势捏合缩放
        mCandleStickChart.setPinchZoom(false);
        //设置是否能在x轴上移动
        mCandleStickChart.setDragXEnabled(true);
        //设置是否能在y轴上移动
        mCandleStickChart.setDragYEnabled(false);
        mCandleStickChart.setDragEnabled(true);
        mCandleStickChart.setScaleEnabled(false);
        mCandleStickChart.setScaleXEnabled(false);
        mCandleStickChart.setScaleYEnabled(false);
        //设置移动时速度的减速系数，0 为无摩擦
        mCandleStickChart.setDragDecelerationFrictionCoef(0);
        mCandleStickChart.setBackgroundColor(getResources().getColor(R.color.white));
        //是否显示背景
        mCandleStickChart.setDrawGridBackground(false);
        //图表右下角的描述文本
        mCandleStickChart.setDescription(null);

        XAxis xAxis = mCandleStickChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        //是否画X轴线
        xAxis.setDrawAxisLine(true);
        //是否画竖向表格线
        xAxis.setDrawGridLines(false);
        //设置x轴的标签数量
        xAxis.setLabelCount(Math.min(8, count), false);
        //是否设置X轴标签居中
        xAxis.setCenterAxisLabels(false);
        //图表上字体颜色
        xAxis.setTextColor(Color.GRAY);
        xAxis.setLabelRotationAngle(45);
        xAxis.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                // The axis can ask for fractional positions between hours. Those get an empty
                // label, so only whole hours show a time.
                if (Math.abs(value - Math.round(value)) > 0.001) {
                    return "";
                } else {
                    Calendar calendar = Calendar.getInstance();
                    calendar.add(Calendar.MINUTE, -30);
                    //前一时刻
                    int tempHour = calendar.get(Calendar.HOUR_OF_DAY);
                    // Maps a chart x (hour index) to a clock hour. The rightmost entry (maxHour)
                    // is aligned with the hour of "now minus 30 minutes". Adding 48 keeps the
                    // value positive before % 24. Example: at 14:10, tempHour is 13; with maxHour
                    // 20 and value 18, (13-20+18+48)%24 = 11, shown as "11:00".
                    float xIncludeCurrentHour = (tempHour - maxHour + value + 48) % 24;
                    return xIncludeCurrentHour < 10 ? "0" + (int) ((tempHour - maxHour + value + 48) % 24) + ":00" : String.format(Locale.getDefault(), "%2.0f:00", xIncludeCurrentHour);
                }
            }
        });
        //格式化左侧轴显示
        YAxis leftAxis = mCandleStickChart.getAxisLeft();
        //是否画Y轴线
        leftAxis.setDrawAxisLine(true);
        // Eleven labels spread evenly over 1..11 give one gridline per level. The top line at 11
        // only closes the highest candle, so its label is left blank below.
        leftAxis.setLabelCount(LIGHT_STRENGTH_LEVELS + 1, true);
        leftAxis.setAxisMaximum(LIGHT_STRENGTH_LEVELS + 1);
        // Equals 1. The y-axis starts at level 1, matching the lowest level accepted into the data
        // set.
        leftAxis.setAxisMinimum(LIGHT_STRENGTH_LEVELS - LIGHT_STRENGTH_LEVELS + 1);
        //是否画坐标轴
        leftAxis.setDrawAxisLine(false);
        //是否画横向表格线
        leftAxis.setDrawGridLines(true);

        leftAxis.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                if (Math.abs(value - Math.round(value)) > 0.001) {
                    return "";
                } else if (value == LIGHT_STRENGTH_LEVELS + 1) {
                    return "";
                } else {
                    return String.format(Locale.getDefault(), "%d", Math.round(value));
                }
            }

        });

        //格式化右侧轴显示
        YAxis rightAxis = mCandleStickChart.getAxisRight();
        //是否绘制y轴标签
        rightAxis.setDrawLabels(false);
        rightAxis.setDrawAxisLine(false);
        //是否画横向表格线
        rightAxis.setDrawGridLines(false);
        //是否绘制零线
        rightAxis.setDrawZeroLine(false);

        Legend lengend = mCandleStickChart.getLegend();
        //是否显示图例
        lengend.setEnabled(false);
    }

    private void generateMaxMinDataTime() {
        float maxX = mCandleStickChart.getHighestVisibleX() - 0.5f;
        float minX = mCandleStickChart.getLowestVisibleX() + 0.5f;
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.MINUTE, -30);
        // Converts the visible x edges into clock times, using the same "now minus 30 minutes"
        // anchor as the x-axis labels. The ±0.5 moves inward from the view edges to the nearest
        // candle centres.
        calendar.add(Calendar.HOUR, Math.round(-((maxHour - maxX + 48) % 24)));
        String max = String.format(Locale.getDefault(), "%02d:%02d\n%04d-%02d-%02d", calendar.get(Calendar.HOUR_OF_DAY), 0, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH));
        Calendar calendar1 = Calendar.getInstance();
        calendar1.add(Calendar.MINUTE, -30);
        calendar1.add(Calendar.HOUR, Math.round(-((maxHour - minX + 48) % 24)));
        String min = String.format(Locale.getDefault(), "%02d:%02d\n%04d-%02d-%02d", calendar1.get(Calendar.HOUR_OF_DAY), 0, calendar1.get(Calendar.YEAR), calendar1.get(Calendar.MONTH) + 1, calendar1.get(Calendar.DAY_OF_MONTH));
    }

    private SeekBar.OnSeekBarChangeListener seekbarListener = new SeekBar.OnSeekBarChangeListener() {

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            // All three seekbars show the same opening percent. A change on any one is copied to
            // the other two and written into the rule's action.
            if (seekBar == mLeftSeekbar) {
                setProgressNoListener(mRightSeekbar, progress, this);
                setProgressNoListener(mSingleSeekbar, progress, this);
            } else if (seekBar == mRightSeekbar) {
                setProgressNoListener(mLeftSeekbar, progress, this);
                setProgressNoListener(mSingleSeekbar, progress, this);
            } else {
                setProgressNoListener(mLeftSeekbar, progress, this);
                setProgressNoListener(mRightSeekbar, progress, this);
            }
            mProgressValue.setTitle(String.format(Locale.getDefault(), getString(R.string.text_curtain_light_sensitive_open_to_percent), progress));
            theSensitive.setAction(theSensitive.toCommandArray(progress));
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
        }
    };

    /**
     * The listener is detached while setting progress. This stops the mirrored seekbars from
     * firing back into each other and recursing.
     */
    private void setProgressNoListener(SeekBar seekBar, int progress, SeekBar.OnSeekBarChangeListener onSeekBarChangeListener) {
        seekBar.setOnSeekBarChangeListener(null);
        seekBar.setProgress(progress);
        seekBar.setOnSeekBarChangeListener(onSeekBarChangeListener);
    }

    private void initPickerView() {
        mPickerIfCondition.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        mPickerIfValue.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);

        mPickerIfCondition.setMaxValue(1);
        mPickerIfCondition.setMinValue(0);
        mPickerIfCondition.setDisplayedValues(new String[]{
                getString(R.string.string_higher_than),
                getString(R.string.string_lower_than)
        });
        initIfValuePickerView(1);
        NumberPicker.OnValueChangeListener onValueChangeListener = new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                // The value is read using the previous mode, before the mode is updated on the
                // next line. The order matters because the row-to-level offset depends on the
                // mode.
                theSensitive.setIfLight(getIfValuePickerValue(theSensitive.getIfLightMode()));
                theSensitive.setIfLightMode(mPickerIfCondition.getValue() == 0 ? 1 : 2);
                mIfLightSensitiveTv.setRightText(
                        mPickerIfCondition.getDisplayedValues()[mPickerIfCondition.getValue()] + " " +
                                mPickerIfValue.getDisplayedValues()[mPickerIfValue.getValue()]
                );
                // The condition picker changed, so the value picker labels are swapped for the new
                // mode. The same level is then reselected, and the summary text is refreshed with
                // the new labels.
                if (picker.getId() == mPickerIfCondition.getId()) {
                    initIfValuePickerView(theSensitive.getIfLightMode());
                    setIfValuePickerValue(theSensitive.getIfLightMode(), theSensitive.getIfLight());
                    mIfLightSensitiveTv.setRightText(
                            mPickerIfCondition.getDisplayedValues()[mPickerIfCondition.getValue()] + " " +
                                    mPickerIfValue.getDisplayedValues()[mPickerIfValue.getValue()]
                    );
                }
            }
        };
        mPickerIfCondition.setOnValueChangedListener(onValueChangeListener);
        mPickerIfValue.setOnValueChangedListener(onValueChangeListener);

        // These two language codes get a wider condition picker, fixed at 400 pixels.
        if (LocalData.getInstance(getContext()).retLanguage() == 2 || LocalData.getInstance(getContext()).retLanguage() == 6) {
            LinearLayoutCompat.LayoutParams layoutParams = (LinearLayoutCompat.LayoutParams) mPickerIfCondition.getLayoutParams();
            layoutParams.width = 400;
            mPickerIfCondition.setLayoutParams(layoutParams);
        }
        mPickerIfCondition.requestLayout();
    }

    private void initIfValuePickerView(int mode) {
        String[] rightArray = new String[LIGHT_STRENGTH_LEVELS - 1];
        // The two modes show different level ranges, 1..9 versus 2..10. This is why the value
        // picker is rebuilt whenever the condition changes.
        int startLevel = mode == 1 ? 1 : 2;
        for (int i = 0; i < LIGHT_STRENGTH_LEVELS - 1; i++) {
            rightArray[i] = String.format(Locale.getDefault(), "%s %d", getString(R.string.string_curtain_light_level), i + startLevel);
        }
        mPickerIfValue.setMaxValue(LIGHT_STRENGTH_LEVELS - 2);
        mPickerIfValue.setMinValue(0);
        mPickerIfValue.setDisplayedValues(rightArray);
        mPickerIfValue.requestLayout();
    }

    private void setIfValuePickerValue(int mode, int ifLight) {
        // Converts a light level into a picker row. For mode 1 the rows list levels 1..9; for
        // other modes they list 2..10. Adding LIGHT_STRENGTH_LEVELS - 1 before the modulo keeps
        // negative inputs in range. Example: mode 2, ifLight 5 gives 5+9-1 = 13, and 13 % 9 = 4,
        // the row labelled level 6.
        int value = ifLight + LIGHT_STRENGTH_LEVELS - 1 + (mode == 1 ? 0 : -1);
        mPickerIfValue.setValue(value % (LIGHT_STRENGTH_LEVELS - 1));
    }

    private int getIfValuePickerValue(int mode) {
        // Inverse offset of initIfValuePickerView's start level. It returns row + 0 in mode 1 and
        // row + 1 otherwise.
        return mPickerIfValue.getValue() + (mode == 1 ? 0 : 1);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        menu.clear();
        inflater.inflate(R.menu.activity_union_basic_toolbar_menu, menu);
        int size = menu.size();
        for (int i = 0; i < size; i++) {
            MenuItem item = menu.getItem(i);
            item.setShowAsAction(MenuItem.SHOW_AS_ACTION_WITH_TEXT | MenuItem.SHOW_AS_ACTION_ALWAYS);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every toolbar item saves the rule first, then falls through to the default handling.
        saveLightSensitive();
        return super.onOptionsItemSelected(item);
    }


    private void saveLightSensitive() {
        // Picker row 0 ("higher than") maps to ifLightMode 1, and row 1 ("lower than") maps to
        // mode 2.
        this.theSensitive.setIfLightMode(mPickerIfCondition.getValue() == 0 ? 1 : 2);
        // One is added on top of the picker value when saving. When loading, initView passes
        // getIfLight() - 1 to setIfValuePickerValue, so the stored value is one above the
        // picker-derived value.
        this.theSensitive.setIfLight(getIfValuePickerValue(this.theSensitive.getIfLightMode()) + 1);
        this.theSensitive.setAction(this.theSensitive.toCommandArray(mSingleSeekbar.getProgress()));
        // Saving always enables the rule, even if it was disabled before editing.
        this.theSensitive.setEnable(true);
        mActivity.onFragmentInteraction(1003, null, woCurtainDevice, new OnSettingFragmentListener.ResultCallback() {
            @Override
            public void success(String id, WoDevice woDevice) {
                isChange = false;
            }

            @Override
            public void fail(int errorCode, int autoKey) {
            }
        });
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        if (!hidden) {
            AppCompatTextView toolbarTitle = (AppCompatTextView) (getActivity().findViewById(R.id.toolbar_title));
            toolbarTitle.setText(R.string.text_curtain_light_sensitive);
            // Shown again after the period editor, so the period summary is rebuilt from the rule,
            // which may have changed.
            mValidPeriodTv.setRightText(generatePeriodTimeDescription(theSensitive.getStartTime(), theSensitive.getTimeLength(), theSensitive.getRepeat()));
        }
    }

    private void initChartData() {
        mActivity.onFragmentInteraction(1002, null, woCurtainDevice, new OnSettingFragmentListener.ResultCallback() {
            @Override
            public void success(String id, WoDevice woDevice) {
                // The device is replaced with the one returned with the chart data, so later reads
                // use the refreshed object.
                woCurtainDevice = (WoCurtainDevice) woDevice;
                getActivity().runOnUiThread(() -> {
                    initChartView();
                });
            }

            @Override
            public void fail(int errorCode, int autoKey) {
                getActivity().runOnUiThread(() -> {
                    showMessage(getString(R.string.error_try_again));
                });
                // The screen is closed after any failure to load chart data.
                getActivity().onBackPressed();
            }
        });
    }

    private void setSelector(int checkedId) {
        for (int i = 0; i < 3; i++) {
            boolean isTrue = false;
            RadioButton radioButton = (RadioButton) curtain_action_time_radio_group.getChildAt(i);
            // The parameter is either a view id or a position from 0 to 2. Values above 10 are
            // treated as radio button ids. Smaller values are treated as positions.
            if (checkedId > 10) {
                if (checkedId == radioButton.getId()) {
                    isTrue = true;
                } else {
                    isTrue = false;
                }
            } else {
                if (i == checkedId) {
                    isTrue = true;
                } else {
                    isTrue = false;
                }
            }
            if (isTrue) {
                radioButton.setChecked(false);
                radioButton.setBackground(getResources().getDrawable(R.drawable.background_white_circle));
            } else {
                radioButton.setChecked(false);
                radioButton.setBackground(getResources().getDrawable(R.color.colorTransparent));
            }
        }

    }

    private void selectorTimeData(int checkedId) {
        for (int i = 0; i < 3; i++) {
            RadioButton radioButton = (RadioButton) curtain_action_time_radio_group.getChildAt(i);
            // Button position 0..2 maps to light info level 1..3. The chart data is then requested
            // again for the new range.
            if (checkedId == radioButton.getId()) {
                if (i == 0) {
                    woCurtainDevice.setLightInfoLevel(1);
                } else if (i == 1) {
                    woCurtainDevice.setLightInfoLevel(2);
                } else {
                    woCurtainDevice.setLightInfoLevel(3);
                }
                initChartData();
                return;
            }
        }
    }


}
