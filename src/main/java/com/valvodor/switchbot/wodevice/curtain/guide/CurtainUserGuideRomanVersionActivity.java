package com.valvodor.switchbot.wodevice.curtain.guide;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valvodor.switchbot.BaseActivity;
import com.valvodor.switchbot.BaseApplication;
import com.valvodor.switchbot.R;
import com.valvodor.switchbot.bean.WoDevice;
import com.valvodor.switchbot.newMainUI.ui.notifications.AlertDialog;

/**
 * Lets the user pick between two roman rod versions, then opens
 * CurtainUserGuideRomanSelectActivity with the device extra still attached.
 */
public class CurtainUserGuideRomanVersionActivity extends BaseActivity {

    private static final String TAG = "CurtainUserGuideRomanVersionActivity";

    WoDevice mItem;

    @BindView(R.id.toolbar_title)
    AppCompatTextView mToolbarTitle;

    @BindView(R.id.cvRomanV2)
    CardView cvRomanV2;

    @BindView(R.id.cvRomanV3)
    CardView cvRomanV3;

    /**
     * Both cards use this one request code; the romanType extra is what tells the two versions
     * apart.
     */
    private static final int START_VERSION_ACTIVITY_GUIDE_PIC = 1;

    private AlertDialog versionAlertDialog;

    private final Handler mHandler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_curtain_user_guide_roman_version_selected);
        // Binding has to follow setContentView, because the bound views are looked up in the
        // inflated layout.
        ButterKnife.bind(this);
        initData();
        initView();
        initToolbar(getString(R.string.curtain_edition));


        // The version tip dialog appears 500 ms after creation and cannot be cancelled, so the
        // user has to tap OK. The delayed run is cancelled when the activity is destroyed.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                String message = BaseApplication.getContext().getString(R.string.curtain_edition_tip);
                versionAlertDialog = new AlertDialog(CurtainUserGuideRomanVersionActivity.this).builder();
                versionAlertDialog
                        .setGone()
                        .setTitle("")
                        .setMsg(message)
                        .setCancelable(false)
                        .setPositiveButton(BaseApplication.getContext().getString(R.string.str_ok)
                                ,R.color.toolbar_text_color, null)
                        .show();
            }
        }, 500);
    }

    @Override
    protected void onDestroy() {
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    private void initData(){
        // This can be null if the caller sent no "item" extra, and null is then passed on
        // unchanged.
        mItem = (WoDevice) getIntent().getParcelableExtra("item");
    }

    private void initView(){
        cvRomanV2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(CurtainUserGuideRomanVersionActivity.this, CurtainUserGuideRomanSelectActivity.class);
                intent.putExtra("item",mItem);
                // romanType 0 is the V2 card and romanType 1 is the V3 card.
                intent.putExtra("romanType",0);
                startActivityForResult(intent,START_VERSION_ACTIVITY_GUIDE_PIC);
            }
        });

        cvRomanV3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(CurtainUserGuideRomanVersionActivity.this, CurtainUserGuideRomanSelectActivity.class);
                intent.putExtra("item",mItem);
                intent.putExtra("romanType",1);
                startActivityForResult(intent,START_VERSION_ACTIVITY_GUIDE_PIC);
            }
        });
    }

    void initToolbar(String title) {
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // This must come after setSupportActionBar; without a toolbar in the layout,
        // getSupportActionBar returns null and these calls throw.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        mToolbarTitle.setText(title);
        if(toolbar != null) {
            toolbar.setNavigationOnClickListener(v -> onBackPressed());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(requestCode == START_VERSION_ACTIVITY_GUIDE_PIC){
            // On any result other than OK, the listeners are simply attached again and the user
            // stays on the version choice.
            if (resultCode != RESULT_OK){
                runOnUiThread(() -> initView());
            }else {
                // OK is passed up the chain, so the rail selection screen can close as well.
                setResult(RESULT_OK);
                finish();
            }
        }
    }
}
