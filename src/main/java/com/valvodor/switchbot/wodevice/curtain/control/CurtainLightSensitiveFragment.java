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
import android.widget.CompoundButton;
import android.widget.SeekBar;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.transition.Fade;
import androidx.transition.Transition;
import androidx.transition.TransitionManager;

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
import com.valvodor.switchbot.R;
import com.valvodor.switchbot.bean.WoDevice;
import com.valvodor.switchbot.exception.WoBleRespondException;
import com.valvodor.switchbot.interfaces.IOnBackPressed;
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

@Deprecated
public class CurtainLightSensitiveFragment extends SettingBasicFragment implements IOnBackPressed {
    private static final String ARG_PARAM1 = "param1";
    private WoCurtainDevice woCurtainDevice;

    CurtainLightSensitiveAdapter adapter;
    ArrayList<CurtainLightSensitive> lightSensitives = new ArrayList<>();

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;

    @BindView(R.id.light_sensitive_source_tv)
    AppCompatTextView mLightSensitiveSourceTv;

    @BindView(R.id.light_sensitive_source)
    ConstraintLayout mLightSensitiveSource;

    @BindView(R.id.light_level_tv)
    AppCompatTextView mLightLevelTv;

    @BindView(R.id.light_level_cl)
    ConstraintLayout mLightLevelCl;

    @BindView(R.id.candle_stick_chart)
    CandleStickChart mCandleStickChart;

    @BindView(R.id.time_start_tv)
    AppCompatTextView mTimeStartTv;

    @BindView(R.id.time_end_tv)
    AppCompatTextView mTimeEndTv;

    int baseHour;
    int maxHour;

    private boolean isChange;
    String initLightSensitiveStatus;

    private Unbinder unbinder;

    public static CurtainLightSensitiveFragment newInstance(WoDevice woDevice, String arg) {
        CurtainLightSensitiveFragment fragment = new CurtainLightSensitiveFragment();
        Bundle args = new Bundle();
        args.putParcelable("item", woDevice);
        args.putString("id", arg);
        fragment.setArguments(args);
        return fragment;
    }

    public CurtainLightSensitiveFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() == null) {
            getActivity().onBackPressed();
        }
        woCurtainDevice = getArguments().getParcelable("item");
        if (woCurtainDevice == null) {
            getActivity().onBackPressed();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_curtain_light_sensitive, container, false);
        unbinder = ButterKnife.bind(this, view);
        mActivity.onFragmentInteraction(1001, null, woCurtainDevice, new OnSettingFragmentListener.ResultCallback() {
            @Override
            public void success(String action, WoDevice woDevice) {
                woCurtainDevice = (WoCurtainDevice) woDevice;
                // Views are touched only on the UI thread, since the result callback may arrive on
                // another thread.
                getActivity().runOnUiThread(() -> {
                    // Snapshot of the loaded source and rules as one string. saveLightSensitive
                    // rebuilds it after a successful save.
                    initLightSensitiveStatus = woCurtainDevice.getLightSensitiveSource() + "";
                    // The null check runs inside the loop condition, so a null rule array adds
                    // nothing to the snapshot.
                    for (int i = 0; woCurtainDevice.getLightSensitive() != null && i < woCurtainDevice.getLightSensitive().length; i++) {
                        initLightSensitiveStatus += woCurtainDevice.getLightSensitive()[i].toString();
                    }
                    initData();
                });
                // The chart request is sent right away, without waiting for the posted list setup
                // to run.
                initChartData();
            }

            @Override
            public void fail(int code, int msgId) {
                getActivity().onBackPressed();
            }
        });
        return view;
    }

    private void initData() {
        lightSensitives.clear();
        // The list is cleared first, so reloading when the fragment is shown again does not
        // duplicate rules.
        if (woCurtainDevice.getLightSensitive() != null) {
            Collections.addAll(lightSensitives, woCurtainDevice.getLightSensitive());
        }
        // The adapter holds this same list, so edits made in the rows are what saveLightSensitive
        // reads back.
        adapter = new CurtainLightSensitiveAdapter(lightSensitives);
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
        mRecyclerView.setNestedScrollingEnabled(false);
        initView();
    }

    /**
     * A source type of 0 shows only the device name. Any other value appends the solar suffix.
     */
    private String getLightSensitiveSourceText(int deviceIndex, int sourceDeviceType) {
        String name = woCurtainDevice.getCurtainGroup()[deviceIndex].mDeviceName;
        String text = sourceDeviceType == 0 ? "" : getString(R.string.text_curtain_solar_sub);
        return String.format(Locale.getDefault(), "%s%s", name, text);
    }

    /**
     * Finds the picker position of the current source by comparing display text. It returns -1
     * when no entry matches. When two entries share a name, the first one wins.
     */
    private int getLightSourceIndexByDeviceIndexAndSourceDeviceType(int deviceIndex, int sourceDeviceType) {
        int index = -1;
        String target = getLightSensitiveSourceText(deviceIndex, sourceDeviceType);
        ArrayList<String> arrays = getLightSensitiveSourceDeviceArray();
        for (int i = 0; i < arrays.size(); i++) {
            if (target.equals(arrays.get(i))) {
                index = i;
                break;
            }
        }
        return index;
    }

    /**
     * Converts a position in the source picker list back into the packed source value.
     */
    private int getLightSensitiveSourceByLightSourceIndex(int index) {
        int sourceIndex = 0;
        int lightSourceIndex = index;
        // This walk must visit entries in the same order as getLightSensitiveSourceDeviceArray,
        // because the index picked from that list is translated back here by position.
        for (int i = 0; i < woCurtainDevice.getCurtainGroup().length; i++) {
            WoCurtainDevice curtainDevice = woCurtainDevice.getCurtainGroup()[i];
            if (lightSourceIndex == sourceIndex) {
                // Packs the source as the device index shifted left four bits, with the low bit
                // set for that device's solar sub-source. For example, device 2 with solar gives 2
                // << 4 | 1 = 33.
                return i << 4 | 0;
            }
            sourceIndex++;
            if (curtainDevice.isHasSolar()) {
                if (lightSourceIndex == sourceIndex) {
                    return i << 4 | 1;
                }
                sourceIndex++;
            }
        }
        // An index past the end falls back to 0, which is the same value as the main sensor of
        // device 0.
        return 0;
    }

    /**
     * Builds the picker options. Each group device adds its own entry, and a device with solar
     * adds a second entry right after it. A null group gives an empty list.
     */
    private ArrayList<String> getLightSensitiveSourceDeviceArray() {
        ArrayList<String> lightSensitiveArray = new ArrayList<>();
        if (woCurtainDevice.getCurtainGroup() == null) {
            return lightSensitiveArray;
        }
        for (int i = 0; i < woCurtainDevice.getCurtainGroup().length; i++) {
            WoCurtainDevice curtainDevice = woCurtainDevice.getCurtainGroup()[i];
            lightSensitiveArray.add(getLightSensitiveSourceText(i, 0));
            if (curtainDevice.isHasSolar()) {
                lightSensitiveArray.add(getLightSensitiveSourceText(i, 1));
            }
        }
        return lightSensitiveArray;
    }

    private void initView() {
        mLightSensitiveSource.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String lightSourceStr = "";
                for (String s : getLightSensitiveSourceDeviceArray()) {
                    lightSourceStr += String.format(Locale.getDefault(), "%s%s", "bf1FKlcN3;PdBx", s);
                }
                // The picker payload starts with the selected position, followed by each option,
                // and every option is preceded by the separator token.
                lightSourceStr = getLightSourceIndexByDeviceIndexAndSourceDeviceType(woCurtainDevice.getLightSensitiveSourceDeviceIndex(), woCurtainDevice.getLightSensitiveSourceDeviceDeviceType()) + lightSourceStr;
                mActivity.onFragmentInteraction(1004, lightSourceStr, woCurtainDevice, new OnSettingFragmentListener.ResultCallback() {
                    @Override
                    public void success(String action, WoDevice woDevice) {
                        isChange = true;
                        int index = Integer.parseInt(action);
                        woCurtainDevice.setLightSensitiveSource(getLightSensitiveSourceByLightSourceIndex(index));
                        mLightSensitiveSourceTv.setText(getLightSensitiveSourceText(woCurtainDevice.getLightSensitiveSourceDeviceIndex(), ((WoCurtainDevice) woDevice).getLightSensitiveSourceDeviceDeviceType()));
                        initChartData();
                    }

                    @Override
                    public void fail(int code, int msgId) {

                    }
                });
            }
        });
        mLightSensitiveSourceTv.setText(getLightSensitiveSourceText(woCurtainDevice.getLightSensitiveSourceDeviceIndex(), woCurtainDevice.getLightSensitiveSourceDeviceDeviceType()));

        if (woCurtainDevice.getLightInfoLevel() == 1) {
            mLightLevelTv.setText(getString(R.string.text_curtain_light_intensity_a_day));
        } else if (woCurtainDevice.getLightInfoLevel() == 2) {
            mLightLevelTv.setText(getString(R.string.text_curtain_light_intensity_three_day));
        } else {
            mLightLevelTv.setText(getString(R.string.text_curtain_light_intensity_a_week));
        }

        mLightLevelCl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The stored level runs from 1 to 3, while the picker is zero-based. For example,
                // level 2 is sent as "1".
                String content = "" + (woCurtainDevice.getLightInfoLevel() - 1);
                content += String.format(Locale.getDefault(), "%s%s%s%s%s%s", "bf1FKlcN3;PdBx", getString(R.string.text_curtain_light_intensity_a_day),
                        "bf1FKlcN3;PdBx", getString(R.string.text_curtain_light_intensity_three_day),
                        "bf1FKlcN3;PdBx", getString(R.string.text_curtain_light_intensity_a_week));
                mActivity.onFragmentInteraction(1004, content, woCurtainDevice, new OnSettingFragmentListener.ResultCallback() {
                    @Override
                    public void success(String action, WoDevice woDevice) {
                        // Any index other than 0 or 1 is treated as the one-week level (3).
                        int index = Integer.parseInt(action);
                        if (index == 0) {
                            woCurtainDevice.setLightInfoLevel(1);
                            mLightLevelTv.setText(getString(R.string.text_curtain_light_intensity_a_day));
                        } else if (index == 1) {
                            woCurtainDevice.setLightInfoLevel(2);
                            mLightLevelTv.setText(getString(R.string.text_curtain_light_intensity_three_day));
                        } else {
                            woCurtainDevice.setLightInfoLevel(3);
                            mLightLevelTv.setText(getString(R.string.text_curtain_light_intensity_a_week));
                        }
                        initChartData();
                    }

                    @Override
                    public void fail(int code, int msgId) {

                    }
                });
            }
        });
    }

    private void initChartData() {
        mActivity.onFragmentInteraction(1002, null, woCurtainDevice, new OnSettingFragmentListener.ResultCallback() {
            @Override
            public void success(String action, WoDevice woDevice) {
                woCurtainDevice = (WoCurtainDevice) woDevice;
                getActivity().runOnUiThread(() -> initChartView());
            }

            @Override
            public void fail(int code, int msgId) {
                getActivity().runOnUiThread(() -> {
                    showMessage(getString(R.string.error_try_again));
                    getActivity().onBackPressed();
                });
            }
        });
    }

    private void initChartView() {
        initCandleStickChart(mCandleStickChart);
        ArrayList<CandleEntry> data = new ArrayList<>();
        ArrayList<WoCurtainDevice.LightSensitiveData> currentData = woCurtainDevice.getLightSensitiveData();
        if (currentData != null) {
            // This reads the first and last elements, so a non-null but empty list would throw
            // here.
            baseHour = currentData.get(0).getHours();
            for (WoCurtainDevice.LightSensitiveData sensitiveData : currentData) {
                if (sensitiveData.getMax() <= 10 && sensitiveData.getMin() <= 10 && sensitiveData.getMin() >= 1 && sensitiveData.getMax() >= 1) {
                    // X is the hour counted from the first sample and wrapped into 0..23. For
                    // example, a base of 22 and an hour of 1 give (1 - 22 + 24) % 24 = 3. Only
                    // samples whose min and max both lie in 1..10 are plotted. The high value is
                    // max + 1, so a sample with min == max still draws a bar one unit tall.
                    data.add(new CandleEntry((sensitiveData.getHours() - baseHour + 24) % 24, sensitiveData.getMin(), sensitiveData.getMax() + 1, sensitiveData.getMin(), sensitiveData.getMax() + 1));
                }
            }
            // The last sample's hour anchors the x-axis labels and the start/end time text.
            maxHour = currentData.get(currentData.size() - 1).getHours();
        }
        CandleDataSet set = new CandleDataSet(data, "y");
        initCandleStickData(set);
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

            // The start and end labels follow horizontal dragging, so they are recomputed on every
            // translate.
            @Override
            public void onChartTranslate(MotionEvent me, float dX, float dY) {
                generateMaxMinDataTime();
            }
        });
        generateMaxMinDataTime();
    }

    @Override
    public void onResume() {
        ((AppCompatTextView) getActivity().findViewById(R.id.toolbar_title)).setText(R.string.text_curtain_light_sensitive);
        super.onResume();
    }

    private void initCandleStickData(CandleDataSet candleSet1) {
        candleSet1.setDrawIcons(false);
        candleSet1.setAxisDependency(YAxis.AxisDependency.LEFT);

        candleSet1.setIncreasingColor(Color.parseColor("#3C75E9"));
        candleSet1.setDrawValues(false);
        candleSet1.setHighlightEnabled(false);
        candleSet1.setIncreasingPaintStyle(Paint.Style.FILL_AND_STROKE);

        mCandleStickChart.setNoDataText("No Data");

        // With no entries, the data is set to null so that the "No Data" text is drawn instead of
        // an empty chart.
        if (candleSet1.getEntryCount() < 1) {
            mCandleStickChart.setData(null);
        } else {
            CandleData data = new CandleData(candleSet1);
            mCandleStickChart.setData(data);
        }
        // Shows at most 8 hours at once and scrolls to the newest data.
        mCandleStickChart.setVisibleXRangeMaximum(8);
        mCandleStickChart.moveViewToX(mCandleStickChart.getXChartMax());
        mCandleStickChart.invalidate();
    }

    private void initCandleStickChart(CandleStickChart mChart) {
        // The renderer is replaced on every rebuild of the chart, before the data is set.
        mChart.setRenderer(new CurtainCandleStickChartRender(mChart, mChart.getAnimator(), mChart.getViewPortHandler(), 0.2f));
        mChart.setPinchZoom(false);
        mChart.setDragXEnabled(true);
        mChart.setDragYEnabled(false);
        mChart.setDragEnabled(true);
        mChart.setScaleEnabled(false);
        mChart.setScaleXEnabled(false);
        mChart.setScaleYEnabled(false);
        // A friction of zero stops dragging as soon as the finger lifts.
        mChart.setDragDecelerationFrictionCoef(0f);

        mChart.setBackgroundColor(getResources().getColor(R.color.white));
        mChart.setDrawGridBackground(false);

        mChart.setDescription(null);

        XAxis xAxis = mChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawAxisLine(true);
        xAxis.setDrawGridLines(false);
        xAxis.setLabelCount(10, true);
        xAxis.setCenterAxisLabels(true);
        xAxis.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                Calendar calendar = Calendar.getInstance();
                // Times are taken half an hour back, so labels line up with readings that fall on
                // the half hour.
                calendar.add(Calendar.MINUTE, -30);
                int currentHour = calendar.get(Calendar.HOUR_OF_DAY);
                // The label hour is the current hour minus the last sample's hour plus the first
                // sample's hour and the x value. Adding 48 keeps the value positive before the
                // modulo. For example, hour 14, maxHour 5, baseHour 0 and x 3 give
                // (14 - 5 + 0 + 3 + 48) % 24 = 12, shown as "12:00".
                return String.format(Locale.getDefault(), "%2.0f:00", (currentHour - maxHour + baseHour + value + 48) % 24);
            }
        });

        YAxis axisLeft = mChart.getAxisLeft();
        axisLeft.setDrawAxisLine(true);
        axisLeft.setLabelCount(10, true);
        axisLeft.setAxisMaximum(10f);
        axisLeft.setAxisMinimum(1f);
        axisLeft.setDrawAxisLine(false);
        axisLeft.setDrawGridLines(true);

        YAxis axisRight = mChart.getAxisRight();
        axisRight.setDrawLabels(false);
        axisRight.setDrawAxisLine(false);
        axisRight.setDrawGridLines(false);
        axisRight.setDrawZeroLine(false);

        Legend l = mChart.getLegend();
        l.setEnabled(false);
    }

    private void generateMaxMinDataTime() {
        float maxVisileX = mCandleStickChart.getHighestVisibleX();
        float minVisileX = mCandleStickChart.getLowestVisibleX();

        Calendar maxCalendar = Calendar.getInstance();
        maxCalendar.add(Calendar.MINUTE, -30);
        // Steps back from now by the distance between the last sample and the right edge of the
        // view. For example, maxHour 5, baseHour 0 and a visible max x of 3 give a shift of
        // -((5 - 0 - 3 + 48) % 24) = -2 hours.
        maxCalendar.add(Calendar.HOUR, Math.round(-((maxHour - baseHour - maxVisileX + 48) % 24)));
        // Minutes are always printed as 30 to match the half-hour offset above.
        String maxTimeStr = String.format(Locale.getDefault(), "%02d:%02d\n%04d-%02d-%02d", maxCalendar.get(Calendar.HOUR_OF_DAY), 30, maxCalendar.get(Calendar.YEAR), maxCalendar.get(Calendar.MONTH) + 1, maxCalendar.get(Calendar.DAY_OF_MONTH));
        // A separate Calendar is used, so the start shift is measured from the same
        // half-hour-back time as the end label.
        Calendar minCalendar = Calendar.getInstance();
        minCalendar.add(Calendar.MINUTE, -30);
        minCalendar.add(Calendar.HOUR, Math.round(-((maxHour - baseHour - minVisileX + 48) % 24)));
        String minTimeStr = String.format(Locale.getDefault(), "%02d:%02d\n%04d-%02d-%02d", minCalendar.get(Calendar.HOUR_OF_DAY), 30, minCalendar.get(Calendar.YEAR), minCalendar.get(Calendar.MONTH) + 1, minCalendar.get(Calendar.DAY_OF_MONTH));
        mTimeStartTv.setText(minTimeStr);
        mTimeEndTv.setText(maxTimeStr);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        if (!hidden) {
            ((AppCompatTextView) getActivity().findViewById(R.id.toolbar_title)).setText(R.string.text_curtain_light_sensitive);
            initData();
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Clears the host's items so that only this fragment's toolbar menu is shown.
        menu.clear();
        inflater.inflate(R.menu.activity_union_basic_toolbar_menu, menu);
        for (int i = 0; i < menu.size(); i++) {
            MenuItem item = menu.getItem(i);
            item.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS | MenuItem.SHOW_AS_ACTION_WITH_TEXT);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every toolbar menu item triggers a save before normal handling continues.
        saveLightSensitive();
        return super.onOptionsItemSelected(item);
    }

    private String generatePeriodTimeDescription(int startTime, int length) {
        // A length of one day (86400 s) or more is shown as all day.
        if (length >= 60 * 60 * 24) {
            return getString(R.string.union_all_day);
        }
        // Shifts the UTC start into local seconds of the day. Adding a full day keeps the value
        // non-negative for negative offsets. For example, a start of 82800 and an offset of 3600
        // give (82800 + 3600 + 86400) % 86400 = 0, which is 00:00.
        long start = (startTime + WoUtils.getTimeZoneOffSecond() + 24 * 60 * 60) % (24 * 60 * 60);
        // The end wraps past midnight. When it falls before the start, the next-day marker is
        // inserted before the end time.
        long end = (start + length + (long) 24 * 60 * 60) % (24 * 60 * 60);
        long startHour = start / 3600;
        long startMin = (start - startHour * 3600) / 60;
        // Seconds are computed but not shown in the result.
        long startSec = start % 60;
        long endHour = end / 3600;
        long endMin = (end - endHour * 3600) / 60;
        long endSec = end % 60;
        String content = start > end ? getString(R.string.union_time_second_day) : "";
        return String.format(Locale.getDefault(), "%02d:%02d-%s%02d:%02d", startHour, startMin, content, endHour, endMin);
    }

    private void saveLightSensitive() {
        // Copies the adapter's rows into an array in display order before sending them.
        CurtainLightSensitive[] lightSensitives = new CurtainLightSensitive[adapter.list.size()];
        for (int i = 0; i < adapter.list.size(); i++) {
            lightSensitives[i] = adapter.list.get(i);
        }
        woCurtainDevice.setLightSensitive(lightSensitives);
        mActivity.onFragmentInteraction(1003, null, woCurtainDevice, new OnSettingFragmentListener.ResultCallback() {
            @Override
            public void success(String action, WoDevice woDevice) {
                isChange = false;
                initLightSensitiveStatus = woCurtainDevice.getLightSensitiveSource() + "";
                for (int i = 0; i < adapter.list.size(); i++) {
                    initLightSensitiveStatus += adapter.list.get(i).toString();
                }
            }

            @Override
            public void fail(int code, int msgId) {

            }
        });
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

    private class CurtainLightSensitiveAdapter extends RecyclerView.Adapter<CurtainLightSensitiveAdapter.ViewHolder> {

        private ArrayList<CurtainLightSensitive> list = null;


        public CurtainLightSensitiveAdapter(ArrayList<CurtainLightSensitive> list) {
            this.list = list;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.recycler_curtain_light_sensitive_element, parent, false);
            return new ViewHolder(view);
        }

        /**
         * Left empty because all binding is done in the payload overload.
         */
        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {

        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position, List<Object> payloads) {
            CurtainLightSensitive data = list.get(position);
            holder.switchCompat.setChecked(data.isEnable());
            holder.title.setText(String.format(Locale.getDefault(), getString(R.string.text_curtain_light_sensitive_action_title), position + 1));
            try {
                // Only the first byte of the motion percent is used as the slider value. Null or a
                // read error falls back to 0.
                byte[] percent = data.getMotionPercent();
                if (percent == null) {
                    holder.seekBar.setProgress(0);
                } else {
                    holder.seekBar.setProgress(percent[0]);
                }
            } catch (WoBleRespondException e) {
                holder.seekBar.setProgress(0);
                e.printStackTrace();
            }

            holder.curtainPositionTv.setText(String.format(Locale.getDefault(), getString(R.string.text_curtain_light_sensitive_open_to_percent), holder.seekBar.getProgress()));
            // The action is rebuilt from the slider on every bind, so it matches the displayed
            // position even if the user never moves the slider.
            data.setAction(data.toCommandArray(holder.seekBar.getProgress()));

            if (data.getMode() == 1) {
                holder.modeSettingIv.setImageDrawable(getResources().getDrawable(R.drawable.curtain_control_mute));
                holder.modeSettingTv.setText(R.string.string_silent_mode);
            } else {
                holder.modeSettingIv.setImageDrawable(getResources().getDrawable(R.drawable.curtain_control_performance1));
                holder.modeSettingTv.setText(R.string.string_performance_mode);
            }
            String ifLightStr;
            if (data.getIfLightMode() == 1) {
                ifLightStr = String.format(Locale.getDefault(), getString(R.string.text_higher_than), data.getIfLight());
            } else {
                ifLightStr = String.format(Locale.getDefault(), getString(R.string.text_lower_than), data.getIfLight());
            }
            holder.ifLightTv.setText(ifLightStr);
            holder.expandCl.setVisibility(data.isEnable() ? View.VISIBLE : View.GONE);
            holder.validPeriodTv.setText(generatePeriodTimeDescription(data.getStartTime(), data.getTimeLength()));

            holder.modeSettingCl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A throwaway device carries just the current mode to the mode picker. The
                    // result is copied back into this row's rule.
                    WoCurtainDevice woCurtainDevice = new WoCurtainDevice();
                    woCurtainDevice.setMode(data.getMode());
                    mActivity.onFragmentInteraction(1153, null, woCurtainDevice, new OnSettingFragmentListener.ResultCallback() {
                        @Override
                        public void success(String action, WoDevice woDevice) {
                            WoCurtainDevice curtainDevice = (WoCurtainDevice) woDevice;
                            if (curtainDevice.getMode() == 1) {
                                holder.modeSettingTv.setText(getString(R.string.string_silent_mode));
                                holder.modeSettingIv.setImageDrawable(getResources().getDrawable(R.drawable.curtain_control_mute));
                            } else {
                                holder.modeSettingTv.setText(getString(R.string.string_performance_mode));
                                holder.modeSettingIv.setImageDrawable(getResources().getDrawable(R.drawable.curtain_control_performance1));
                            }
                            data.setMode(curtainDevice.getMode());
                        }

                        @Override
                        public void fail(int code, int msgId) {

                        }
                    });
                }
            });

            holder.ifLightCl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mActivity.onFragmentInteraction(1005, data.getId(), woCurtainDevice, new OnSettingFragmentListener.ResultCallback() {
                        @Override
                        public void success(String action, WoDevice woDevice) {

                        }

                        @Override
                        public void fail(int code, int msgId) {

                        }
                    });
                }
            });

            holder.validPeriodCl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mActivity.onFragmentInteraction(57, data.getId(), woCurtainDevice, new OnSettingFragmentListener.ResultCallback() {
                        @Override
                        public void success(String action, WoDevice woDevice) {

                        }

                        @Override
                        public void fail(int code, int msgId) {

                        }
                    });
                }
            });

            holder.seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    holder.curtainPositionTv.setText(String.format(Locale.getDefault(), getString(R.string.text_curtain_light_sensitive_open_to_percent), progress));
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {

                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                    // The action is only updated when the drag ends. While dragging, only the
                    // label changes.
                    data.setAction(data.toCommandArray(seekBar.getProgress()));
                }
            });

            holder.switchCompat.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    Transition fade = new Fade();
                    fade.setDuration(600);
                    fade.addTarget(holder.expandCl);

                    // The transition has to begin before the visibility change so that the change
                    // is animated.
                    TransitionManager.beginDelayedTransition(holder.expandCl, fade);
                    holder.expandCl.setVisibility(isChecked ? View.VISIBLE : View.GONE);
                    // Only the in-memory rule changes here. Nothing is sent until
                    // saveLightSensitive runs.
                    data.setEnable(isChecked);
                }
            });
        }

        @Override
        public int getItemCount() {
            // A null list is shown as zero rows.
            return list == null ? 0 : list.size();
        }

        private class ViewHolder extends RecyclerView.ViewHolder {
            private SwitchCompat switchCompat;
            private AppCompatTextView title;
            private AppCompatTextView curtainPositionTv;
            private AppCompatSeekBar seekBar;
            private ConstraintLayout expandCl;
            private ConstraintLayout ifLightCl;
            private AppCompatTextView ifLightTv;
            private ConstraintLayout modeSettingCl;
            private ConstraintLayout validPeriodCl;
            private AppCompatTextView modeSettingTv;
            private AppCompatImageView modeSettingIv;
            private AppCompatTextView validPeriodTv;

            public ViewHolder(View itemView) {
                super(itemView);
                switchCompat = itemView.findViewById(R.id.curtain_action_switch);
                title = itemView.findViewById(R.id.curtain_action_title);
                curtainPositionTv = itemView.findViewById(R.id.progress_value);
                seekBar = itemView.findViewById(R.id.left_seekbar);
                expandCl = itemView.findViewById(R.id.curtain_action_cl);
                ifLightCl = itemView.findViewById(R.id.if_light_sensitive_cl);
                ifLightTv = itemView.findViewById(R.id.if_light_sensitive_tv);
                modeSettingCl = itemView.findViewById(R.id.mode_line_cl);
                validPeriodCl = itemView.findViewById(R.id.time_line_cl);
                modeSettingTv = itemView.findViewById(R.id.mode_setting_tv);
                modeSettingIv = itemView.findViewById(R.id.mode_setting_iv);
                validPeriodTv = itemView.findViewById(R.id.valid_period_tv);

                // This click listener is replaced on each bind by the one set in onBindViewHolder.
                ifLightCl.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mActivity.onFragmentInteraction(59, null, new WoCurtainDevice(), new OnSettingFragmentListener.ResultCallback() {
                            @Override
                            public void success(String action, WoDevice woDevice) {

                            }

                            @Override
                            public void fail(int code, int msgId) {

                            }
                        });
                    }
                });
            }
        }
    }
}
