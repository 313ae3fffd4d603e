package com.valvodor.switchbot.wodevice.curtain.guide;

import android.content.Intent;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.bingoogolapple.bgabanner.BGAGuideLinkageLayout;

import com.afollestad.materialdialogs.MaterialDialog;
import com.valvodor.switchbot.BaseActivity;
import com.valvodor.switchbot.R;
import com.valvodor.switchbot.UI.MyBGABanner;
import com.valvodor.switchbot.bean.WoDevice;
import com.valvodor.switchbot.http.HttpCallBack;
import com.valvodor.switchbot.http.HttpUtils;
import com.valvodor.switchbot.logger.Logger;
import com.valvodor.switchbot.wodevice.curtain.initial.CurtainCalibrationActivity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Banner guide for rod curtains. The style comes from the intent extra "type" (1..5, matching
 * GROMMET..BACK_TAB), and unknown values fall back to grommet.
 */
public class CurtainUserGuideRomanActivity extends BaseActivity {

    private static final int START_ACTIVITY_INITIALIZED = 0;

    @BindView(R.id.toolbar_title)
    AppCompatTextView mToolbarTitle;

    @BindView(R.id.bga_banner)
    MyBGABanner mBgaBanner;

    @BindView(R.id.confirm_btn)
    TextView mConfirmBtn;

    @BindView(R.id.bga_ll)
    BGAGuideLinkageLayout mBgaLl;

    @BindView(R.id.toolbar_roman_skip)
    AppCompatTextView toolbar_roman_skip;

    WoDevice mItem;

    int[] drawableCount = new int[]{};
    int[] textCount = new int[]{};
    int type = 0;

    public final static int GROMMET = 1;
    public final static int GROMMET_ALTER = 2;
    public final static int RING_TOP = 3;
    public final static int TAB_TOP = 4;
    public final static int BACK_TAB = 5;

    /**
     * Per-page counts: entry j is how many images (0..2) or texts (0..2) page j uses from the flat
     * resource array. Each image array and its text array must have the same length, which sets
     * the page count.
     */
    private final static int[] grommetImage = {1, 1, 1, 1, 2, 1};
    private final static int[] grommetAltImage = {0, 1, 1, 1, 1, 2, 1, 2, 1, 2, 1, 2, 1};
    private final static int[] ringTopImage = {1, 1, 1, 1, 2, 1};
    private final static int[] tabTopImage = {1, 1, 1, 2, 2, 1, 2, 1};
    private final static int[] backTabImage = {1, 1, 1, 2, 2, 1, 2, 1};

    private final static int[] grommetText = {1, 2, 1, 1, 2, 1};
    private final static int[] grommetAltText = {1, 1, 2, 1, 1, 2, 1, 2, 1, 2, 1, 2, 1};
    private final static int[] ringTopText = {1, 2, 1, 1, 2, 1};
    private final static int[] tabTopText = {1, 2, 1, 2, 2, 1, 2, 1};
    private final static int[] backTabText = {1, 2, 1, 2, 2, 1, 2, 1};

    /**
     * Style names sent to the server, indexed by type-1, so the order must follow
     * GROMMET..BACK_TAB.
     */
    private final static String[] curtainsytleText = {"rod-grommet","rod-grommetalt","rod-ringtop","rod-tabtop","rod-backtab"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_curtain_user_guide_roman);
        ButterKnife.bind(this);
        // Default result is OK. There is no back override here, so system back also reports OK.
        setResult(RESULT_OK);

        mItem = getIntent().getParcelableExtra("item");

        initView();
    }

    void initToolbar(String title) {
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        mToolbarTitle.setText(title);
        if (toolbar != null) {
            toolbar.setNavigationOnClickListener(v -> onBackPressed());
        }
    }

    /**
     * Builds one page view per drawableCount entry. It also runs again after calibration returns
     * without success.
     */
    private void initView() {
        if (mItem == null) {
            mConfirmBtn.setText(R.string.text_finish);
        } else {
            mConfirmBtn.setText(R.string.text_curtain_select_open_mode);
        }

        type = getIntent().getIntExtra("type", 0);
        TypedArray imageArr;
        String[] strArr;
        // Type 0, or a missing extra, shows an error and backs out. The listeners below are still
        // attached.
        if (type != 0) {
            switch (type) {
                case 2:
                    imageArr = getResources().obtainTypedArray(R.array.rail_roman_grommet_alter_guide_drawable);
                    strArr = getResources().getStringArray(R.array.rail_roman_grommet_alter_guide_text);
                    drawableCount = grommetAltImage;
                    textCount = grommetAltText;
                    initToolbar(getString(R.string.curtain_type_grommet_alter));
                    break;
                case 3:
                    imageArr = getResources().obtainTypedArray(R.array.rail_roman_ring_top_guide_drawable);
                    strArr = getResources().getStringArray(R.array.rail_roman_ring_top_guide_text);
                    drawableCount = ringTopImage;
                    textCount = ringTopText;
                    initToolbar(getString(R.string.curtain_type_ring_top));
                    break;
                case 4:
                    imageArr = getResources().obtainTypedArray(R.array.rail_roman_tab_top_guide_drawable);
                    strArr = getResources().getStringArray(R.array.rail_roman_tab_top_guide_text);
                    drawableCount = tabTopImage;
                    textCount = tabTopText;
                    initToolbar(getString(R.string.curtain_type_tag_top));
                    break;
                case 5:
                    imageArr = getResources().obtainTypedArray(R.array.rail_roman_back_tab_guide_drawable);
                    strArr = getResources().getStringArray(R.array.rail_roman_back_tab_guide_text);
                    drawableCount = backTabImage;
                    textCount = backTabText;
                    initToolbar(getString(R.string.curtain_type_back_tab));
                    break;
                case 1:
                default:
                    imageArr = getResources().obtainTypedArray(R.array.rail_roman_grommet_guide_drawable);
                    strArr = getResources().getStringArray(R.array.rail_roman_grommet_guide_text);
                    drawableCount = grommetImage;
                    textCount = grommetText;
                    initToolbar(getString(R.string.curtain_type_grommet));
            }
            List<View> views = new ArrayList<>();
            // Offsets are prefix sums. For example, with grommetImage {1,1,1,1,2,1}, page 5 starts
            // at image 1+1+1+1+2 = 6.
            for (int j = 0; j < drawableCount.length; j++) {
                // first image and text of this page: sum of the counts of all earlier pages
                int imgIndex = 0;
                int strIndex = 0;
                for (int index = 0; index < j; index++) {
                    imgIndex = imgIndex + drawableCount[index];
                    strIndex = strIndex + textCount[index];
                }
                imageArr.getResourceId(j, 0);
                View view = View.inflate(CurtainUserGuideRomanActivity.this, R.layout.activity_curtain_user_guide_roman_page, null);
                ImageView topImage = view.findViewById(R.id.top_image);
                TextView topText = view.findViewById(R.id.top_text_view);
                ImageView bottomImage = view.findViewById(R.id.bottom_image);
                TextView bottomText = view.findViewById(R.id.bottom_text_view);
                // A count of 1 fills only the top image. A count of 2 also uses the next entry for
                // the bottom image.
                if (drawableCount[j] == 0) {
                    topImage.setVisibility(View.GONE);
                    bottomImage.setVisibility(View.GONE);
                } else if (drawableCount[j] == 1) {
                    topImage.setVisibility(View.VISIBLE);
                    topImage.setImageDrawable(imageArr.getDrawable(imgIndex));
                    bottomImage.setVisibility(View.GONE);
                } else if (drawableCount[j] == 2) {
                    topImage.setVisibility(View.VISIBLE);
                    topImage.setImageDrawable(imageArr.getDrawable(imgIndex));
                    bottomImage.setVisibility(View.VISIBLE);
                    bottomImage.setImageDrawable(imageArr.getDrawable(imgIndex + 1));
                }

                // A single text goes to the bottom view. Two texts fill the top view and then the
                // bottom view.
                if (textCount[j] == 0) {
                    topText.setVisibility(View.GONE);
                    bottomText.setVisibility(View.GONE);
                } else if (textCount[j] == 1) {
                    topText.setVisibility(View.GONE);
                    bottomText.setVisibility(View.VISIBLE);
                    bottomText.setText(strArr[strIndex]);
                } else if (textCount[j] == 2) {
                    topText.setVisibility(View.VISIBLE);
                    topText.setText(strArr[strIndex]);
                    bottomText.setVisibility(View.VISIBLE);
                    bottomText.setText(strArr[strIndex + 1]);
                }
                views.add(view);
            }
            // Recycled only after every page has read its drawables.
            imageArr.recycle();
            mBgaBanner.setData(views);
        } else {
            showMessage(getString(R.string.error_try_again));
            onBackPressed();
        }
        mBgaBanner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int i) {
                // The confirm button shows only on the last page, and Skip, when there is a
                // device, shows on every page except the last.
                if (i < drawableCount.length - 1) {
                    mConfirmBtn.setVisibility(View.INVISIBLE);
                    if (mItem != null){
                        toolbar_roman_skip.setVisibility(View.VISIBLE);
                    }
                } else {
                    mConfirmBtn.setVisibility(View.VISIBLE);
                    if (mItem != null){
                        toolbar_roman_skip.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });
        mConfirmBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setCurtainCalibration();
            }
        });
        if (mItem != null) {
            toolbar_roman_skip.setVisibility(View.VISIBLE);
            toolbar_roman_skip.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setCurtainCalibration();
                }
            });
        } else {
            toolbar_roman_skip.setVisibility(View.GONE);
        }
    }

    /**
     * Sends the rail, version and style update without waiting for it, then opens calibration.
     * With no device, it finishes with OK.
     */
    private void setCurtainCalibration() {
        if (mItem != null) {
            MaterialDialog mDialog = new MaterialDialog.Builder(CurtainUserGuideRomanActivity.this)
                    .content(R.string.text_loading)
                    .progress(true, 0)
                    .cancelable(false)
                    .build();
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("device_mac", mItem.mDeviceMac.replace(":",""));
                jsonObject.put("device_mode","rrail");
                jsonObject.put("device_version","rod-2.0");
                // Type 0 would take index 0 (grommet). Types above 5 would index past the array.
                if (type>0){
                    jsonObject.put("device_style",curtainsytleText[type-1]);
                }else {
                    jsonObject.put("device_style",curtainsytleText[type]);
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
            HttpUtils.updateDevice(jsonObject.toString(), new HttpCallBack<Integer>() {
                @Override
                public void start() {
                    mDialog.show();
                }

                @Override
                public void success(Integer result) {
                    mDialog.dismiss();
                    Logger.d("test36", "up succ");
                }

                @Override
                public void fail(int code, String message, Throwable throwable) {
                    mDialog.dismiss();
                    Logger.d("test36", "up fail");
                }
            });
            Intent intent = new Intent(CurtainUserGuideRomanActivity.this, CurtainCalibrationActivity.class);
            intent.putExtra("item", mItem);
            startActivityForResult(intent, START_ACTIVITY_INITIALIZED);
        } else {
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == START_ACTIVITY_INITIALIZED) {
            // Any result except RESULT_OK or 3 rebuilds the banner. Otherwise this screen finishes
            // with OK.
            if (resultCode != RESULT_OK && resultCode != 3) {
                initView();
            } else {
                setResult(RESULT_OK);
                finish();
            }
        }
    }

}
