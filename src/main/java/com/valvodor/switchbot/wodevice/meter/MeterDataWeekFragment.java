package com.valvodor.switchbot.wodevice.meter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Matrix;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.format.DateUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.afollestad.materialdialogs.MaterialDialog;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.DefaultAxisValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.listener.ChartTouchListener;
import com.github.mikephil.charting.listener.OnChartGestureListener;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.utils.ViewPortHandler;
import com.valvodor.remote.deviceroom.meterDb.MeterDataBean;
import com.valvodor.remote.utils.Utils;
import com.valvodor.switchbot.BaseApplication;
import com.valvodor.switchbot.R;
import com.valvodor.switchbot.bean.WoDevice;
import com.valvodor.switchbot.fragment.LazyFragment;
import com.valvodor.switchbot.interfaces.IOnBackPressed;
import com.valvodor.switchbot.logger.Logger;
import com.valvodor.switchbot.utils.LocalData;
import com.valvodor.switchbot.utils.SPUtils;
import com.valvodor.switchbot.utils.WoUtils;
import com.valvodor.switchbot.wodevice.OnSettingFragmentListener;
import com.valvodor.switchbot.wodevice.meter.MeterChartUtils.DataEntry;
import com.valvodor.switchbot.wodevice.meter.MeterChartUtils.MyLineChart;
import com.valvodor.switchbot.wodevice.meter.MeterChartUtils.MyLineLegendRenderer;
import com.valvodor.switchbot.wodevice.meter.MeterChartUtils.MyMarkerView;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.NoSuchElementException;
import java.util.SortedSet;
import java.util.TimeZone;
import java.util.TreeSet;

import org.threeten.bp.DateTimeException;
import org.threeten.bp.DateTimeUtils;
import org.threeten.bp.Instant;
import org.threeten.bp.LocalDateTime;
import org.threeten.bp.format.DateTimeFormatter;
import org.threeten.bp.format.TextStyle;

public class MeterDataWeekFragment extends LazyFragment implements IOnBackPressed {
    private static final String TAG = "SensorBasicSettingFra";
    protected static final String ARG_PARAM1 = "param1";
    protected static final String ARG_PARAM2 = "param2";
    protected static final String ARG_PARAM3 = "param3";
    protected static final String ARG_PARAM4 = "param4";
    protected static final String ARG_PARAM5 = "param5";
    protected OnSettingFragmentListener mActivity;
    protected WoDevice mWoDevice = null;
    @BindView(R.id.container_constraint)
    ConstraintLayout mContainerConstraint;
    @BindView(R.id.export_data_view)
    Button mExportDataView;
    @BindView(R.id.setting_clear_data_view)
    Button mSettingClearDataView;
    @BindView(R.id.line_char)
    MyLineChart mTemLineChar;
    @BindView(R.id.humidity_line_char)
    MyLineChart mHumidityLineChar;
    @BindView(R.id.temp_min_tv)
    AppCompatTextView mTempMinTv;
    @BindView(R.id.temp_max_tv)
    AppCompatTextView mTempMaxTv;
    @BindView(R.id.loading_tv)
    AppCompatTextView mLoadingTv;
    @BindView(R.id.tem_date_end_tv)
    AppCompatTextView mTemDateEndTv;
    @BindView(R.id.tem_date_start_tv)
    AppCompatTextView mTemDateStartTv;
    @BindView(R.id.humidity_max_tv)
    AppCompatTextView mHumidityMaxTv;
    @BindView(R.id.humidity_min_tv)
    AppCompatTextView mHumidityMinTv;
    @BindView(R.id.humidity_date_end_tv)
    AppCompatTextView mHumidityDateEndTv;
    @BindView(R.id.humidity_date_start_tv)
    AppCompatTextView mHumidityDateStartTv;
    @BindView(R.id.temp_title_tv)
    AppCompatTextView mTempTitleTv;
    @BindView(R.id.humidity_title_tv)
    AppCompatTextView mHumidityTitleTv;
    @BindView(R.id.meter_data_hour)
    TextView mMeterDataHour;
    @BindView(R.id.meter_data_day)
    TextView mMeterDataDay;
    @BindView(R.id.meter_data_week)
    TextView mMeterDataWeek;
    @BindView(R.id.meter_data_month)
    TextView mMeterDataMonth;
    @BindView(R.id.meter_data_year)
    TextView mMeterDataYear;
    @BindView(R.id.meter_data_hour_underline)
    View mMeterDataHourUnderline;
    @BindView(R.id.meter_data_day_underline)
    View mMeterDataDayUnderline;
    @BindView(R.id.meter_data_week_underline)
    View mMeterDataWeekUnderline;
    @BindView(R.id.meter_data_month_underline)
    View mMeterDataMonthUnderline;
    @BindView(R.id.meter_data_year_underline)
    View mMeterDataYearUnderline;
    @BindView(R.id.appCompatTextView5)
    AppCompatTextView mAppCompatTextView5;
    @BindView(R.id.appCompatTextView6)
    AppCompatTextView mAppCompatTextView6;

    Toast mToast;
    @BindView(R.id.root_vew)
    ConstraintLayout mRootVew;
    Unbinder unbinder;
    private SortedSet<DataEntry> temChartDataList;
    private SortedSet<DataEntry> humChartDataList;
    private MyMarkerView mTempMarker, mHumidityMarker;
    private boolean mFirst = true;
    private long mBasicTimeStamp = 0;
    private Handler mHandler = new Handler();
    /**
     * Sampling period in seconds, matching the x units. The range buttons divide their spans by it
     * to get a sample count, e.g. 3600 / 120 = 30 samples for one hour.
     */
    private int sampleInterval = 2 * 60;
    private int minShowPointNum = 20;
    /**
     * 20 * 120 = 2400 s, the narrowest X span either chart may zoom to once enough data exists.
     */
    private float minScaleXrange = minShowPointNum * sampleInterval;
    private int sectionNums = 32;
    private int minPointNum = sectionNums;
    /**
     * Mirrors the per-device "DB_VERSION" + MAC preference, which stores the last chosen range
     * button. The values are 0 for hour through 4 for year; -1 is never written back.
     */
    private int labelLevel = -1;
    private int unit; // === 0 : ℃  1 : ℉ =====
    /**
     * Consumed by createXText to pick weekday or month labels. addLimitsWhenChartChange clears
     * both flags, so they only hold after the week or year click sets them following that call,
     * until the next recalculation.
     */
    private boolean showWeek = false;
    private boolean showYear = false;
    private boolean enterPager = false;


    public MeterDataWeekFragment() {
        // Required empty public constructor
    }

    public static MeterDataWeekFragment newInstance(WoDevice woDevice) {
        MeterDataWeekFragment fragment = new MeterDataWeekFragment();
        Bundle args = new Bundle();
        args.putParcelable(ARG_PARAM1, woDevice);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            Logger.t(TAG).d("restore save ");
        }
        if (getArguments() != null) {
            mWoDevice = getArguments().getParcelable(ARG_PARAM1);
        }

        unit = (int) SPUtils.get(BaseApplication.getContext(), "unit_temperature", 0);
        // mWoDevice is dereferenced here, so the fragment must be created with a device in
        // ARG_PARAM1 (see newInstance).
        labelLevel = (int) SPUtils.get(BaseApplication.getContext(), "DB_VERSION" + mWoDevice.mDeviceMac, 0);
    }


    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // On API 23 and later the Context overload does the cast. This overload only enforces the
        // listener type on older platforms.
        if (Build.VERSION.SDK_INT < 23) {
            if (activity instanceof OnSettingFragmentListener) {
                mActivity = (OnSettingFragmentListener) activity;
            } else {
                throw new RuntimeException(activity.toString()
                        + " must implement ABC_Listener");
            }
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must implement OnSettingFragmentListener, otherwise this cast throws
        // ClassCastException.
        mActivity = (OnSettingFragmentListener) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_meter_data_week, container, false);
        unbinder = ButterKnife.bind(this, root);
        initView();
        initListener();
        return root;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {

    }


    private void initListener() {
        mSettingClearDataView.setOnClickListener(v -> {
            new MaterialDialog.Builder(getActivity())
                    .title(R.string.attention_text)
                    .autoDismiss(false)
                    .cancelable(false)
                    .content(R.string.text_confirm_delete)
                    .onPositive((dialog, which) -> {
                        dialog.dismiss();
                        mActivity.onFragmentInteraction(30, "", mWoDevice, new OnSettingFragmentListener.ResultCallback() {
                            @Override
                            public void success(String result, WoDevice device) {
                            }

                            @Override
                            public void fail(int type, int errorCode) {
                            }
                        });
                    })
                    .negativeText(R.string.str_cancel)
                    .onNegative((dialog, which) -> {
                        dialog.dismiss();
                    })
                    .positiveText(R.string.str_ok)
                    .show();
        });

        // Every layout change recomputes averages, min/max and labels over the visible range
        // (currentCount -1), keeping the overlays in step with size changes.
        mTemLineChar.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                Logger.i(TAG, "onChartGestureStart");
                addLimitsWhenChartChange(-1, 0);
            }
        });
        mTemLineChar.setOnChartGestureListener(new OnChartGestureListener() {
            @Override
            public void onChartGestureStart(MotionEvent me, ChartTouchListener.ChartGesture lastPerformedGesture) {
                Logger.i(TAG, "onChartGestureStart");
            }

            @Override
            public void onChartGestureEnd(MotionEvent me, ChartTouchListener.ChartGesture lastPerformedGesture) {
                Logger.i(TAG, "onChartGestureEnd");
            }

            @Override
            public void onChartLongPressed(MotionEvent me) {
                Logger.i(TAG, "onChartLongPressed");
            }

            @Override
            public void onChartDoubleTapped(MotionEvent me) {
                Logger.i(TAG, "onChartDoubleTapped");
            }

            @Override
            public void onChartSingleTapped(MotionEvent me) {
                Logger.i(TAG, "onChartSingleTapped");
            }

            @Override
            public void onChartFling(MotionEvent me1, MotionEvent me2, float velocityX, float velocityY) {
                Logger.i(TAG, "onChartFling");
            }

            @Override
            public void onChartScale(MotionEvent me, float scaleX, float scaleY) {
                // A pinch on one chart copies its X scale and left edge to the other. The range
                // underlines are cleared because the zoom no longer matches a preset.
                syncCharts(mTemLineChar, mHumidityLineChar);
                mMeterDataHourUnderline.setVisibility(View.INVISIBLE);
                mMeterDataDayUnderline.setVisibility(View.INVISIBLE);
                mMeterDataWeekUnderline.setVisibility(View.INVISIBLE);
                mMeterDataMonthUnderline.setVisibility(View.INVISIBLE);
                mMeterDataYearUnderline.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onChartTranslate(MotionEvent me, float dX, float dY) {
                // Panning keeps both charts aligned on the same lowest visible x.
                mHumidityLineChar.moveViewToX(mTemLineChar.getLowestVisibleX());
            }
        });
        mHumidityLineChar.setHighlightPerDragEnabled(true);
        mHumidityLineChar.setOnChartGestureListener(new OnChartGestureListener() {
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
                syncCharts(mHumidityLineChar, mTemLineChar);
                mMeterDataHourUnderline.setVisibility(View.INVISIBLE);
                mMeterDataDayUnderline.setVisibility(View.INVISIBLE);
                mMeterDataWeekUnderline.setVisibility(View.INVISIBLE);
                mMeterDataMonthUnderline.setVisibility(View.INVISIBLE);
                mMeterDataYearUnderline.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onChartTranslate(MotionEvent me, float dX, float dY) {
                mTemLineChar.moveViewToX(mHumidityLineChar.getLowestVisibleX());
            }
        });
        mTemLineChar.setHighlightPerDragEnabled(true);
        mTemLineChar.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {
            }

            @Override
            public void onNothingSelected() {
            }
        });
        mExportDataView.setOnClickListener(v -> exportData());
        mMeterDataHour.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each range button zooms both charts, anchors the view at the newest x, and
                // recomputes overlays over the last N samples. It also persists the choice so
                // initEnterPager can replay it next time.
                setScalePoints(mTemLineChar, 3f, mTemLineChar.getXChartMax());
                setScalePoints(mHumidityLineChar, 3f, mHumidityLineChar.getXChartMax());
                mMeterDataHourUnderline.setVisibility(View.VISIBLE);
                mMeterDataDayUnderline.setVisibility(View.INVISIBLE);
                mMeterDataWeekUnderline.setVisibility(View.INVISIBLE);
                mMeterDataMonthUnderline.setVisibility(View.INVISIBLE);
                mMeterDataYearUnderline.setVisibility(View.INVISIBLE);
                // 3600 / 120 = 30 samples, the last hour.
                addLimitsWhenChartChange(3600 / sampleInterval, 0);
                SPUtils.put(BaseApplication.getContext(), "DB_VERSION" + mWoDevice.mDeviceMac, 0);
                labelLevel = 0;
            }
        });
        mMeterDataDay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setScalePoints(mTemLineChar, 72f, mTemLineChar.getXChartMax());
                setScalePoints(mHumidityLineChar, 72f, mHumidityLineChar.getXChartMax());
                mMeterDataHourUnderline.setVisibility(View.INVISIBLE);
                mMeterDataDayUnderline.setVisibility(View.VISIBLE);
                mMeterDataWeekUnderline.setVisibility(View.INVISIBLE);
                mMeterDataMonthUnderline.setVisibility(View.INVISIBLE);
                mMeterDataYearUnderline.setVisibility(View.INVISIBLE);
                // 86400 / 120 = 720 samples, the last day.
                addLimitsWhenChartChange(86400 / sampleInterval, 0);
                SPUtils.put(BaseApplication.getContext(), "DB_VERSION" + mWoDevice.mDeviceMac, 1);
                labelLevel = 1;
            }
        });
        mMeterDataWeek.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setScalePoints(mTemLineChar, 504f, mTemLineChar.getXChartMax());
                setScalePoints(mHumidityLineChar, 504f, mHumidityLineChar.getXChartMax());
                mMeterDataHourUnderline.setVisibility(View.INVISIBLE);
                mMeterDataDayUnderline.setVisibility(View.INVISIBLE);
                mMeterDataWeekUnderline.setVisibility(View.VISIBLE);
                mMeterDataMonthUnderline.setVisibility(View.INVISIBLE);
                mMeterDataYearUnderline.setVisibility(View.INVISIBLE);
                // 604800 / 120 = 5040 samples. showWeek is set after addLimitsWhenChartChange so
                // that call's reset does not undo it.
                addLimitsWhenChartChange(604800 / sampleInterval, 0);
                SPUtils.put(BaseApplication.getContext(), "DB_VERSION" + mWoDevice.mDeviceMac, 2);
                labelLevel = 2;
                showWeek = true;
                showYear = false;
            }
        });
        mMeterDataMonth.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setScalePoints(mTemLineChar, 2160f, mTemLineChar.getXChartMax());
                setScalePoints(mHumidityLineChar, 2160f, mHumidityLineChar.getXChartMax());
                mMeterDataHourUnderline.setVisibility(View.INVISIBLE);
                mMeterDataDayUnderline.setVisibility(View.INVISIBLE);
                mMeterDataWeekUnderline.setVisibility(View.INVISIBLE);
                mMeterDataMonthUnderline.setVisibility(View.VISIBLE);
                mMeterDataYearUnderline.setVisibility(View.INVISIBLE);
                // 2592000 / 120 = 21600 samples, a 30-day month.
                addLimitsWhenChartChange(2592000 / sampleInterval, 0);
                SPUtils.put(BaseApplication.getContext(), "DB_VERSION" + mWoDevice.mDeviceMac, 3);
                labelLevel = 3;
            }
        });
        mMeterDataYear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setScalePoints(mTemLineChar, 25920f, mTemLineChar.getXChartMax());
                setScalePoints(mHumidityLineChar, 25920f, mHumidityLineChar.getXChartMax());
                mMeterDataHourUnderline.setVisibility(View.INVISIBLE);
                mMeterDataDayUnderline.setVisibility(View.INVISIBLE);
                mMeterDataWeekUnderline.setVisibility(View.INVISIBLE);
                mMeterDataMonthUnderline.setVisibility(View.INVISIBLE);
                mMeterDataYearUnderline.setVisibility(View.VISIBLE);
                // 31104000 / 120 = 259200 samples, a 360-day year. showYear is set after the
                // recalculation for the same reason as showWeek.
                addLimitsWhenChartChange(31104000 / sampleInterval, 0);
                SPUtils.put(BaseApplication.getContext(), "DB_VERSION" + mWoDevice.mDeviceMac, 4);
                labelLevel = 4;
                showWeek = false;
                showYear = true;
            }
        });
        // The sets survive view recreation. They are only created if missing, so already loaded
        // data is not dropped.
        if (null == temChartDataList || null == humChartDataList) {
            temChartDataList = retEntrySortSet();
            humChartDataList = retEntrySortSet();
        }
    }

    private SortedSet<DataEntry> retEntrySortSet() {
        return new TreeSet<>();
    }

    private void exportData() {
        mActivity.onFragmentInteraction(39, "", mWoDevice, new OnSettingFragmentListener.ResultCallback() {
            @Override
            public void success(String result, WoDevice device) {

            }

            @Override
            public void fail(int type, int errorCode) {

            }
        });
    }

    /**
     * Only the X scale is copied; the destination keeps its own Y scale and translation until
     * moveViewToX aligns its left edge with the source.
     */
    private void syncCharts(LineChart srcChart, LineChart dstChart) {
        float[] srcVals = new float[9];
        float[] dstVals = new float[9];
        Matrix srcMatrix;
        Matrix dstMatrix;
        // get src chart translation matrix:
        srcMatrix = srcChart.getViewPortHandler().getMatrixTouch();
        srcMatrix.getValues(srcVals);
        // get dst chart translation matrix:
        dstMatrix = dstChart.getViewPortHandler().getMatrixTouch();
        dstMatrix.getValues(dstVals);
        // apply X axis scaling and position to dst chart:
        dstVals[Matrix.MSCALE_X] = srcVals[Matrix.MSCALE_X];
        Logger.i(TAG, "destVals MTRANS X: " + dstVals[Matrix.MTRANS_X] + " lowestVisibleX: " + srcChart.getLowestVisibleX());
        dstMatrix.setValues(dstVals);
        // refresh with invalidate=true applies the edited matrix and redraws. Without it the
        // values written to the matrix would not take effect.
        dstChart.getViewPortHandler().refresh(dstMatrix, dstChart, true);
        dstChart.moveViewToX(srcChart.getLowestVisibleX());
    }

    public void hideLoadingView() {
        if (null != mLoadingTv) {
            mLoadingTv.setVisibility(View.GONE);
        }
        // Restoring the saved range is delayed 500 ms after loading finishes, presumably so charts
        // have laid out. initEnterPager runs its restore only once.
        mHandler.postDelayed(this::initEnterPager, 500);
    }

    private void initView() {
        boolean isMeterCloud = false;
        if (mWoDevice != null) {
            isMeterCloud = LocalData.getInstance(getActivity()).isMeterCloudService(mWoDevice.mDeviceMac);
        } else {
            WoUtils.logInstalBugAndFirebase("mWoDevice == null " + "initView");
        }
        // mWoDevice is dereferenced here even after the null branch above logs, so initView still
        // requires a device.
        Logger.i(TAG, "meterCloudService:" + mWoDevice.mDeviceMac + ";" + isMeterCloud);

        if (isMeterCloud) {
            // cloud service devices cannot clear their data here
            mSettingClearDataView.setEnabled(false);
        }
        initLineChar(mTemLineChar, 1, -20f, 60f);
        initLineChar(mHumidityLineChar, 0, 1f, 99f);
        mMeterDataHourUnderline.setVisibility(View.INVISIBLE);
        mMeterDataDayUnderline.setVisibility(View.INVISIBLE);
        mMeterDataWeekUnderline.setVisibility(View.INVISIBLE);
        mMeterDataMonthUnderline.setVisibility(View.INVISIBLE);
        // Marker kind 1 is Celsius and 2 is Fahrenheit for temperature, and 0 is humidity. The
        // same 0/1/2 split is used by addTopBottomLimit and addAverageLimit.
        mTempMarker = new MyMarkerView(getActivity(), R.layout.chart_custom_marker_view, mBasicTimeStamp, unit == 0 ? 1 : 2);
        mTemLineChar.setMarker(mTempMarker);
        mHumidityMarker = new MyMarkerView(getActivity(), R.layout.chart_custom_marker_view, mBasicTimeStamp, 0);
        mHumidityLineChar.setMarker(mHumidityMarker);
        Log.i(TAG, "init dataSet");
        // Each chart starts with one empty data set so later code can always address data set
        // index 0.
        ArrayList<Entry> values = new ArrayList<>();
        ArrayList<ILineDataSet> dataSets = new ArrayList<>();
        LineDataSet set1;
        set1 = new LineDataSet(values, "T");
        dataSetAttribute(set1);
        dataSets.add(set1); // add the data sets
        LineData data = new LineData(dataSets);
        mTemLineChar.setVisibleXRangeMinimum(minScaleXrange);
        mTemLineChar.setData(data);
        values = new ArrayList<>();
        dataSets = new ArrayList<>();
        set1 = new LineDataSet(values, "H");
        dataSetAttribute(set1);
        dataSets.add(set1); // add the data sets
        data = new LineData(dataSets);
        mHumidityLineChar.setVisibleXRangeMinimum(minScaleXrange);
        mHumidityLineChar.setData(data);

        // With no data, the summary shows 0 samples and the time of x = 0, i.e. the base timestamp
        // itself.
        initSummaryText(0);
    }

    private void initLineChar(LineChart mLineChar, int weight, float min, float max) {
        mLineChar.setTouchEnabled(true);
        mLineChar.setDragEnabled(true);
        // Zoom starts disabled and is enabled by updateData only once at least 20 points exist. Y
        // drag and zoom stay off throughout.
        mLineChar.setScaleEnabled(false);
        mLineChar.setScaleXEnabled(false);
        mLineChar.setScaleYEnabled(false);
        mLineChar.setPinchZoom(false);
        mLineChar.setDoubleTapToZoomEnabled(false);
        mLineChar.setDragDecelerationEnabled(true);
        mLineChar.setDragYEnabled(false);
        mLineChar.setDragDecelerationFrictionCoef(0.1f);
        mLineChar.setAutoScaleMinMaxEnabled(true);
        mLineChar.setDrawBorders(true);
        mLineChar.setBorderColor(getResources().getColor(R.color.text_grey));
        if (mWoDevice != null) {
            LocalData.getInstance(getActivity()).isMeterCloudService(mWoDevice.mDeviceMac);
        } else {
            WoUtils.logInstalBugAndFirebase("mWoDevice == null " + "initLineChar");
        }
        int textSize = 1000;
        mLineChar.setRenderer(new MyLineLegendRenderer(mLineChar, mLineChar.getAnimator(), mLineChar.getViewPortHandler(), textSize, Color.RED));
        mLineChar.setVisibleXRangeMinimum(minScaleXrange);
        Logger.i(TAG, "x range:" + mLineChar.getXAxis().mAxisRange);
        mLineChar.animateXY(500, 500);
        mLineChar.setNoDataText("No Data！");
        Description description = new Description();
        description.setText("");
        description.setYOffset(-10);
        description.setXOffset(-10);
        mLineChar.setDescription(description);
        mLineChar.setDrawBorders(true);
        mLineChar.setBorderColor(getResources().getColor(R.color.text_grey));
        mLineChar.setPinchZoom(false);
        XAxis xAxis = mLineChar.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        //和min搭配使用不然最小值总是负数
        xAxis.setAxisMinimum(0f);

        xAxis.setGranularityEnabled(true);
        xAxis.setGranularity(30f);

        xAxis.setDrawAxisLine(true);
        xAxis.setDrawGridLines(true);
        xAxis.setAxisLineColor(Color.GRAY);
        xAxis.setDrawGridLinesBehindData(true);
        xAxis.setCenterAxisLabels(false);
        //不使label在边上出现缺失
        xAxis.setAvoidFirstLastClipping(true);
        xAxis.setLabelCount(2, true);
        // Axis values are second offsets. Rounding them to whole seconds before formatting keeps
        // labels on exact minutes.
        xAxis.setValueFormatter((v, a) -> {
            return createXText(Math.round(v));
        });

        YAxis mAxisRight = mLineChar.getAxisRight();
        mAxisRight.setEnabled(false);

        mLineChar.getAxisLeft().setDrawLabels(false);
        mLineChar.getAxisLeft().setAxisLineColor(Color.TRANSPARENT);
        mLineChar.getAxisLeft().setSpaceTop(0f);
        mLineChar.getAxisLeft().setSpaceBottom(0f);
        mLineChar.getAxisLeft().setMaxWidth(0f);
        mLineChar.getAxisLeft().setCenterAxisLabels(false);
        mLineChar.getAxisLeft().setDrawGridLines(false);
        mLineChar.getAxisLeft().setDrawGridLinesBehindData(true);
        mLineChar.getAxisLeft().setValueFormatter(new DefaultAxisValueFormatter(weight));

        Legend legend = mLineChar.getLegend();
        legend.setForm(Legend.LegendForm.NONE);
        legend.setEnabled(false);

        mLineChar.getAxisLeft().setStartAtZero(false);
    }

    private void updateStartEndDate() {
        float higGraphX = mTemLineChar.getHighestVisibleX();
        float lowGraphX = mTemLineChar.getLowestVisibleX();

        // Visible x bounds are offsets, so the base is added back before converting epoch seconds
        // to local time in the device's default zone.
        long tempLong = (long) (mBasicTimeStamp + higGraphX);
        long tempLongLow = (long) (mBasicTimeStamp + lowGraphX);

        LocalDateTime localDateTime;

        try {
            localDateTime = LocalDateTime.ofInstant(Instant.ofEpochSecond(tempLong), DateTimeUtils.toZoneId(TimeZone.getDefault()));

            String stringBuilder = String.format(Locale.getDefault(), "%02d:%02d", localDateTime.getHour(), localDateTime.getMinute()) + "\n" +
                    String.format(Locale.getDefault(), "%s-%02d-%02d", localDateTime.getYear(), localDateTime.getMonthValue(), localDateTime.getDayOfMonth());
            mHumidityDateEndTv.setText(stringBuilder);
            mTemDateEndTv.setText(stringBuilder);

            localDateTime = LocalDateTime.ofInstant(Instant.ofEpochSecond(tempLongLow), DateTimeUtils.toZoneId(TimeZone.getDefault()));

            stringBuilder = String.format(Locale.getDefault(), "%02d:%02d", localDateTime.getHour(), localDateTime.getMinute()) + "\n" +
                    String.format(Locale.getDefault(), "%s-%02d-%02d", localDateTime.getYear(), localDateTime.getMonthValue(), localDateTime.getDayOfMonth());

            mHumidityDateStartTv.setText(stringBuilder);
            mTemDateStartTv.setText(stringBuilder);
        } catch (DateTimeException e) {
            e.printStackTrace();
        }
    }

    public void updateNumber(int total, int curLoad) {
        if (!isVisible()) {
            return;
        }
        NumberFormat percent = NumberFormat.getPercentInstance();

        // Shown as a percent of total, e.g. curLoad 30 of total 120 gives "25%" in the default
        // locale.
        mLoadingTv.setText(getResources().getString(R.string.text_loading) + percent.format(curLoad * 1f / total));
    }

    public synchronized void updateBasicTime(long basicTime) {
        Log.i(TAG, "basicTimeStamp:" + basicTime);
        // A new base is accepted only while none is set, or when it is not later than the current
        // one and moves back by at most a third of it. For example, with a base of 900 a new value
        // of 700 is taken, but 500 is ignored because 400 > 300.
        if (mBasicTimeStamp != 0 && (basicTime > mBasicTimeStamp || mBasicTimeStamp - basicTime > mBasicTimeStamp / 3)) {
            return;
        }
        if (mHandler == null) {
            mHandler = new Handler();
        }
        // The base is swapped on the handler's thread, so entries queued before this runnable
        // still use the old offset. If the markers are not built yet, only the field is updated.
        mHandler.post(() -> {
            mBasicTimeStamp = basicTime;
            if (null == mHumidityMarker) {
                return;
            }
            mHumidityMarker.updateBaseTime(basicTime);
            mTempMarker.updateBaseTime(basicTime);
        });
    }

    /**
     * Only the cached samples are emptied. The charts keep their current data until the next
     * updateData.
     */
    public void clearData() {
        if (null == temChartDataList || null == humChartDataList) {
            temChartDataList = retEntrySortSet();
            humChartDataList = retEntrySortSet();
        }
        temChartDataList.clear();
        humChartDataList.clear();
    }

    public synchronized void updateData(List<MeterDataBean> meterDataList, int total, int start, int count) {
        if (mWoDevice != null) {
            LocalData.getInstance(getActivity()).isMeterCloudService(mWoDevice.mDeviceMac);
        } else {
            WoUtils.logInstalBugAndFirebase("mWoDevice == null " + "updateData");
        }
        if (mTemLineChar == null || mHumidityLineChar == null) {
            Logger.i(TAG, "lineChart is null!");
            return;
        }


        if (null == temChartDataList || null == humChartDataList) {
            temChartDataList = retEntrySortSet();
            humChartDataList = retEntrySortSet();
        }

        if (unit == 0) {
            // count is an exclusive end index into meterDataList, not a number of items. Rows from
            // start to count - 1 are appended to the sets already held, so repeated calls grow the
            // sets.
            for (int i = start; i < count; i++) {
                // X is seconds since mBasicTimeStamp, so every chart x value, axis label and date
                // text adds the base back. Changing the base without rebuilding the sets shifts
                // every existing point.
                DataEntry dataEntry = new DataEntry(meterDataList.get(i).timeStamp - mBasicTimeStamp, (float) meterDataList.get(i).temperature);
                temChartDataList.add(dataEntry);
                humChartDataList.add(new DataEntry(meterDataList.get(i).timeStamp - mBasicTimeStamp, (float) meterDataList.get(i).humidity));
            }
        } else {
            for (int i = start; i < count; i++) {
                temChartDataList.add(new DataEntry(meterDataList.get(i).timeStamp - mBasicTimeStamp, (float) Utils.celsiusToFahrenheit(meterDataList.get(i).temperature)));
                humChartDataList.add(new DataEntry(meterDataList.get(i).timeStamp - mBasicTimeStamp, (float) meterDataList.get(i).humidity));
            }
        }


        LineData data = mTemLineChar.getLineData();
        if (data == null) {
            data = new LineData();
            mTemLineChar.setData(data);
        }
        // Both charts are rebuilt from the full sorted sets each call, so the line always follows
        // ascending x whatever order the rows arrived in.
        data.clearValues();
        LineDataSet set = new LineDataSet(new ArrayList<>(), "T");
        dataSetAttribute(set);
        data.addDataSet(set);
        DataEntry aa = temChartDataList.isEmpty() ? null : temChartDataList.first();
        for (DataEntry dataEntry : temChartDataList) {
            data.addEntry(dataEntry, 0);
        }
        data = mHumidityLineChar.getLineData();

        if (data == null) {
            data = new LineData();
            mHumidityLineChar.setData(data);
        }
        data.clearValues();
        set = new LineDataSet(new ArrayList<>(), "H");
        dataSetAttribute(set);
        data.addDataSet(set);
        aa = humChartDataList.isEmpty() ? null : humChartDataList.first();
        for (DataEntry dataEntry : humChartDataList) {
            data.addEntry(dataEntry, 0);
        }

        int k = 0;
        Logger.i(TAG, "k = " + k);
        // Below 20 points (minShowPointNum) zooming is turned off and circles mark each sample.
        // From 20 points on, X-only zoom is enabled, bounded by a minimum visible span of 20 * 120
        // = 2400 s.
        if (mTemLineChar.getData().getEntryCount() < 1) {
            mHumidityLineChar.clear();
            mTemLineChar.clear();
            mTemLineChar.getXAxis().removeAllLimitLines();
            mHumidityLineChar.getXAxis().removeAllLimitLines();

            mTemLineChar.setScaleEnabled(false);
            mTemLineChar.setScaleXEnabled(false);
            mTemLineChar.setScaleYEnabled(false);

            mHumidityLineChar.setScaleEnabled(false);
            mHumidityLineChar.setScaleXEnabled(false);
            mHumidityLineChar.setScaleYEnabled(false);
        } else if (mTemLineChar.getData().getEntryCount() < minShowPointNum) {
            ((LineDataSet) mTemLineChar.getData().getDataSetByIndex(0)).setDrawCircles(true);
            ((LineDataSet) mHumidityLineChar.getData().getDataSetByIndex(0)).setDrawCircles(true);
            mTemLineChar.setScaleEnabled(false);
            mTemLineChar.setScaleXEnabled(false);
            mTemLineChar.setScaleYEnabled(false);

            mHumidityLineChar.setScaleEnabled(false);
            mHumidityLineChar.setScaleXEnabled(false);
            mHumidityLineChar.setScaleYEnabled(false);
            mTemLineChar.setVisibleXRangeMinimum(1.0f);
            mHumidityLineChar.setVisibleXRangeMinimum(1.0f);
            mTemLineChar.moveViewToX(0);
            mHumidityLineChar.moveViewToX(0);
            addLimitsWhenChartChange(-1, 1);
        } else {
            ((LineDataSet) mTemLineChar.getData().getDataSetByIndex(0)).setDrawCircles(false);
            ((LineDataSet) mHumidityLineChar.getData().getDataSetByIndex(0)).setDrawCircles(false);

            mTemLineChar.setScaleEnabled(true);
            mTemLineChar.setScaleXEnabled(true);
            mTemLineChar.setScaleYEnabled(false);

            mHumidityLineChar.setScaleEnabled(true);
            mHumidityLineChar.setScaleXEnabled(true);
            mHumidityLineChar.setScaleYEnabled(false);

            mTemLineChar.setVisibleXRangeMinimum(minScaleXrange);
            mHumidityLineChar.setVisibleXRangeMinimum(minScaleXrange);
            addLimitsWhenChartChange(-1, 1);
            // With fewer than 100 points the whole range fits on screen. With 100 or more, the
            // current zoom is kept.
            if (mTemLineChar.getData().getEntryCount() < 100) {
                mTemLineChar.fitScreen();
                mHumidityLineChar.fitScreen();
            }
        }
        // Offsets are reset before notifyDataSetChanged so the chart recomputes its view port
        // against the new data ranges.
        mTemLineChar.resetViewPortOffsets();
        mHumidityLineChar.resetViewPortOffsets();
        mTemLineChar.notifyDataSetChanged();
        mTemLineChar.invalidate();

        mHumidityLineChar.notifyDataSetChanged();
        mHumidityLineChar.invalidate();
        // The summary shows the number of temperature samples held, not the number in this batch.
        initSummaryText(temChartDataList.size());
    }

    private void dataSetAttribute(LineDataSet set) {
        set.setMode(LineDataSet.Mode.LINEAR);
        set.setCubicIntensity(0.1f);
        set.setDrawCircles(false);
        set.setLineWidth(2f);
        set.setCircleRadius(2f);
        set.setCircleColor(getResources().getColor(R.color.new_chart_color));
        set.setColor(getResources().getColor(R.color.new_chart_color));
        set.setFillColor(Color.BLUE);
        set.setFillAlpha(100);
        set.setDrawValues(false);
        set.enableDashedHighlightLine(10f, 5f, 0f);
        set.setHighLightColor(getResources().getColor(R.color.text_grey));
        set.setHighlightLineWidth(0.5f);
        set.setDrawHighlightIndicators(true);
        set.setDrawHorizontalHighlightIndicator(true);
        set.setDrawFilled(false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * 显示信息的通用base
     */
    public void showMessage(String msg) {
        if (mToast == null) {
            mToast = Toast.makeText(getActivity(), msg, Toast.LENGTH_LONG);
        }
        mToast.setText(msg);
        mToast.show();
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

    @Override
    protected void lazyLoad() {
        Log.i(TAG, "lazyLoad");
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        Log.i(TAG, "onVisible");
    }

    /**
     * The scales value is halved, and the touch matrix X scale becomes maxScaleX / (scales / 2).
     * For example, the day button's 72 gives maxScaleX / 36.
     */
    private void setScalePoints(LineChart mLineChar, float scales, float centerXPosition) {
        if (mLineChar == null || mLineChar.getData() == null) {
            return;
        }
        if (mLineChar.getData().getEntryCount() < 1) {
            return;
        }
        scales /= 2;
        // With fewer than 20 samples the minimum span shrinks to count * 120 s, so small data sets
        // can still be zoomed to fit.
        if (humChartDataList.size() < minShowPointNum) {
            mLineChar.setVisibleXRangeMinimum(humChartDataList.size() * sampleInterval);
        } else {
            mLineChar.setVisibleXRangeMinimum(minScaleXrange);
        }

        ViewPortHandler viewPortHandler = mLineChar.getViewPortHandler();

        // set matrix to apply scaling
        Matrix touchMatrix = viewPortHandler.getMatrixTouch();
        float[] matrixValues = new float[9];

        touchMatrix.getValues(matrixValues);

        matrixValues[Matrix.MSCALE_X] = viewPortHandler.getMaxScaleX() / scales;

        touchMatrix.setValues(matrixValues);

        viewPortHandler.refresh(touchMatrix, mLineChar, true);
        // moveViewToX with getXChartMax puts the newest data at the left edge, and the chart
        // clamps it to the end of the range.
        mLineChar.moveViewToX(centerXPosition);
    }

    private void initSummaryText(int size) {
        DataEntry dataEntry = null;
        if (temChartDataList != null && temChartDataList.size() > 0) {
            // The summary uses the newest temperature sample's time. With no samples, it falls
            // back to x = 0.
            dataEntry = temChartDataList.last();
        } else {
            dataEntry = new DataEntry(0, 0);
        }
        long tempLong = Math.round(dataEntry.getX()) + mBasicTimeStamp;
        LocalDateTime dateTime = LocalDateTime.ofInstant(Instant.ofEpochSecond(tempLong), DateTimeUtils.toZoneId(TimeZone.getDefault()));
        DateTimeFormatter formatter = DateTimeFormatter.ofPattern("MMM", Locale.getDefault());
        String strMonth = dateTime.format(formatter);
        String tempSecond = String.format(getResources().getString(R.string.string_meter_summary_date), dateTime.getYear(), strMonth, dateTime.getDayOfMonth());

        String textSample = size + " " + getResources().getString(R.string.text_meter_data_fragment_sample_saved_sub);
        String textTime = "";
        String sampleTextSecond = String.format(Locale.getDefault(), "%02d:%02d", dateTime.getHour(), dateTime.getMinute());
        textTime = tempSecond + " " + sampleTextSecond;

        mAppCompatTextView5.setText(textSample);
        mAppCompatTextView6.setText(textTime);
    }

    /*
     * Average of the visible range, or of the last currentCount samples when currentCount > 0.
     */
    private float getAverageNum(LineChart lineChart, SortedSet<DataEntry> dataEntrySortedSet, int currentCount, int index) throws NoSuchElementException {
        float rst = Float.NaN;
        if (lineChart == null || lineChart.getData() == null) {
            return rst;
        }
        if (dataEntrySortedSet == null) {
            return rst;
        }
        // By default the window is the visible range, extended right by index samples. With
        // currentCount > 0 it is instead the last currentCount samples ending at the data's max x.
        // For example, 30 samples ending at 7200 give [3600, 7200].
        int startRange = Math.round(lineChart.getLowestVisibleX());
        int endRange = Math.round(lineChart.getHighestVisibleX()) + index * sampleInterval;
        if (currentCount > 0) {
            endRange = Math.round(lineChart.getData().getXMax());
            startRange = Math.round(lineChart.getData().getXMax() - currentCount * sampleInterval);
        }

        // If either bound is not positive, such as a window reaching before the base, the whole
        // range from 0 to max x is used.
        if (endRange <= 0 || startRange <= 0) {
            endRange = Math.round(lineChart.getData().getXMax());
            startRange = 0;
        }

        float result = 0;
        // Bounds default to the set's ends. Each scan picks the first entry at or past the limit.
        DataEntry entryStart = dataEntrySortedSet.first();
        DataEntry entryEnd = dataEntrySortedSet.last();
        for (DataEntry dataEntry : dataEntrySortedSet) {
            if (dataEntry.getX() >= startRange) {
                entryStart = dataEntry;
                break;
            }
        }
        for (DataEntry dataEntry : dataEntrySortedSet) {
            if (dataEntry.getX() >= endRange) {
                entryEnd = dataEntry;
                break;
            }
        }

        // subSet excludes entryEnd, so the entry at or just past the end bound is not averaged.
        // Equal start and end give an empty subset and NaN.
        SortedSet<DataEntry> dataCalculate = dataEntrySortedSet.subSet(entryStart, entryEnd);
        if (dataCalculate != null) {
            Logger.d(TAG, dataCalculate.size());
        }
        for (DataEntry entry : dataCalculate) {
            result += entry.getY();
        }
        if (dataCalculate.size() > 0) {
            rst = result / dataCalculate.size();
        }

        return rst;
    }

    private void addTopBottomLimit(LineChart lineChart, int type) {
        if (lineChart == null || lineChart.getData() == null) {
            return;
        }
        if (lineChart.getData().getEntryCount() < 1) {
            return;
        }
        // getYMin stays at Float.MAX_VALUE, and getYMax at -Float.MAX_VALUE, until values are
        // computed. Such a chart gets no min/max text.
        if (lineChart.getData().getYMin() >= Float.MAX_VALUE) {
            return;
        }
        if (lineChart.getData().getYMax() <= -Float.MAX_VALUE) {
            return;
        }

        // Both charts' min/max views are made visible, though only one pair gets text per call.
        // addLimitsWhenChartChange hides all four first.
        mTempMaxTv.setVisibility(View.VISIBLE);
        mTempMinTv.setVisibility(View.VISIBLE);

        mHumidityMaxTv.setVisibility(View.VISIBLE);
        mHumidityMinTv.setVisibility(View.VISIBLE);
        int tempType = 0;
        if (type == 0) {  //湿度
            tempType = 0;
        } else {    //温度
            if (unit == 0) {
                tempType = 1;
            } else {
                tempType = 2;
            }
        }
        switch (tempType) {
            case 0:
                // Min and max come from the chart's current data, not from the averaging window.
                mHumidityMaxTv.setText(String.format("%s %.0f%%", "max", lineChart.getData().getYMax()));
                mHumidityMinTv.setText(String.format("%s %.0f%%", "min", lineChart.getData().getYMin()));
                break;
            case 1:
                mTempMaxTv.setText(String.format("%s %.1f°C", "max", lineChart.getData().getYMax()));
                mTempMinTv.setText(String.format("%s %.1f°C", "min", lineChart.getData().getYMin()));
                break;
            case 2:
                mTempMaxTv.setText(String.format("%s %.1f°F", "max", lineChart.getData().getYMax()));
                mTempMinTv.setText(String.format("%s %.1f°F", "min", lineChart.getData().getYMin()));
                break;
            default:
                mTempMaxTv.setVisibility(View.GONE);
                mTempMinTv.setVisibility(View.GONE);

                mHumidityMaxTv.setVisibility(View.GONE);
                mHumidityMinTv.setVisibility(View.GONE);
                break;
        }
    }


    private void addAverageLimit(LineChart lineChart, float rst, int type) {
        if (lineChart == null || lineChart.getData() == null) {
            return;
        }
        int tempType = 0;
        if (type == 0) {  //湿度
            tempType = 0;
        } else {    //温度
            if (unit == 0) {
                tempType = 1;
            } else {
                tempType = 2;
            }
        }
        LimitLine leftLimit;
        switch (tempType) {
            case 0:
                leftLimit = new LimitLine(rst, String.format("%s %.0f%%", getResources().getString(R.string.text_average), rst));
                break;
            case 1:
                leftLimit = new LimitLine(rst, String.format("%s %.1f°C", getResources().getString(R.string.text_average), rst));
                break;
            case 2:
                leftLimit = new LimitLine(rst, String.format("%s %.1f°F", getResources().getString(R.string.text_average), rst));
                break;
            default:
                leftLimit = new LimitLine(2333, "error");
                break;
        }
        leftLimit.setLabelPosition(LimitLine.LimitLabelPosition.LEFT_TOP);
        leftLimit.setLineColor(getResources().getColor(R.color.text_grey));
        leftLimit.setTextColor(getResources().getColor(R.color.text_grey));
        leftLimit.setTextSize(12f);
        // Limit lines accumulate. Callers clear them first, as addLimitsWhenChartChange does.
        lineChart.getAxisLeft().addLimitLine(leftLimit);
        lineChart.getAxisLeft().setDrawLimitLinesBehindData(true);
        lineChart.getAxisLeft().setDrawAxisLine(true);
    }

    private void addLimitsWhenChartChange(int currentCount, int index) {
        // Recomputes all overlays from scratch. Old limit lines and min/max views are cleared
        // first so each call leaves exactly one average line per chart.
        mTemLineChar.getAxisLeft().removeAllLimitLines();
        mHumidityLineChar.getAxisLeft().removeAllLimitLines();
        mTempMaxTv.setVisibility(View.GONE);
        mTempMinTv.setVisibility(View.GONE);

        mHumidityMaxTv.setVisibility(View.GONE);
        mHumidityMinTv.setVisibility(View.GONE);
        updateStartEndDate();
        float tempAverage = Float.NaN;
        float rst = Float.NaN;
        try {
            // An empty set makes first() or last() throw NoSuchElementException. The average then
            // stays NaN and no average line is drawn.
            tempAverage = getAverageNum(mTemLineChar, temChartDataList, currentCount, index);
        } catch (NoSuchElementException e) {

        }
        if (unit == 0) {
            addTopBottomLimit(mTemLineChar, 1);
        } else {
            addTopBottomLimit(mTemLineChar, 2);
        }
        if (!Float.isNaN(tempAverage)) {
            addAverageLimit(mTemLineChar, tempAverage, 1);
        }
        try {
            rst = getAverageNum(mHumidityLineChar, humChartDataList, currentCount, index);
        } catch (NoSuchElementException e) {

        }
        // Humidity min/max text only appears when its average was computable, whereas temperature
        // min/max does not depend on the average.
        if (!Float.isNaN(rst)) {
            addTopBottomLimit(mHumidityLineChar, 0);
            addAverageLimit(mHumidityLineChar, rst, 0);
        }
        setShowLabels(mTemLineChar);
        setShowLabels(mHumidityLineChar);
        showWeek = false;
        showYear = false;
    }

    private void setShowLabels(LineChart lineChart) {
        if (lineChart == null || lineChart.getData() == null) {
            return;
        }
        // The visible span in seconds chooses a label step. For example, 3600 s < 6300 gives 3600
        // / 60 / 15 = 4, hence 6 labels every 15 minutes. A 604800 s week gives 604800 / 86400 / 2
        // = 3, hence 5 labels.
        long diff = Math.round(lineChart.getHighestVisibleX() - lineChart.getLowestVisibleX());
        // A negative visible span falls back to the full data range.
        if (diff < 0) {
            diff = Math.round(lineChart.getData().getXMax() - lineChart.getData().getXMin());
        }
        long divLabels = 0;
        if (diff < 6300) {
            divLabels = diff / 60 / 15;
        } else if (diff < 12600) {
            divLabels = diff / 60 / 30;
        } else if (diff < 25200) {
            divLabels = diff / 60 / 60;
        } else if (diff < 50400) {
            divLabels = diff / 60 / 120;
        } else if (diff < 172800) {
            divLabels = diff / 60 / 360;
        } else if (diff < 604800) {
            divLabels = diff / 60 / 1440;
        } else if (diff < 1209600) {
            divLabels = diff / 60 / 60 / 24 / 2;
        } else if (diff < 4233600) {
            divLabels = diff / 60 / 60 / 24 / 7;
        } else if (diff < 9072000) {
            divLabels = diff / 60 / 60 / 24 / 15;
        } else {
            divLabels = diff / 60 / 60 / 24 / 30;
        }

        // Capped at 11 so the axis shows at most 13 labels, which is the count createXText checks
        // (over 10) to switch to month-only text.
        if (divLabels > 11) {
            divLabels = 11;
        }

        // force=true spaces labels evenly, so the first and last mark the visible ends.
        lineChart.getXAxis().setLabelCount((int) divLabels + 2, true);
        Logger.d(TAG, "label number: " + divLabels);
    }

    /**
     * Label style follows the temperature chart's visible span, which matches the humidity chart
     * while the two are kept in sync.
     */
    private String createXText(long valueDiff) {
        long diff = Math.round(mTemLineChar.getHighestVisibleX() - mTemLineChar.getLowestVisibleX());
        if (diff < 0) {
            diff = Math.round(mTemLineChar.getData().getXMax() - mTemLineChar.getData().getXMin());
        }

        long tempLong = Math.round(valueDiff) + mBasicTimeStamp;
        LocalDateTime localDateTime = LocalDateTime.ofInstant(Instant.ofEpochSecond(tempLong), DateTimeUtils.toZoneId(TimeZone.getDefault()));
        String ret = "";

        // Weekday names are used only when the span is within 30 minutes of 604800 s and the week
        // flag is set. Month names apply within 30 minutes of 365 days with the year flag. Spans
        // under 2 days use HH:mm, and anything else uses "MMM dd".
        if (Math.abs(diff - DateUtils.WEEK_IN_MILLIS / 1000) < DateUtils.MINUTE_IN_MILLIS / 1000 * 30 && showWeek) {
            // Names are forced to English regardless of the device locale.
            ret = String.format(Locale.getDefault(), "%s", localDateTime.getDayOfWeek().getDisplayName(TextStyle.SHORT, Locale.ENGLISH));
            return ret;
        } else if (Math.abs(diff - 365 * DateUtils.DAY_IN_MILLIS / 1000) < DateUtils.MINUTE_IN_MILLIS / 1000 * 30 && showYear) {
            ret = String.format(Locale.getDefault(), "%s", localDateTime.getMonth().getDisplayName(TextStyle.SHORT, Locale.ENGLISH));
            return ret;
        } else if (diff < 2 * DateUtils.DAY_IN_MILLIS / 1000) {
            ret = String.format(Locale.getDefault(), "%02d:%02d", localDateTime.getHour(), localDateTime.getMinute());
            return ret;
        }
        if (mTemLineChar.getXAxis().getLabelCount() > 10) {
            ret = String.format(Locale.getDefault(), "%s", localDateTime.getMonth().getDisplayName(TextStyle.SHORT, Locale.ENGLISH));
            return ret;
        }
        ret = String.format(Locale.getDefault(), "%s %02d", localDateTime.getMonth().getDisplayName(TextStyle.SHORT, Locale.ENGLISH), localDateTime.getDayOfMonth());
        return ret;

    }

    private void initEnterPager() {
        if (enterPager) {
            return;
        }
        // Only replays the saved range while the fragment is shown and data exists. Otherwise a
        // later hideLoadingView call can try again, since enterPager stays false.
        if (isVisible && !isHidden() && !isRemoving()) {
            if (null != mMeterDataYear && temChartDataList != null && temChartDataList.size() >= 1) {
                enterPager = true;
                Logger.d(TAG, "initEnterPager");
                // performClick runs the same path as a user tap, including re-saving the same
                // level.
                if (labelLevel == 0) {
                    mMeterDataHour.performClick();
                } else if (labelLevel == 1) {
                    mMeterDataDay.performClick();
                } else if (labelLevel == 2) {
                    mMeterDataWeek.performClick();
                } else if (labelLevel == 3) {
                    mMeterDataMonth.performClick();
                } else if (labelLevel == 4) {
                    mMeterDataYear.performClick();
                }

            }
        }
    }
}
