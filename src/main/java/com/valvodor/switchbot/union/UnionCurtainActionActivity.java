package com.valvodor.switchbot.union;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.SeekBar;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.valvodor.switchbot.BaseActivity;
import com.valvodor.switchbot.R;
import com.valvodor.switchbot.UI.TextViewSettingItemView;
import com.valvodor.switchbot.union.UnionBean.UnionAction;
import com.valvodor.switchbot.union.UnionBean.UnionEvent;
import com.valvodor.switchbot.union.UnionBean.UnionUtils;

import java.util.Locale;

/**
 * Edits the curtain action of a scene event: reads the mode and percent from the incoming event,
 * lets the user change them, and returns the rebuilt event with result code 200.
 */
public class UnionCurtainActionActivity extends BaseActivity {
    @BindView(R.id.single_seekbar)
    AppCompatSeekBar mSingleSeekbar;
    @BindView(R.id.left_seekbar)
    AppCompatSeekBar mLeftSeekbar;
    @BindView(R.id.right_seekbar)
    AppCompatSeekBar mRightSeekbar;
    @BindView(R.id.current_mode)
    AppCompatTextView mCurrentMode;
    @BindView(R.id.current_mode_iv)
    AppCompatImageView mCurrentModeIv;
    @BindView(R.id.mode_line_cl)
    ConstraintLayout mModeLineCl;
    @BindView(R.id.progress_value)
    AppCompatTextView mProgressValue;
    @BindView(R.id.single_seekbar_cl)
    ConstraintLayout mSingleSeekbarCl;
    @BindView(R.id.open_two_side_seekbar_cl)
    ConstraintLayout mOpenTwoSideSeekbarCl;
    @BindView(R.id.mode_line_tv)
    TextViewSettingItemView mModeLineTv;

    /**
     * Passed in and returned under the same intent extra key, so the caller gets back the same
     * event with only its method replaced.
     */
    UnionEvent event;
    /**
     * 1 selects silent mode; any other value is shown and stored as performance mode.
     */
    private int mode;
    private int percent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_union_curtain_action);
        ButterKnife.bind(this);

        Intent intent = getIntent();
        event = (UnionEvent) intent
                .getSerializableExtra("com.valvodor.switchbot.union.UnionSceneSettingActivity.intent_union.event");

        // value is "<x>,<mode>,<percent>"
        String value = ((UnionAction) event.getMethod()).getFirstValueParam();
        // A missing value, fewer than three fields or a non-numeric field all fall back to mode 0
        // and percent 0. Only the second and third fields are read; for "0,1,40" the mode is 1 and
        // the percent is 40.
        try {
            if (value != null) {
                String[] valueArray = value.split(",");
                // Thrown here so short input takes the same fallback path as unparsable numbers.
                if (valueArray.length < 3) {
                    throw new NumberFormatException();
                }
                mode = Integer.parseInt(valueArray[1]);
                percent = Integer.parseInt(valueArray[2]);
            } else{
                mode = 0;
                percent = 0;
            }
        } catch (NumberFormatException e) {
            percent = 0;
            mode = 0;
        }

        // A null object name falls back to the generic smart curtain string.
        String name = event.getObject().getName() == null ? getString(R.string.string_smart_curtain) : event.getObject().getName();
        initToolbar(name);
        // Listeners are attached before initView, which is then called again after every mode
        // change.
        initListener();
        initView();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Clearing first keeps items from being added twice when the menu is rebuilt.
        menu.clear();
        getMenuInflater().inflate(R.menu.activity_union_basic_toolbar_menu, menu);
        for (int i = 0; i < menu.size(); i++) {
            menu.getItem(i).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS | MenuItem.SHOW_AS_ACTION_WITH_TEXT);
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        item.getItemId();

        // Any menu item saves. A fresh action with a new id is built, carrying the name, index and
        // type of the existing method, and it replaces that method on the event.
        UnionAction unionAction = new UnionAction();
        unionAction.setId(unionAction.generateActionId());
        unionAction.setName(event.getMethod().getName());
        unionAction.setIndex(((UnionAction) event.getMethod()).getIndex());
        unionAction.setType(event.getMethod().getType());
        // The first field is always written as 0. The percent is read from the single seekbar,
        // which the listener keeps equal to the left and right seekbars, so it is correct even
        // when only the two-side bars are visible.
        unionAction.setValue(event.getObject().getId(), event.getObject().getType(), "setPosition", UnionUtils.UNION_CMD_TYPE_COMMAND, "0," + mode + "," + mSingleSeekbar.getProgress());
        event.setMethod(unionAction);
        Intent intent = new Intent();
        intent.putExtra("com.valvodor.switchbot.union.UnionSceneSettingActivity.intent_union.event", event);
        setResult(200, intent);
        finish();
        // finish() has already been called, so this return value only matters to the framework.
        return super.onOptionsItemSelected(item);
    }

    void initToolbar(String name) {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        AppCompatTextView title = (AppCompatTextView) findViewById(R.id.toolbar_title);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        title.setText(name);
        // The action bar calls above would already have failed on a missing toolbar, so this check
        // only guards the listener.
        if (toolbar != null) {
            toolbar.setNavigationOnClickListener(v -> onBackPressed());
        }
    }

    /**
     * Keeps all three seekbars on the same value, so whichever bar the user moves, percent and the
     * label follow it.
     */
    SeekBar.OnSeekBarChangeListener seekbarListener = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            if (seekBar == mLeftSeekbar) {
                // The other bars are updated with their listener detached; otherwise each
                // setProgress would call back into this listener and echo the change to the
                // remaining bars again.
                setProgressNoListener(mRightSeekbar, progress, this);
                setProgressNoListener(mSingleSeekbar, progress, this);
            } else if (seekBar == mRightSeekbar) {
                setProgressNoListener(mLeftSeekbar, progress, this);
                setProgressNoListener(mSingleSeekbar, progress, this);
            } else {
                setProgressNoListener(mLeftSeekbar, progress, this);
                setProgressNoListener(mRightSeekbar, progress, this);
            }
            percent = progress;
            mProgressValue.setText(String.format(Locale.getDefault(), getString(R.string.text_curtain_open_to_percent), progress));
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {

        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {

        }
    };

    /**
     * Detaches the listener, sets the progress, then reattaches the given listener. Reattaching
     * also installs the listener the first time this is called, from initView.
     */
    private void setProgressNoListener(SeekBar seekBar, int progress, SeekBar.OnSeekBarChangeListener listener) {
        seekBar.setOnSeekBarChangeListener(null);
        seekBar.setProgress(progress);
        seekBar.setOnSeekBarChangeListener(listener);
    }

    private void initListener() {
        mModeLineTv.setOnSettingItemListener(new TextViewSettingItemView.SettingItemClickListener() {
            @Override
            public void onClick(View v) {
                showModeChageDialog();
            }
        });
    }

    /**
     * Safe to call repeatedly: it resets all bars to percent without triggering callbacks and then
     * redraws the layout and the mode display.
     */
    private void initView() {
        setProgressNoListener(mLeftSeekbar, percent, seekbarListener);
        setProgressNoListener(mRightSeekbar, percent, seekbarListener);
        setProgressNoListener(mSingleSeekbar, percent, seekbarListener);
        mProgressValue.setText(String.format(Locale.getDefault(), getString(R.string.text_curtain_open_to_percent), percent));

        // Only a WoCurtainGroup object gets the two-side seekbars; every other type gets the
        // single bar. A null type would throw here.
        if (!event.getObject().getType().equals("WoCurtainGroup")) {
            mOpenTwoSideSeekbarCl.setVisibility(View.GONE);
            mSingleSeekbarCl.setVisibility(View.VISIBLE);
        } else {
            mOpenTwoSideSeekbarCl.setVisibility(View.VISIBLE);
            mSingleSeekbarCl.setVisibility(View.GONE);
        }

        if (mode == 1) {
            mCurrentMode.setText(getString(R.string.string_silent_mode));
            mCurrentModeIv.setImageDrawable(getResources().getDrawable(R.drawable.curtain_control_mute));
        } else {
            mCurrentMode.setText(getString(R.string.string_performance_mode));
            mCurrentModeIv.setImageDrawable(getResources().getDrawable(R.drawable.curtain_control_performance1));
        }
    }

    private void showModeChageDialog() {
        BottomSheetDialog dialog = new BottomSheetDialog(this);
        View contentView = getLayoutInflater().inflate(R.layout.dialog_curtain_control_mode_bottom, null);
        AppCompatTextView silentTv = contentView.findViewById(R.id.silent_tv);
        AppCompatTextView emergencyTv = contentView.findViewById(R.id.emergency_tv);
        AppCompatImageView silentIv = contentView.findViewById(R.id.silent_iv);
        AppCompatImageView emergencyIv = contentView.findViewById(R.id.emergency_iv);
        ConstraintLayout silentCl = contentView.findViewById(R.id.silent_cl);
        ConstraintLayout emergencyCl = contentView.findViewById(R.id.emergency_cl);

        silentTv.setActivated(false);
        emergencyTv.setActivated(false);
        silentIv.setVisibility(View.GONE);
        emergencyIv.setVisibility(View.GONE);
        // Dialog rows start from the current mode. The else branch marks the emergency row, which
        // corresponds to mode 0.
        if (mode == 1) {
            silentTv.setActivated(true);
            silentIv.setVisibility(View.VISIBLE);
        } else {
            emergencyTv.setActivated(true);
            emergencyIv.setVisibility(View.VISIBLE);
        }

        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                silentTv.setActivated(false);
                emergencyTv.setActivated(false);
                silentIv.setVisibility(View.GONE);
                emergencyIv.setVisibility(View.GONE);
                // Only the silent row sets mode 1; every other click sets mode 0.
                if (v.getId() == silentCl.getId()) {
                    silentTv.setActivated(true);
                    silentIv.setVisibility(View.VISIBLE);
                    mode = 1;
                } else {
                    emergencyTv.setActivated(true);
                    emergencyIv.setVisibility(View.VISIBLE);
                    mode = 0;
                }

                // Redraws the main screen so the mode label and icon match the new choice before
                // the dialog closes.
                initView();
                dialog.dismiss();
            }
        };

        silentCl.setOnClickListener(listener);
        emergencyCl.setOnClickListener(listener);

        dialog.setContentView(contentView);
        dialog.show();
    }

    private void showAlertDialog(String content) {
        new MaterialDialog.Builder(UnionCurtainActionActivity.this)
                .cancelable(false)
                .title(getString(R.string.title_alert))
                .content(content)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        dialog.dismiss();
                    }
                })
                .positiveText(getString(R.string.ok))
                .build().show();
    }
}
