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
 * Paged picture guide for one rod curtain type. When a device is bound it uploads the chosen style
 * and then moves on to calibration.
 */
public class CurtainUserGuideRomanV3Activity extends BaseActivity {
    private static final int START_ACTIVITY_INITIALIZED = 0;
    @BindView(R.id.bga_ll)
    BGAGuideLinkageLayout mBgaLl;
    @BindView(R.id.bga_banner)
    MyBGABanner mBgaBanner;
    @BindView(R.id.confirm_btn)
    TextView mConfirmBtn;
    @BindView(R.id.toolbar_title)
    AppCompatTextView mToolbarTitle;
    WoDevice mItem;

    int[] drawableCount = new int[]{};
    int[] textCount = new int[]{};
    public static final int GROMMET = 1;
    public static final int GROMMET_ALTER = 2;
    public static final int RING_TOP = 3;
    public static final int TAB_TOP = 4;
    public static final int BACK_TAB = 5;
    int type = 0;
    @BindView(R.id.toolbar_roman_skip)
    AppCompatTextView toolbar_roman_skip;
    /**
     * Indexed by type - 1, so its order must match GROMMET through BACK_TAB (1..5).
     */
    private static final String[] curtainsytleText = {"rod-grommet","rod-grommetalt","rod-ringtop","rod-tabtop","rod-backtab"};
    // 0显示空白，1显示一张图片，2显示两张图片
    private static final int[] grommetV3Image = {1, 1, 1, 1, 1, 0, 1,1,1,1,1};
    /**
     * One entry per page, and the page count is this array's length. The sum of entries must not
     * exceed the number of drawables in the matching resource array. For example, this array sums
     * to 23 images over 21 pages.
     */
    private static final int[] grommetAltV3Image = {1, 1, 0, 2,1,2,2,1,1,1,1,1,1,1,1,0,1,1,1,1,1};
    private static final int[] ringTopV3Image = {1, 1, 1, 1, 1, 0, 1,1,1,1,1};
    private static final int[] tabTopV3Image = {1, 1, 1, 1, 1, 1,1, 1, 1, 0, 1,1,1,1,1};
    private static final int[] backTabV3Image = {1, 1, 1, 1, 1, 1,1, 1, 1, 0, 1,1,1,1,1};

    // 0显示空白，1显示一行文字，2显示两行文字
    private static final int[] grommetV3Text = {1, 2, 1,1,1,2,1,1,1,1,1};
    /**
     * Must have the same length as grommetAltV3Image. The sum of entries must not exceed the
     * number of strings in the matching text array.
     */
    private static final int[] grommetAltV3Text = {1, 2, 1, 1,1,1,1,1,1,1,1,1,1,1,1,2,1,1,1,1,1};
    private static final int[] ringTopV3Text = {1, 2, 1,1,1,2,1,1,1,1,1};
    private static final int[] tabTopV3Text = {1, 2, 1,1,1,1, 1,1,1,2,1, 1, 1, 1, 1};
    private static final int[] backTabV3Text = {1, 2, 1, 1,1,1,1,1,1,2,1, 1, 1, 1, 1};


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_curtain_user_guide_roman);
        ButterKnife.bind(this);
        // RESULT_OK is set from the start, so leaving with back already reports success to the
        // caller.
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
    private void initView() {
        if (mItem == null) {
            mConfirmBtn.setText(R.string.text_finish);
        } else {
            mConfirmBtn.setText(R.string.text_curtain_select_open_mode);
        }
        // A missing "type" gives 0, which shows an error and leaves. A value above 5 falls back to
        // the grommet guide.
        type = getIntent().getIntExtra("type", 0);
        TypedArray typedArray ;
        String[] tmpText ;
        if (type == 0) {
            showMessage(getString(R.string.error_try_again));
            // Execution still continues after this: the page listener and the button handlers
            // below are set up anyway, with no pages loaded.
            onBackPressed();
        }else{
            switch(type) {
                case GROMMET:
                    typedArray = getResources().obtainTypedArray(R.array.rail_romanV3_grommet_guide_drawable);
                    tmpText = getResources().getStringArray(R.array.rail_romanV3_grommet_guide_text);
                    drawableCount =  grommetV3Image;
                    textCount = grommetV3Text;
                    initToolbar(getString(R.string.curtain_type_grommet));
                    break;
                case GROMMET_ALTER:
                    typedArray = getResources().obtainTypedArray(R.array.rail_romanV3_groment_alternative_guide_drawable);
                    tmpText = getResources().getStringArray(R.array.rail_romanV3_groment_alternative_guide_text);
                    drawableCount = grommetAltV3Image;
                    textCount = grommetAltV3Text;
                    initToolbar(getString(R.string.curtain_type_grommet_alter));
                    break;
                case RING_TOP:
                    typedArray = getResources().obtainTypedArray(R.array.rail_romanV3_ring_top_guide_drawable);
                    tmpText = getResources().getStringArray(R.array.rail_romanV3_ring_top_guide_text);
                    drawableCount =  ringTopV3Image;
                    textCount = ringTopV3Text;
                    initToolbar(getString(R.string.curtain_type_ring_top));
                    break;
                case TAB_TOP:
                    typedArray = getResources().obtainTypedArray(R.array.rail_romanV3_tab_top_guide_drawable);
                    tmpText = getResources().getStringArray(R.array.rail_romanV3_tab_top_guide_text);
                    drawableCount =  tabTopV3Image;
                    textCount = tabTopV3Text;
                    initToolbar(getString(R.string.curtain_type_tag_top));
                    break;
                case BACK_TAB:
                    typedArray = getResources().obtainTypedArray(R.array.rail_romanV3_back_tab_guide_drawable);
                    tmpText = getResources().getStringArray(R.array.rail_romanV3_back_tab_guide_text);
                    drawableCount =  backTabV3Image;
                    textCount = backTabV3Text;
                    initToolbar(getString(R.string.curtain_type_back_tab));
                    break;
                default:
                    typedArray = getResources().obtainTypedArray(R.array.rail_romanV3_grommet_guide_drawable);
                    tmpText = getResources().getStringArray(R.array.rail_romanV3_grommet_guide_text);
                    drawableCount =  grommetV3Image;
                    textCount = grommetV3Text;
                    initToolbar(getString(R.string.curtain_type_grommet));
                    break;
            }
            List<View> views = new ArrayList<>();
            int itmpText =0;
            int itmpImg  =0;
            // Each page j takes images and texts from offsets equal to the sum of the counts of
            // earlier pages. For example, with grommetAltV3Image page 4 starts at image 1+1+0+2 =
            // 4.
            for(int j=0; j<drawableCount.length; j++){
                itmpText = 0;
                itmpImg = 0;
                // offsets into the image and text arrays: sum of counts of all earlier pages
                for(int i=0;i<j;i++){
                    itmpImg += drawableCount[i];
                    itmpText += textCount[i];
                }
                // The return value is discarded; this call has no effect on the page.
                typedArray.getResourceId(j, 0);
                View view = View.inflate(this, R.layout.activity_curtain_user_guide_roman_page, null);
                ImageView topImg = view.findViewById(R.id.top_image);
                TextView topTxt = view.findViewById(R.id.top_text_view);
                ImageView bottomImg = view.findViewById(R.id.bottom_image);
                TextView bottomTxt = view.findViewById(R.id.bottom_text_view);
                // 0显示空白，1显示一张图片，2显示两张图片
                if(drawableCount[j]==0){
                    topImg.setVisibility(View.GONE);
                    bottomImg.setVisibility(View.GONE);
                }else{
                    if(drawableCount[j]==1){
                        topImg.setVisibility(View.VISIBLE);
                        topImg.setImageDrawable(typedArray.getDrawable(itmpImg));
                        bottomImg.setVisibility(View.GONE);
                    }else if(drawableCount[j]==2){
                        topImg.setVisibility(View.VISIBLE);
                        topImg.setImageDrawable(typedArray.getDrawable(itmpImg));
                        bottomImg.setVisibility(View.VISIBLE);
                        bottomImg.setImageDrawable(typedArray.getDrawable(itmpImg+1));
                    }
                }
                // 0显示空白，1显示一行文字，2显示两行文字
                if(textCount[j]==0){
                    topTxt.setVisibility(View.GONE);
                    bottomTxt.setVisibility(View.GONE);
                }else{
                    if(textCount[j]==1){
                        // A single text line goes in the bottom text view, not the top one.
                        topTxt.setVisibility(View.GONE);
                        bottomTxt.setVisibility(View.VISIBLE);
                        bottomTxt.setText(tmpText[itmpText]);
                    }else if(textCount[j]==2){
                        topTxt.setVisibility(View.VISIBLE);
                        topTxt.setText(tmpText[itmpText]);
                        bottomTxt.setVisibility(View.VISIBLE);
                        bottomTxt.setText(tmpText[itmpText+1]);
                    }
                }
                views.add(view);
            }
            // The TypedArray must be recycled after use and not read again; every page's drawables
            // have already been taken from it.
            typedArray.recycle();

            mBgaBanner.setData(views);
        }

        mBgaBanner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // The confirm button appears only on the last page. Before that, the skip action
                // is shown instead when a device is bound.
                if (i < drawableCount.length - 1){
                    mConfirmBtn.setVisibility(View.INVISIBLE);
                    if(mItem != null){
                        toolbar_roman_skip.setVisibility(View.VISIBLE);
                    }
                }else{
                    mConfirmBtn.setVisibility(View.VISIBLE);
                    if(mItem != null){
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
            public void onClick(View view) {
                setCurtainCalibration();
            }
        });
        if(mItem != null){
            toolbar_roman_skip.setVisibility(View.VISIBLE);
            toolbar_roman_skip.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setCurtainCalibration();
                }
            });
        }else{
            toolbar_roman_skip.setVisibility(View.GONE);
        }

    }

    /**
     * With a device bound, posts the style and moves straight on to calibration without waiting
     * for the upload to finish. Without a device, it just reports RESULT_OK and closes.
     */
    private void setCurtainCalibration() {
        if(mItem !=null) {
            MaterialDialog mDialog = new MaterialDialog.Builder(this)
                    .content(R.string.text_loading)
                    .progress(true, 0)
                    .cancelable(false)
                    .build();
            JSONObject objectJson = new JSONObject();
            try {
                // The MAC is sent with its colons removed.
                objectJson.put("device_mac", mItem.mDeviceMac.replace(":", ""));
                objectJson.put("device_mode", "rrail");
                objectJson.put("device_version", "rod-2.0");
                // For type 1..5, index type-1 maps to curtainsytleText. Any other type uses
                // index 0, which is the grommet entry, matching the grommet guide fallback.
                if(type>0 && type<=BACK_TAB) objectJson.put("device_style", curtainsytleText[type-1]);
                else objectJson.put("device_style", curtainsytleText[0]);

            } catch (JSONException e) {
                e.printStackTrace();
            }
            // The upload result is only logged and the dialog dismissed; calibration starts
            // whether the upload succeeds or fails.
            HttpUtils.updateDevice(objectJson.toString(), new HttpCallBack<Integer>() {
                @Override
                public void start() {
                    mDialog.show();
                }

                @Override
                public void success(Integer o) {
                    mDialog.dismiss();
                    Logger.d("test36", "up succ");
                }

                @Override
                public void fail(int code, String error, Throwable e) {
                    mDialog.dismiss();
                    Logger.d("test36", "up fail");
                }
            });
            Intent intent = new Intent(this, CurtainCalibrationActivity.class);
            intent.putExtra("item", mItem);
            startActivityForResult(intent, START_ACTIVITY_INITIALIZED);
        }else{
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == START_ACTIVITY_INITIALIZED) {
            // Same rule as the select screen: RESULT_OK or 3 closes this screen and passes
            // RESULT_OK up, while any other result rebuilds the pages.
            if (resultCode == RESULT_OK || resultCode == 3) {
                setResult(RESULT_OK);
                finish();
            } else {
                initView();
            }
        }
    }

}
