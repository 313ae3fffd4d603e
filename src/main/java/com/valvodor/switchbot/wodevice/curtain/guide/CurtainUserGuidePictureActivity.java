package com.valvodor.switchbot.wodevice.curtain.guide;

import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.afollestad.materialdialogs.MaterialDialog;
import com.valvodor.switchbot.BaseActivity;
import com.valvodor.switchbot.R;
import com.valvodor.switchbot.bean.WoDevice;
import com.valvodor.switchbot.http.HttpCallBack;
import com.valvodor.switchbot.http.HttpUtils;
import com.valvodor.switchbot.logger.Logger;
import com.valvodor.switchbot.wodevice.curtain.initial.CurtainCalibrationActivity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Guide pager that shows paired image and text pages from resource arrays passed in the intent,
 * then hands off to calibration when a device item is present.
 */
public class CurtainUserGuidePictureActivity extends BaseActivity {

    private static final int START_ACTIVITY_INITIALIZED = 0;

    @BindView(R.id.toolbar_title)
    AppCompatTextView mToolbarTitle;

    @BindView(R.id.top_image)
    AppCompatImageView mTopImage;

    @BindView(R.id.content_tv)
    AppCompatTextView mContentTv;

    @BindView(R.id.confirm_kaihe_btn)
    TextView mConfirmKaiHeBtn;

    @BindView(R.id.toolbar_skip)
    AppCompatTextView toolbar_skip;

    WoDevice mItem;

    private String[] pageStrings;
    private Drawable[] pageImages;
    private int pageNums;
    private int currentPage = 0;

    private String device_mode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_curtain_user_guide_picture);
        ButterKnife.bind(this);
        // Default result is OK, so leaving any way other than the back path at page 0 reports
        // success to the caller.
        setResult(RESULT_OK);

        mItem = getIntent().getParcelableExtra("item");

        device_mode = getIntent().getStringExtra("device_mode");

        // initData must run before initView, because initView calls enterPage(0), which reads
        // pageNums and the page arrays.
        initData();
        initView();

        initToolbar();
    }


    void initToolbar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        if (toolbar != null) {
            toolbar.setNavigationOnClickListener(v -> onBackPressed());
        }
    }

    /**
     * Reads the "image" and "content" array resource ids. If either is 0, no arrays are loaded and
     * the activity backs out.
     */
    private void initData() {
        Intent intent = getIntent();
        int imageId = intent.getIntExtra("image", 0);
        int contentId = getIntent().getIntExtra("content", 0);
        if (imageId != 0 && contentId != 0) {
            // The TypedArray must be recycled after the drawables are read. It is released right
            // after the copy loop.
            TypedArray imageArr = getResources().obtainTypedArray(imageId);
            pageImages = new Drawable[imageArr.length()];
            for (int i = 0; i < imageArr.length(); i++) {
                pageImages[i] = imageArr.getDrawable(i);
            }
            imageArr.recycle();
            pageStrings = getResources().getStringArray(contentId);
        }
        // When imageId is set but contentId is 0, pageStrings stays null. The first check passes
        // in that case, and pageStrings.length would then throw.
        if (pageImages == null || pageImages.length < 1 || pageStrings.length < 1) {
            showMessage(getString(R.string.error_try_again));
            onBackPressed();
            return;
        }
        // The page count follows the text array. If there are fewer images than texts, enterPage
        // would index past pageImages on the later pages.
        pageNums = pageStrings.length;
    }

    private void initView() {
        mConfirmKaiHeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Before the last page, the button advances one page and hides Skip once the final
                // page shows. On the last page it starts calibration or finishes.
                if (currentPage + 1 < pageNums) {
                    enterPage(currentPage + 1);
                    if (currentPage + 1 == pageNums) {
                        toolbar_skip.setVisibility(View.GONE);
                    }
                } else {
                    setRailCurtainCalibration();
                }
            }
        });
        if (mItem != null) {
            toolbar_skip.setVisibility(View.VISIBLE);
            toolbar_skip.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setRailCurtainCalibration();
                }
            });
        } else {
            toolbar_skip.setVisibility(View.GONE);
        }
        // This is called again from onActivityResult. It re-adds the listeners and goes back to
        // page 0.
        enterPage(0);
    }

    /**
     * The device update request is sent without waiting for its result, and calibration starts
     * right after it. The callbacks only close the dialog and log.
     */
    private void setRailCurtainCalibration() {
        if (mItem != null) {
            MaterialDialog mDialog = new MaterialDialog.Builder(CurtainUserGuidePictureActivity.this)
                    .content(R.string.text_loading)
                    .progress(true, 0)
                    .cancelable(false)
                    .build();
            JSONObject jsonObject = new JSONObject();
            try {
                // The MAC is sent without colons, for example "AA:BB:CC" becomes "AABBCC".
                jsonObject.put("device_mac", mItem.mDeviceMac.replace(":", ""));
                jsonObject.put("device_mode", device_mode);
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
            Intent intent = new Intent(this, CurtainCalibrationActivity.class);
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
            // Any result except RESULT_OK or 3 restarts the guide from page 0. RESULT_OK or 3
            // finishes this screen with RESULT_OK.
            if (resultCode != RESULT_OK && resultCode != 3) {
                initView();
            } else {
                setResult(RESULT_OK);
                finish();
            }
        }
    }

    /**
     * Posts to the UI thread. A position at or past pageNums shows an error and leaves the current
     * page as it is.
     */
    private void enterPage(int position) {
        runOnUiThread(() -> {
            if (position >= pageNums) {
                showMessage(getString(R.string.error_try_again));
                return;
            }
            // Pages before the last show "next". The last page shows "finish" without a device, or
            // "select open mode" with one.
            mConfirmKaiHeBtn.setText(position < pageNums - 1 ? getString(R.string.text_next) : getString(mItem == null ? R.string.text_finish : R.string.text_curtain_select_open_mode));
            currentPage = position;
            mTopImage.setImageDrawable(pageImages[currentPage]);
            mContentTv.setText(pageStrings[currentPage]);
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        mToolbarTitle.setText(R.string.text_curtain_guide_video_title);
    }

    @Override
    public void onBackPressed() {
        if (currentPage > 0) {
            // Back steps to the previous page. Only page 0 leaves, and it returns RESULT_CANCELED.
            enterPage(--currentPage);
        } else {
            setResult(RESULT_CANCELED);
            super.onBackPressed();
        }
    }
}
