package com.valvodor.switchbot.wodevice.curtain.control;

import android.app.Activity;
import android.content.Context;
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
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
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
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.valvodor.switchbot.R;
import com.valvodor.switchbot.bean.WoDevice;
import com.valvodor.switchbot.exception.WoBleRespondException;
import com.valvodor.switchbot.interfaces.IOnBackPressed;
import com.valvodor.switchbot.utils.SPUtils;
import com.valvodor.switchbot.utils.WoUtils;
import com.valvodor.switchbot.wodevice.OnSettingFragmentListener;
import com.valvodor.switchbot.wodevice.SettingBasicFragment;
import com.valvodor.switchbot.wodevice.curtain.CurtainCandleStickChartRender;
import com.valvodor.switchbot.wodevice.curtain.CurtainLightSensitive;
import com.valvodor.switchbot.wodevice.curtain.WoCurtainDevice;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

public class CurtainLightSensitiveFragmentV2 extends SettingBasicFragment implements IOnBackPressed {

    /**
     * The device is passed under "item" and the string under "id"; onCreate reads "item" back.
     */
    public static CurtainLightSensitiveFragmentV2 newInstance(WoDevice device, String s) {
        CurtainLightSensitiveFragmentV2 fragment = new CurtainLightSensitiveFragmentV2();

        Bundle args = new Bundle();
        args.putParcelable("item", device);
        args.putString("id", s);
        fragment.setArguments(args);
        return fragment;
    }

    private static final String TAG = "CurtainLightSensiV2";
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.add_bt)
    FloatingActionButton mAddBt;
    @BindView(R.id.delete_tv)
    AppCompatTextView mDeleteTv;
    @BindView(R.id.light_sensitive_source)
    ConstraintLayout mLightSensitiveSource;
    @BindView(R.id.light_sensitive_source_title)
    AppCompatTextView mLightSensitiveSourceTitle;
    @BindView(R.id.light_sensitive_source_tv)
    AppCompatTextView mLightSensitiveSourceTv;
    @BindView(R.id.light_sensitive_source_iv)
    AppCompatImageView mLightSensitiveSourceIv;
    @BindView(R.id.light_level_x_title)
    RotateTextView light_level_x_title;
    @BindView(R.id.candle_stick_chart)
    CandleStickChart mCandleStickChart;
    @BindView(R.id.curtain_hour_radio)
    RadioButton curtain_hour_radio;
    @BindView(R.id.curtain_3_day_radio)
    RadioButton curtain_3_day_radio;
    @BindView(R.id.curtain_7_day_radio)
    RadioButton curtain_7_day_radio;
    @BindView(R.id.curtain_time_radio_group)
    RadioGroup curtain_time_radio_group;

    private Unbinder unbinder;
    private WoCurtainDevice woCurtainDevice;
    String initLightSensitiveStatus;
    private CurtainLightSensitiveV2Adapter adapter;
    private ArrayList<CurtainLightSensitive> lightSensitives = new ArrayList<>();
    private boolean isDeleteStatus;
    private boolean isChange;
    private Activity activity;
    int maxHour;
    int baseHour;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments or a device there is nothing to show, so the screen is closed.
        if (getArguments() == null) {
            if (getCurActivity() != null) {
                getCurActivity().onBackPressed();
            }
        }
        try {
            woCurtainDevice = getArguments().getParcelable("item");

            if (woCurtainDevice == null) {
                if (getCurActivity() != null) {
                    getCurActivity().onBackPressed();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = getActivity();
    }

    /**
     * The activity is cached at attach and re-read only if it is still null. Callbacks can then
     * reach it as long as it was set once.
     */
    private Activity getCurActivity() {
        if (activity == null) {
            activity = getActivity();
        }
        return activity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_curtain_light_sensitive_v2, container, false);
        unbinder = ButterKnife.bind(this, v);
        light_level_x_title.setDegrees(90);

        mActivity.onFragmentInteraction(1001, null, woCurtainDevice, new OnSettingFragmentListener.ResultCallback() {
            @Override
            public void success(String s, WoDevice woDevice) {
                woCurtainDevice = (WoCurtainDevice) woDevice;
                if (getCurActivity() != null) {
                    getCurActivity().runOnUiThread(() -> {
                        // This snapshot concatenates the source code with every rule's toString. A
                        // null rule array leaves just the source.
                        initLightSensitiveStatus = woCurtainDevice.getLightSensitiveSource() + "";
                        for (int i = 0; woCurtainDevice.getLightSensitive() != null && i < woCurtainDevice.getLightSensitive().length; i++) {
                            initLightSensitiveStatus += woCurtainDevice.getLightSensitive()[i].toString();
                        }
                        initData();
                    });
                }
                // This runs outside the UI-thread block; initChartData itself posts its drawing to
                // the UI thread.
                initChartData();
            }

            @Override
            public void fail(int code, int subCode) {
                if (getCurActivity() != null) {
                    getCurActivity().onBackPressed();
                }
            }
        });
        return v;
    }

    private void initData() {
        lightSensitives.clear();
        if (woCurtainDevice.getLightSensitive() != null) {
            Collections.addAll(lightSensitives, woCurtainDevice.getLightSensitive());
        }

        adapter = new CurtainLightSensitiveV2Adapter(lightSensitives);
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getCurActivity(), LinearLayoutManager.VERTICAL, false));
        mRecyclerView.setNestedScrollingEnabled(false);
        initView();
    }

    private void initView() {
        // At most two rules are allowed, so adding is disabled once two exist.
        mAddBt.setEnabled(lightSensitives.size() < 2);

        if (isDeleteStatus) {
            mDeleteTv.setVisibility(View.VISIBLE);
            mAddBt.setVisibility(View.GONE);
        } else {
            mDeleteTv.setVisibility(View.GONE);
            mAddBt.setVisibility(View.VISIBLE);
        }

        mAddBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mActivity.onFragmentInteraction(1006, null, woCurtainDevice, null);
            }
        });

        mLightSensitiveSource.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Switching the source while rules exist first asks for confirmation. With no
                // rules, the picker opens directly.
                if (lightSensitives.size() > 0) {
                    new MaterialDialog.Builder(getContext())
                            .content(R.string.text_alert_curtain_switch_light_info_source)
                            .positiveText(R.string.Confirm)
                            .onPositive(new MaterialDialog.SingleButtonCallback() {
                                @Override
                                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                    dialog.dismiss();
                                    String sendStr = "";
                                    for (String str : getLightSensitiveSourceDeviceArray()) {
                                        // Each source name is prefixed with the fixed delimiter
                                        // string, so the request reads as the current index
                                        // followed by delimiter-and-name pairs.
                                        sendStr += String.format(Locale.getDefault(), "%s%s", "bf1FKlcN3;PdBx", str);
                                    }
                                    // current source index, followed by every selectable source name
                                    sendStr = getLightSourceIndexByDeviceIndexAndSourceDeviceType(woCurtainDevice.getLightSensitiveSourceDeviceIndex(),
                                            woCurtainDevice.getLightSensitiveSourceDeviceDeviceType()) + sendStr;
                                    mActivity.onFragmentInteraction(1004, sendStr, woCurtainDevice, new OnSettingFragmentListener.ResultCallback() {
                                        @Override
                                        public void success(String s, WoDevice woDevice) {
                                            isChange = true;
                                            // The reply is the chosen list index as text. It is
                                            // decoded back to a source code with the same ordering
                                            // that built the list.
                                            int lightSourceIndex = Integer.parseInt(s);
                                            woCurtainDevice.setLightSensitiveSource(getLightSensitiveSourceByLightSourceIndex(lightSourceIndex));
                                            int deviceIndex = woCurtainDevice.getLightSensitiveSourceDeviceIndex();
                                            int type = ((WoCurtainDevice) woDevice).getLightSensitiveSourceDeviceDeviceType();
                                            mLightSensitiveSourceTv.setText(getLightSensitiveSourceText(deviceIndex, type));
                                            // The chosen sensor type is remembered per curtain
                                            // name, so initView can tell later whether the device
                                            // changed it.
                                            SPUtils.put(getContext(), woCurtainDevice.getCurtainGroup()[deviceIndex].mDeviceName, type);
                                            initChartData();
                                        }

                                        @Override
                                        public void fail(int code, int subCode) {

                                        }
                                    });
                                }
                            })
                            .negativeText(R.string.str_cancel)
                            .onNegative(new MaterialDialog.SingleButtonCallback() {
                                @Override
                                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                    dialog.dismiss();
                                }
                            })
                            .build().show();
                } else {
                    String sendStr = "";
                    for (String str : getLightSensitiveSourceDeviceArray()) {
                        sendStr += String.format(Locale.getDefault(), "%s%s", "bf1FKlcN3;PdBx", str);
                    }
                    sendStr = getLightSourceIndexByDeviceIndexAndSourceDeviceType(woCurtainDevice.getLightSensitiveSourceDeviceIndex(),
                            woCurtainDevice.getLightSensitiveSourceDeviceDeviceType()) + sendStr;
                    mActivity.onFragmentInteraction(1004, sendStr, woCurtainDevice, new OnSettingFragmentListener.ResultCallback() {
                        @Override
                        public void success(String s, WoDevice woDevice) {
                            isChange = true;
                            int lightSourceIndex = Integer.parseInt(s);
                            woCurtainDevice.setLightSensitiveSource(getLightSensitiveSourceByLightSourceIndex(lightSourceIndex));
                            int deviceIndex = woCurtainDevice.getLightSensitiveSourceDeviceIndex();
                            int type = ((WoCurtainDevice) woDevice).getLightSensitiveSourceDeviceDeviceType();
                            mLightSensitiveSourceTv.setText(getLightSensitiveSourceText(deviceIndex, type));
                            SPUtils.put(getContext(), woCurtainDevice.getCurtainGroup()[deviceIndex].mDeviceName, type);
                            initChartData();
                        }

                        @Override
                        public void fail(int code, int subCode) {

                        }
                    });
                }
            }
        });

        int index = woCurtainDevice.getLightSensitiveSourceDeviceIndex();
        if (index >= woCurtainDevice.getCurtainGroup().length) {
            index = 0;
        }
        int type = woCurtainDevice.getLightSensitiveSourceDeviceDeviceType();

        // The stored type defaults to 0 for a curtain never seen before. If the device reports a
        // different type, the user is told once and the new type is stored, so the alert does not
        // repeat.
        if (type != (Integer) SPUtils.get(getContext(), woCurtainDevice.getCurtainGroup()[index].mDeviceName, 0)) {
            new MaterialDialog.Builder(getContext())
                    .content(R.string.curtain_sensor_source_change_alert)
                    .positiveText(R.string.Confirm)
                    .onPositive(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                            dialog.dismiss();
                        }
                    })
                    .build().show();
            SPUtils.put(getContext(), woCurtainDevice.getCurtainGroup()[index].mDeviceName, type);
        }
        mLightSensitiveSourceTv.setText(getLightSensitiveSourceText(index, type));

        // Device level 1, 2 and 3 map to positions 0, 1 and 2. Any other value also selects
        // position 2.
        if (woCurtainDevice.getLightInfoLevel() == 1) {
            setSelector(0);
        } else if (woCurtainDevice.getLightInfoLevel() == 2) {
            setSelector(1);
        } else {
            setSelector(2);
        }

        mDeleteTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // dels collects the entries NOT ticked, which are the ones to keep. If none are
                // ticked, delete mode simply ends without a save.
                ArrayList<CurtainLightSensitive> dels = new ArrayList<>();
                for (int i = 0; i < adapter.list.size(); i++) {
                    if (!adapter.getIsChosenDelete().get(i)) {
                        dels.add(adapter.list.get(i));
                    }
                }
                if (dels.size() == adapter.list.size()) {
                    isDeleteStatus = false;
                    initData();
                } else {
                    // The kept entries are written as the new full rule list.
                    CurtainLightSensitive[] temp = new CurtainLightSensitive[dels.size()];
                    for (int i = 0; i < dels.size(); i++) {
                        temp[i] = dels.get(i);
                    }
                    saveLightSensitive(temp);
                }
            }
        });

        curtain_time_radio_group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                setSelector(checkedId);
                selectorTimeData(checkedId);
            }
        });
    }

    /**
     * An index outside the group is clamped to 0, so the text always names an existing curtain.
     * Type 0 shows the plain name; any other type uses the solar format string with the name
     * filled in.
     */
    private String getLightSensitiveSourceText(int index, int type) {
        String deviceName;
        if (index >= woCurtainDevice.getCurtainGroup().length) {
            index = 0;
        }
        deviceName = woCurtainDevice.getCurtainGroup()[index].mDeviceName;

        String name = type == 0 ? "%s" : getString(R.string.text_curtain_solar_sub);
        return String.format(Locale.getDefault(), name, deviceName);
    }

    /**
     * The current source is found by comparing display text, so two curtains with the same name
     * both resolve to the first match. If nothing matches, the result is -1.
     */
    private int getLightSourceIndexByDeviceIndexAndSourceDeviceType(int index, int type) {
        String name = getLightSensitiveSourceText(index, type);
        ArrayList<String> names = getLightSensitiveSourceDeviceArray();
        for (int i = 0; i < names.size(); i++) {
            if (name.equals(names.get(i))) {
                return i;
            }
        }
        return -1;
    }

    private int getLightSensitiveSourceByLightSourceIndex(int index) {
        int temp = 0;
        // This walk must follow the same order as getLightSensitiveSourceDeviceArray: each
        // curtain's own sensor first, then its solar entry if it has one. Otherwise a picked list
        // index decodes to the wrong source.
        for (int i = 0; i < woCurtainDevice.getCurtainGroup().length; i++) {
            WoCurtainDevice device = woCurtainDevice.getCurtainGroup()[i];
            if (index == temp) {
                // The source code packs the curtain's position in the group into the high nibble
                // and the sensor kind into the low bit: 0 is the curtain's own light sensor and 1
                // is its solar panel. For a group where only the first curtain has solar, list
                // index 0 gives 0x00, 1 gives 0x01 and 2 gives 0x10.
                return (i << 4) | 0;
            } else {
                temp++;
            }
            if (device.isHasSolar()) {
                if (index == temp) {
                    return (i << 4) | 1;
                } else {
                    temp++;
                }
            }
        }
        // An index past the end of the list falls back to source 0, the first curtain's own
        // sensor.
        return 0;//返回0000 内部滑帘光感
    }

    /**
     * This builds the selectable sources in list order, one plain entry per curtain plus a solar
     * entry when the curtain has solar. Index decoding depends on this order. A null group gives
     * an empty list.
     */
    private ArrayList<String> getLightSensitiveSourceDeviceArray() {
        ArrayList<String> deviceNameArray = new ArrayList<>();
        if (woCurtainDevice.getCurtainGroup() == null) {
            return deviceNameArray;
        }
        for (int i = 0; i < woCurtainDevice.getCurtainGroup().length; i++) {
            WoCurtainDevice device = woCurtainDevice.getCurtainGroup()[i];
            deviceNameArray.add(getLightSensitiveSourceText(i, 0));
            if (device.isHasSolar()) {
                deviceNameArray.add(getLightSensitiveSourceText(i, 1));
            }
        }
        return deviceNameArray;
    }

    private void initChartData() {
        mActivity.onFragmentInteraction(1002, null, woCurtainDevice, new OnSettingFragmentListener.ResultCallback() {
            @Override
            public void success(String s, WoDevice woDevice) {
                woCurtainDevice = (WoCurtainDevice) woDevice;

                if (getCurActivity() != null) {
                    getCurActivity().runOnUiThread(() -> initChartView());
                }
            }

            @Override
            public void fail(int code, int subCode) {
                // A chart load failure shows a retry message and leaves the screen.
                if (getCurActivity() != null) {
                    getCurActivity().runOnUiThread(() -> {
                        showMessage(getString(R.string.error_try_again));
                    });
                    getCurActivity().onBackPressed();
                }
            }
        });
    }

    private void initChartView() {
        List<CandleEntry> values = new ArrayList<>();

        ArrayList<WoCurtainDevice.LightSensitiveData> lightSensitiveDatas = woCurtainDevice.getLightSensitiveData();

        if (lightSensitiveDatas != null && !lightSensitiveDatas.isEmpty()) {
            // baseHour is taken from the first reading, before filtering.
            baseHour = lightSensitiveDatas.get(0).getHours();
            for (WoCurtainDevice.LightSensitiveData lightSensitiveData : lightSensitiveDatas) {

                // Only readings whose min and max both lie in 1..10 are plotted, and anything else
                // is dropped. The top is drawn at max + 1 so a reading with min == max still gets
                // a bar one unit tall. For example, min 3 and max 3 becomes a bar from 3 to 4.
                if (lightSensitiveData.getMax() <= 10
                        && lightSensitiveData.getMin() <= 10 && lightSensitiveData.getMin() >= 1 && lightSensitiveData.getMax() >= 1) {
                    values.add(new CandleEntry(lightSensitiveData.getHours(), lightSensitiveData.getMin(), lightSensitiveData.getMax() + 1, lightSensitiveData.getMin(), lightSensitiveData.getMax() + 1));
                }
            }
        }

        // maxHour is the x of the last plotted entry, and it is only updated when at least two
        // entries survive. With fewer, the previous value stays.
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
        CandleDataSet set = set1;
        set.setDrawIcons(false);
        set.setAxisDependency(YAxis.AxisDependency.LEFT);
        set.setIncreasingColor(Color.parseColor("#3C75E9"));
        set.setDrawValues(false);
        set.setHighlightEnabled(false);
        set.setIncreasingPaintStyle(Paint.Style.FILL_AND_STROKE);
        mCandleStickChart.setNoDataText("No Data");
        // An empty set is replaced with null data, so the chart shows its no-data text instead of
        // empty axes.
        if (set.getEntryCount() < 1) {
            mCandleStickChart.setData(null);
        } else {
            CandleData data = new CandleData(set);
            mCandleStickChart.setData(data);
        }

        // The visible range is set after the data so that it applies to the new entries. It shows
        // 8 hours at a time, and the view then scrolls to the newest data at the right edge.
        mCandleStickChart.setVisibleXRange(8, 8);
        mCandleStickChart.moveViewToX(mCandleStickChart.getXChartMax());
        mCandleStickChart.invalidate();
    }


    private void initCandleStickChart(CandleStickChart mChart, int count) {
        // The custom renderer is installed before any data is set, so every draw uses it.
        mChart.setRenderer(new CurtainCandleStickChartRender(mChart, mChart.getAnimator(), mChart.getViewPortHandler(), 0.2f));
        mChart.setPinchZoom(false);
        mChart.setDragXEnabled(true);
        mChart.setDragYEnabled(false);
        mChart.setDragEnabled(true);
        mChart.setScaleEnabled(false);
        mChart.setScaleXEnabled(false);
        mChart.setScaleYEnabled(false);
        mChart.setDragDecelerationFrictionCoef(0f);
        mChart.setBackgroundColor(getResources().getColor(R.color.white));

        mChart.setDrawGridBackground(false);

        mChart.setDescription(null);

        XAxis xAxis = mChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawAxisLine(true);
        xAxis.setDrawGridLines(false);
        // The label count never exceeds the number of entries, and at most 8 match the visible
        // range.
        xAxis.setLabelCount(Math.min(8, count), false);
        xAxis.setCenterAxisLabels(false);
        xAxis.setTextColor(Color.GRAY);
        xAxis.setLabelRotationAngle(45);

        xAxis.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                // Only whole x values get a label. Intermediate axis positions return an empty
                // string.
                if (Math.abs(value - Math.round(value)) > 0.001) {
                    return "";
                }

                // label hours are relative to the current hour (shifted back half an hour)
                Calendar calendar = Calendar.getInstance();
                calendar.add(Calendar.MINUTE, -30);
                int hour = calendar.get(Calendar.HOUR_OF_DAY);
                // Adding 48 keeps the modulo non-negative, because the hour offset can be as low
                // as -23 minus maxHour. For example, at hour 14 with maxHour 20 and x 18: (14 - 20
                // + 18 + 48) % 24 = 12, giving "12:00". Hours below 10 get a leading zero.
                if ((hour - maxHour + value + 48) % 24 < 10) {
                    return "0" + (int) (hour - maxHour + value + 48) % 24 + ":00";
                } else {
                    return String.format(Locale.getDefault(), "%2.0f:00", (hour - maxHour + value + 48) % 24);
                }
            }
        });

        YAxis yAxis = mChart.getAxisLeft();
        yAxis.setDrawAxisLine(true);
        // The axis is fixed at 1..11 with 11 labels, one per level. The top gridline exists only
        // because bars reach max + 1, so its label is blanked.
        yAxis.setLabelCount(11, true);
        yAxis.setAxisMaximum(11f);
        yAxis.setAxisMinimum(1f);
        yAxis.setDrawAxisLine(false);
        yAxis.setDrawGridLines(true);
        yAxis.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                if (Math.abs(value - Math.round(value)) > 0.001) {
                    return "";
                }
                if (value == 11) {
                    return "";
                } else {
                    return String.format(Locale.getDefault(), "%d", Math.round(value));
                }
            }
        });

        YAxis rightAxis = mChart.getAxisRight();
        rightAxis.setDrawLabels(false);
        rightAxis.setDrawAxisLine(false);
        rightAxis.setDrawGridLines(false);
        rightAxis.setDrawZeroLine(false);
        Legend l = mChart.getLegend();
        l.setEnabled(false);
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

    private class CurtainLightSensitiveV2Adapter extends RecyclerView.Adapter<ViewHolder> {

        private ArrayList<CurtainLightSensitive> list;
        private ArrayList<Boolean> isChosenDelete;

        public CurtainLightSensitiveV2Adapter(ArrayList<CurtainLightSensitive> list) {
            this.list = list;
            isChosenDelete = new ArrayList<>();
            for (int i = 0; i < list.size(); i++) {
                isChosenDelete.add(false);
            }
        }

        public ArrayList<Boolean> getIsChosenDelete() {
            return isChosenDelete;
        }

        public void setIsChosenDelete(ArrayList<Boolean> isChosenDelete) {
            this.isChosenDelete = isChosenDelete;
        }

        @Override
        public int getItemCount() {
            return list == null ? 0 : list.size();
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, final int position, @NonNull List<Object> payloads) {
            CurtainLightSensitive s = list.get(position);
            // The listener is detached while the stored state is applied, so rebinding a recycled
            // row does not fire a save.
            setCheckedNoEvent(holder.enableSwitch, s.isEnable(), new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                }
            });

            holder.validPeriodTv.setText(generatePeriodTimeDescription(s.getStartTime(), s.getTimeLength(), s.getRepeat()));
            byte var = 0;
            try {
                byte[] tmp = s.getMotionPercent();
                if (tmp != null) {
                    // Only the first byte of the motion percent is shown. If it is missing or
                    // cannot be read, 0 is shown.
                    var = tmp[0];
                }
            } catch (WoBleRespondException e) {
                e.printStackTrace();
            }

            holder.actionTv.setText(String.format(Locale.getDefault(), getString(R.string.text_curtain_light_sensitive_open_to_percent), var));
            String condition;
            // Mode 1 means "higher than" the threshold. Any other mode is shown as "lower than".
            if (s.getIfLightMode() == 1) {
                condition = String.format(Locale.getDefault(), getString(R.string.text_higher_than), s.getIfLight());
            } else {
                condition = String.format(Locale.getDefault(), getString(R.string.text_lower_than), s.getIfLight());
            }

            holder.titleTv.setText(condition);
            holder.enableSwitch.setChecked(s.isEnable());
            if (isDeleteStatus) {
                holder.deleteBox.setVisibility(View.VISIBLE);
                holder.itemView.setOnClickListener(
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                holder.deleteBox.setChecked(!holder.deleteBox.isChecked());
                            }
                        });
                // In delete mode the switch is disabled and silenced, so ticking rows cannot
                // change enable state.
                holder.enableSwitch.setOnCheckedChangeListener(null);
                holder.enableSwitch.setEnabled(false);
            } else {
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mActivity.onFragmentInteraction(1006, s.getId(), woCurtainDevice, null);
                    }
                });

                // Toggling a rule writes the whole list back to the device immediately.
                holder.enableSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        s.setEnable(isChecked);
                        saveLightSensitive();
                    }
                });
                holder.enableSwitch.setEnabled(true);
                holder.deleteBox.setVisibility(View.GONE);
            }
            holder.deleteBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // Ticks are stored by adapter position. The list is reset to all false
                    // whenever delete mode is toggled on, so it always matches the current list
                    // size.
                    isChosenDelete.set(position, isChecked);
                }
            });

        }

        private String generatePeriodTimeDescription(int startTime, int timeLong, boolean[] repeat) {
            String out = "";
            String period;
            // A length of one full day (86400 s) or more is shown as all day, with no clock times.
            if (timeLong >= 86400) {
                period = getString(R.string.union_all_day);
            } else {
                // Adding a full day before the modulo keeps the time non-negative for negative
                // zone offsets. For example, start 79200 (22:00 UTC) with offset +3600 gives
                // 82800, or 23:00. A length of 7200 then gives an end of 3600, or 01:00. The end
                // is earlier than the start, so the next-day marker is added.
                long startTimeSec = (startTime + WoUtils.getTimeZoneOffSecond() + 24 * 60 * 60) % (24 * 60 * 60);
                long timeLongSec = timeLong;
                long endTimeSec = (startTimeSec + timeLongSec + 24 * 60 * 60) % (24 * 60 * 60);

                long startHour = startTimeSec / 3600;
                long startMin = (startTimeSec - startHour * 3600) / 60;
                long startSec = startTimeSec % 60;

                long endHour = endTimeSec / 3600;
                long endMin = (endTimeSec - endHour * 3600) / 60;
                long endSec = endTimeSec % 60;

                String end = "";
                if (startTimeSec > endTimeSec) {
                    end = getString(R.string.union_time_second_day);
                }

                period = String.format(Locale.getDefault(), "%02d:%02d-%s%02d:%02d",
                        startHour, startMin,
                        end,
                        endHour, endMin);
            }
            String[] repeatTypes = getResources().getStringArray(R.array.repeatLongType);
            // The repeat flags are shifted from UTC to the local day using the start time and then
            // rotated. After that, label (i + 6) % 7 matches position i.
            boolean[] repeatLoc = WoUtils.getRepeatFromUtc0(repeat, startTime);
            WoUtils.arrMoveRight(repeatLoc, 7);
            int count = 0;
            for (int i = 0; i < repeatLoc.length; i++) {
                if (repeatLoc[i]) {
                    count++;
                    out = out + " " + repeatTypes[(i + 6) % 7];
                }
            }
            // No repeat days means a one-time rule. Seven days replaces the day list with "every
            // day".
            if (count == 0) {
                out += getString(R.string.text_only_onces);
            } else if (count > 6) {
                out = getString(R.string.every_day);
            }
            return String.format(Locale.getDefault(), "%s %s", out, period);
        }

        private String generateValidPeriod(int startTime, int timeLong, boolean[] repeat) {
            String out = "";
            String period;
            if (timeLong >= 86400) {
                period = getString(R.string.union_all_day);
            } else {
                long startTimeSec = (startTime + WoUtils.getTimeZoneOffSecond() + 24 * 60 * 60) % (24 * 60 * 60);
                long timeLongSec = timeLong;
                long endTimeSec = (startTimeSec + timeLongSec + 24 * 60 * 60) % (24 * 60 * 60);

                long startHour = startTimeSec / 3600;
                long startMin = (startTimeSec - startHour * 3600) / 60;
                long startSec = startTimeSec % 60;

                long endHour = endTimeSec / 3600;
                long endMin = (endTimeSec - endHour * 3600) / 60;
                long endSec = endTimeSec % 60;

                String end = "";
                if (startTimeSec > endTimeSec) end = getString(R.string.union_time_second_day);

                period = String.format(Locale.getDefault(), "%02d:%02d-%s%02d:%02d",
                        startHour, startMin,
                        end,
                        endHour, endMin);
            }
            String[] repeatTypes = getResources().getStringArray(R.array.repeatLongType);
            boolean[] repeatLoc = WoUtils.getRepeatFromUtc0(repeat, startTime);
            WoUtils.arrMoveRight(repeatLoc, 7);
            int count = 0;
            for (int i = 0; i < repeatLoc.length; i++) {
                if (repeatLoc[i]) {
                    count++;
                    out = out + " " + repeatTypes[(i + 6) % 7];
                }
            }
            if (count == 0) {
                out += getString(R.string.text_only_onces);
            } else if (count > 6) {
                out = getString(R.string.every_day);
            }
            return String.format(Locale.getDefault(), "%s %s", out, period);
        }

        private void setCheckedNoEvent(SwitchCompat switchButton, boolean checked, CompoundButton.OnCheckedChangeListener changeListener) {
            switchButton.setOnCheckedChangeListener(null);
            switchButton.setChecked(checked);
            switchButton.setOnCheckedChangeListener(changeListener);
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.recycler_curtain_light_sensitive_element_v2, parent, false);
            ViewHolder vh = new ViewHolder(v);
            return vh;
        }

    }

    private class ViewHolder extends RecyclerView.ViewHolder {

        AppCompatTextView titleTv;
        AppCompatTextView actionTv;
        AppCompatTextView validPeriodTv;
        SwitchCompat enableSwitch;
        AppCompatCheckBox deleteBox;

        public ViewHolder(View v) {
            super(v);
            titleTv = v.findViewById(R.id.title_tv);
            actionTv = v.findViewById(R.id.action_tv);
            validPeriodTv = v.findViewById(R.id.valid_period_tv);
            enableSwitch = v.findViewById(R.id.enable_switch);
            deleteBox = v.findViewById(R.id.delete_cb);
        }
    }


    private void saveLightSensitive() {
        CurtainLightSensitive[] temp = new CurtainLightSensitive[adapter.list.size()];
        for (int i = 0; i < adapter.list.size(); i++) {
            temp[i] = adapter.list.get(i);
        }
        saveLightSensitive(temp);
    }

    /**
     * The device object is updated before the request and restored on failure, so it never keeps a
     * rule list the device rejected.
     */
    private void saveLightSensitive(CurtainLightSensitive[] s) {
        CurtainLightSensitive[] before = woCurtainDevice.getLightSensitive();
        woCurtainDevice.setLightSensitive(s);
        mActivity.onFragmentInteraction(1003, "null", woCurtainDevice,
                new OnSettingFragmentListener.ResultCallback() {
                    @Override
                    public void success(String s, WoDevice woDevice) {
                        // On success the snapshot of source plus each rule's toString is rebuilt
                        // to match what was saved, and delete mode is left.
                        isChange = false;
                        initLightSensitiveStatus = woCurtainDevice.getLightSensitiveSource() + "";
                        for (int i = 0; i < adapter.list.size(); i++) {
                            initLightSensitiveStatus += adapter.list.get(i).toString();
                        }
                        isDeleteStatus = false;
                        initData();
                    }

                    @Override
                    public void fail(int code, int subCode) {

                        woCurtainDevice.setLightSensitive(before);
                    }
                });

    }

    @Override
    public void onResume() {
        if (getCurActivity() != null) {
            AppCompatTextView title = getCurActivity().findViewById(R.id.toolbar_title);
            title.setText(R.string.text_curtain_light_sensitive);
        }
        super.onResume();

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        if (!hidden) {
            if (getCurActivity() != null) {
                AppCompatTextView title = getCurActivity().findViewById(R.id.toolbar_title);
                title.setText(R.string.text_curtain_light_sensitive);
            }
            // When the fragment is shown again it refetches rules and source. The chart is redrawn
            // right away from the data already held.
            mActivity.onFragmentInteraction(1001, null,
                    woCurtainDevice, new OnSettingFragmentListener.ResultCallback() {
                        @Override
                        public void success(String s, WoDevice woDevice) {
                            woCurtainDevice = (WoCurtainDevice) woDevice;

                            if (getCurActivity() != null) {
                                getCurActivity().runOnUiThread(() -> {

                                    initLightSensitiveStatus = woCurtainDevice.getLightSensitiveSource() + "";
                                    for (int i = 0; woCurtainDevice.getLightSensitive() != null
                                            && i < woCurtainDevice.getLightSensitive().length; i++) {
                                        initLightSensitiveStatus += woCurtainDevice.getLightSensitive()[i].toString();
                                    }
                                    initData();
                                });
                            }
                        }

                        @Override
                        public void fail(int code, int subCode) {
                            if (mActivity instanceof IOnBackPressed) {
                                ((IOnBackPressed) mActivity).onBackPressed();
                            }
                        }
                    });
            initChartView();
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // The menu is cleared first so items from the host or earlier inflations are not
        // duplicated.
        menu.clear();
        inflater.inflate(R.menu.activity_timer_list_menu, menu);
        for (int i = 0; i < menu.size(); i++) {
            MenuItem item = menu.getItem(i);
            item.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS | MenuItem.SHOW_AS_ACTION_WITH_TEXT);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.menu_delete) {
            // Toggling delete mode rebinds all rows, so checkboxes and switch state follow the new
            // mode.
            isDeleteStatus = !isDeleteStatus;
            adapter.notifyDataSetChanged();
            if (isDeleteStatus) {
                mAddBt.setVisibility(View.GONE);
                mDeleteTv.setVisibility(View.VISIBLE);
                ArrayList<Boolean> isChosenDelete = new ArrayList<>();
                for (int i = 0; i < lightSensitives.size(); i++) {
                    isChosenDelete.add(false);
                }
                adapter.setIsChosenDelete(isChosenDelete);

            } else {
                mDeleteTv.setVisibility(View.GONE);
                mAddBt.setVisibility(View.VISIBLE);
            }
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * id above 10 is treated as a RadioButton view id from the group listener. Otherwise it is a
     * child position 0..2, as passed from initView. Exactly one of the three buttons ends up
     * checked and highlighted.
     */
    private void setSelector(int id) {
        for (int i = 0; i < 3; i++) {
            RadioButton rb = (RadioButton) curtain_time_radio_group.getChildAt(i);
            if (id > 10) {
                if (id == rb.getId()) {
                    rb.setChecked(true);
                    rb.setBackground(getResources().getDrawable(R.drawable.background_white_circle));
                } else {
                    rb.setChecked(false);
                    rb.setBackground(getResources().getDrawable(R.color.colorTransparent));
                }
            } else {
                if (i == id) {
                    rb.setChecked(true);
                    rb.setBackground(getResources().getDrawable(R.drawable.background_white_circle));
                } else {
                    rb.setChecked(false);
                    rb.setBackground(getResources().getDrawable(R.color.colorTransparent));
                }
            }
        }
    }

    /**
     * Child position 0, 1 and 2 map back to level 1, 2 and 3, matching initView. The chart is then
     * reloaded for that span. Ids that match no child change nothing.
     */
    private void selectorTimeData(int checkedId) {

        for (int i = 0; i < 3; i++) {
            RadioButton rb = (RadioButton) curtain_time_radio_group.getChildAt(i);
            if (checkedId == rb.getId()) {
                if (i == 0) {
                    woCurtainDevice.setLightInfoLevel(1);
                } else if (i == 1) {
                    woCurtainDevice.setLightInfoLevel(2);
                } else {
                    woCurtainDevice.setLightInfoLevel(3);
                }
                initChartData();
                break;
            }
        }
    }

}
