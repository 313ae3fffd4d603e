package com.valvodor.switchbot.wodevice.curtain.guide;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.afollestad.materialdialogs.MaterialDialog;
import com.danikula.videocache.CacheListener;
import com.danikula.videocache.HttpProxyCacheServer;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.util.Util;
import com.valvodor.switchbot.BaseActivity;
import com.valvodor.switchbot.BaseApplication;
import com.valvodor.switchbot.R;
import com.valvodor.switchbot.bean.WoDevice;
import com.valvodor.switchbot.http.HttpCallBack;
import com.valvodor.switchbot.http.HttpUtils;
import com.valvodor.switchbot.logger.Logger;
import com.valvodor.switchbot.wodevice.curtain.initial.CurtainCalibrationActivity;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Plays a guide video through the app's caching proxy, then either returns RESULT_OK (no device
 * item) or moves on to curtain calibration for the passed item.
 */
public class CurtainUserGuideVideoActivity extends BaseActivity {

    private static final String TAG = "CurtainUserGuideVideoActivity";
    @BindView(R.id.video_view)
    PlayerView mVideoView;
    @BindView(R.id.toolbar_title)
    AppCompatTextView mToolbarTitle;
    @BindView(R.id.confirm_btn)
    TextView mConfirmBtn;
    WoDevice mItem;
    private SimpleExoPlayer simpleExoPlayer;
    private String url;
    private CacheListener cacheListener;
    /**
     * Request code for the calibration screen; onActivityResult matches on this value.
     */
    private static final int START_ACTIVITY_INITIALIZED = 0;
    private String device_mode;
    private String rail_type;
    private boolean isUninstall = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_curtain_user_guide_video);
        ButterKnife.bind(this);
        mItem = getIntent().getParcelableExtra("item");
        device_mode = getIntent().getStringExtra("device_mode");
        isUninstall = getIntent().getBooleanExtra("isUninstall",false);
        // The extra is a string resource id, not a URL; 0 means no video was passed, so url stays
        // null.
        int videoUrlId = getIntent().getIntExtra("video", 0);
        if (videoUrlId != 0) {
            url = getString(videoUrlId);
        }

        // Without a resource id there is nothing to play, so the screen closes with
        // RESULT_CANCELED before any view or player is set up.
        if (url == null) {
            showMessage(getString(R.string.error_try_again));
            onBackPressed();
            return;
        }

        initListener();
        initView();
        initToolbar();
    }

    void initToolbar() {
        final Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        if (toolbar != null) {
            toolbar.setNavigationOnClickListener(v -> onBackPressed());
        }
    }

    /**
     * Also called again from onStart (or onActivityResult) after onStop released the previous
     * player; each call builds a fresh player and registers the cache listener again.
     */
    private void initView() {
        HttpProxyCacheServer proxy = BaseApplication.Instance().getProxy();
        proxy.registerCacheListener(cacheListener, url);
        simpleExoPlayer = new SimpleExoPlayer.Builder(this).build();
        // Playback goes through the local proxy URL so the video is cached by HttpProxyCacheServer
        // instead of fetched directly.
        String proxyUrl = proxy.getProxyUrl(this.url);
        mVideoView.setPlayer(simpleExoPlayer);
        mVideoView.setUseController(true);
        simpleExoPlayer.setPlayWhenReady(true);
        // The button label follows the same branch as the click handler: finish when there is no
        // item, otherwise continue to open-mode selection.
        mConfirmBtn.setText(getString(mItem == null ? R.string.text_finish : R.string.text_curtain_select_open_mode));
        MediaSource mediaSource = newVideoSource(proxyUrl);
        simpleExoPlayer.prepare(mediaSource);
    }

    /**
     * Must run before initView, which registers cacheListener with the proxy; registering first
     * would pass a null listener.
     */
    private void initListener() {
        cacheListener = new CacheListener() {
            @Override
            public void onCacheAvailable(File cacheFile, String url, int percentsAvailable) {
                Logger.d(TAG, "file:" + cacheFile.getAbsolutePath() + cacheFile.getName() + " url: " + url + "\n" + percentsAvailable);
            }
        };

        // With an item, a non-empty device_mode is reported to the server first, then calibration
        // opens at once without waiting for the request to finish.
        mConfirmBtn.setOnClickListener(v -> {
            if (mItem != null) {
                if (!TextUtils.isEmpty(device_mode)) {
                    MaterialDialog mDialog = new MaterialDialog.Builder(CurtainUserGuideVideoActivity.this)
                            .content(R.string.text_loading)
                            .progress(true, 0)
                            .cancelable(false).build();

                    JSONObject jsonObject = new JSONObject();
                    try {
                        // The server expects the MAC without colons, e.g. "AA:BB:CC:DD:EE:FF"
                        // becomes "AABBCCDDEEFF".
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
                        public void success(Integer betaData) {
                            mDialog.dismiss();
                            Logger.d("test36", "up succ");
                        }
                        @Override
                        public void fail(int statusCode, String msg, Throwable error) {
                            mDialog.dismiss();
                            Logger.d("test36", "up fail");
                        }
                    });
                }

                Intent intent = new Intent(this, CurtainCalibrationActivity.class);
                intent.putExtra("item", mItem);
                startActivityForResult(intent, START_ACTIVITY_INITIALIZED);
            } else {
                setResult(RESULT_OK);
                finish();
            }
        });
    }

    private MediaSource newVideoSource(String proxyUrl) {
        DefaultBandwidthMeter bandwidthMeter = new DefaultBandwidthMeter.Builder(this).build();
        String userAgent = Util.getUserAgent(this, "SwitchBot Curtain User Guide Video Cache");
        DefaultDataSourceFactory defaultDataSourceFactory = new DefaultDataSourceFactory(this, userAgent, bandwidthMeter);
        DefaultExtractorsFactory defaultExtractorsFactory = new DefaultExtractorsFactory();
        return new ProgressiveMediaSource.Factory(defaultDataSourceFactory, defaultExtractorsFactory).createMediaSource(Uri.parse(proxyUrl));
    }

    /**
     * The title is set on every resume: a rail_type extra wins only when device_mode is exactly
     * "rrail", otherwise the uninstall flag picks between the two guide titles.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (!TextUtils.isEmpty(device_mode) && device_mode.equals("rrail")
                && !TextUtils.isEmpty(getIntent().getStringExtra("rail_type"))) {
            mToolbarTitle.setText(getIntent().getStringExtra("rail_type"));
        } else if (isUninstall) {
            mToolbarTitle.setText(R.string.text_user_curtain_uninstall_guide);
        } else {
            mToolbarTitle.setText(R.string.text_curtain_guide_video_title);
        }
    }

    @Override
    protected void onPause() {
        // Playback stops whenever the screen leaves the foreground; the player is released later
        // in onStop.
        super.onPause();
        simpleExoPlayer.stop();
    }

    @Override
    protected void onStop() {
        super.onStop();
        simpleExoPlayer.release();
        simpleExoPlayer = null;
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (simpleExoPlayer == null) {
            initView();
        }
    }

    @Override
    public void onBackPressed() {
        setResult(RESULT_CANCELED);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case START_ACTIVITY_INITIALIZED:
                // Both plain success and the group-success code from calibration end this screen
                // with RESULT_OK.
                if(resultCode == RESULT_OK || resultCode == CurtainCalibrationActivity.ACTIVITY_RESULT_GROUP_OK){
                    setResult(RESULT_OK);
                    finish();
                }else{
                    // Rebuilds the player if onStart has not already replaced the one released in
                    // onStop.
                    if (simpleExoPlayer == null) {
                        initView();
                    }
                }
            default:
                break;
        }
    }

}
