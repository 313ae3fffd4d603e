package com.valvodor.switchbot;

import android.content.Intent;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.bingoogolapple.bgabanner.BGAGuideLinkageLayout;

import com.valvodor.switchbot.UI.MyBGABanner;
import com.valvodor.switchbot.newMainUI.HomeMainActivity;

public class WelcomeActivity extends AppCompatActivity {
    @BindView(R.id.bga_banner) MyBGABanner mBgaBanner;
    @BindView(R.id.bga_ll) BGAGuideLinkageLayout mBgaLl;
    @BindView(R.id.content_tv) AppCompatTextView mContentTv;
    @BindView(R.id.confirm_btn) TextView mConfirmBtn;

    private static final int MAX_PAGES = 4;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welcome);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        final String[] contents = getResources().getStringArray(R.array.welcome_activity_content);
        TypedArray images = getResources().obtainTypedArray(R.array.welcome_activity_image);
        // Resource ids are copied out first because the TypedArray is recycled right after and
        // must not be read once recycled.
        int[] drawables = new int[images.length()];
        for (int i = 0; i < images.length(); i++) {
            drawables[i] = images.getResourceId(i, 0);
        }
        images.recycle();
        TypedArray backgroundArray = getResources().obtainTypedArray(R.array.welcome_activity_background);
        int[] backgrounds = new int[backgroundArray.length()];
        for (int i = 0; i < backgroundArray.length(); i++) {
            backgrounds[i] = backgroundArray.getResourceId(i, 0);
        }
        backgroundArray.recycle();

        // Banner images come from the welcome_activity_image array, and contents is indexed by the
        // selected page, so both arrays must have the same length.
        mBgaBanner.setData(null, ImageView.ScaleType.FIT_CENTER, drawables);
        // onPageSelected does not fire for the first page when the activity opens, so page 0's
        // text is set here by hand.
        mContentTv.setText(contents[0]);
        mBgaBanner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override public void onPageScrolled(int i, float v, int i1) {

            }

            @Override public void onPageSelected(int i) {
                mContentTv.setText(contents[i]);
                // the confirm button is only shown on the last page
                if (i < (MAX_PAGES - 1)) {
                    mConfirmBtn.setVisibility(View.INVISIBLE);
                } else {
                    mConfirmBtn.setVisibility(View.VISIBLE);
                }
            }

            @Override public void onPageScrollStateChanged(int i) {

            }
        });

        mConfirmBtn.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View view) {
                Intent intent = new Intent(WelcomeActivity.this, HomeMainActivity.class);
                startActivity(intent);
                // The welcome screen is finished so that Back from the home screen does not return
                // to it.
                finish();
            }
        });
    }
}
