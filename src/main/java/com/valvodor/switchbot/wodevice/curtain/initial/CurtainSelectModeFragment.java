package com.valvodor.switchbot.wodevice.curtain.initial;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.valvodor.switchbot.R;
import com.valvodor.switchbot.logger.Logger;
import com.valvodor.switchbot.wodevice.SettingBasicFragment;

import java.util.Objects;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

/**
 * Lets the user pick which way the curtain opens and reports the choice to the host activity; the
 * next button stays disabled until one option is chosen.
 */
public class CurtainSelectModeFragment extends SettingBasicFragment {
    private static final String TAG = "CurtainSelectModeFragment";

    private Unbinder unbinder;

    @BindView(R.id.right_to_open_iv)
    AppCompatImageView mRightToOpenIv;
    @BindView(R.id.open_left)
    ConstraintLayout mOpenLeft;
    @BindView(R.id.left_to_open_iv)
    AppCompatImageView mLeftToOpenIv;
    @BindView(R.id.open_right)
    ConstraintLayout mOpenRight;
    @BindView(R.id.full_open_iv)
    AppCompatImageView mFullOpenIv;
    @BindView(R.id.open_two_side)
    ConstraintLayout mOpenTwoSide;
    @BindView(R.id.next_2_bt)
    AppCompatTextView mNext2Bt;
    @BindView(R.id.progress_bar)
    MaterialProgressBar mProgressBar;
    @BindView(R.id.button_layout)
    ConstraintLayout mButtonLayout;
    @BindView(R.id.shadow_view)
    RelativeLayout mShadowView;

    /**
     * The empty arguments Bundle matters: onCreate treats missing arguments as a reason to leave
     * the screen.
     */
    public static CurtainSelectModeFragment newInstance() {
        CurtainSelectModeFragment fragment = new CurtainSelectModeFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    public CurtainSelectModeFragment() {
        // Required empty public constructor
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            Logger.t(TAG).d("restore save ");
        }
        // newInstance always sets an empty Bundle. Arguments are therefore null only when the
        // fragment is built without it, and in that case the screen is left at once.
        if (getArguments() == null) {
            getActivity().onBackPressed();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_curtain_select_mode, container, false);
        // Must run before initView and initListener, because those use the bound fields.
        unbinder = ButterKnife.bind(this, view);
        try {
            // The activity or its action bar may be absent. The null-checks throw there, and the
            // catch just logs and keeps the default title.
            Objects.requireNonNull(((AppCompatActivity) Objects.requireNonNull(getActivity())).getSupportActionBar()).setTitle(R.string.text_setting);
        } catch (NullPointerException e) {
            e.printStackTrace();
        }

        initView();
        initListener();
        return view;
    }

    /**
     * Starting state: no side selected and the next button disabled. mOpenTwoSide is not cleared
     * here.
     */
    private void initView() {
        mShadowView.setVisibility(View.VISIBLE);
        mButtonLayout.setEnabled(false);
        mOpenLeft.setSelected(false);
        mOpenRight.setSelected(false);
    }

    private void initListener() {
        mOpenLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOpenLeft.setSelected(true);
                mOpenRight.setSelected(false);
                mOpenTwoSide.setSelected(false);
                mButtonLayout.setEnabled(true);
            }
        });

        mOpenRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOpenLeft.setSelected(false);
                mOpenRight.setSelected(true);
                mOpenTwoSide.setSelected(false);
                mButtonLayout.setEnabled(true);
            }
        });

        mOpenTwoSide.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Picking two sides does not select it here. Only a positive answer moves on,
                // through code 1002. The dialog cannot be cancelled, so it closes only by a
                // button.
                MaterialDialog moveFail = new MaterialDialog.Builder(getContext()).content(R.string.text_curtain_alert_select_open_two_mode).onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull final MaterialDialog dialog, @NonNull DialogAction which) {
                        dialog.dismiss();
                        enterNoDevicePage();
                    }
                }).onNegative(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        dialog.dismiss();

                    }
                }).positiveText(R.string.dialog_yes).negativeText(R.string.dialog_cancel).cancelable(false).build();
                moveFail.show();
            }
        });

        mButtonLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Once the two-side option has been confirmed, the next button sends nothing, even
                // though it is enabled.
                if (!mOpenTwoSide.isSelected()) {
                    if (mOpenLeft.isSelected()) {
                        // The left option sends "1" under code 1001; the right option sends "0".
                        // If nothing is selected, the tap sends nothing.
                        mActivity.onFragmentInteraction(1001 , "1",null, null);
                    }else if (mOpenRight.isSelected()) {
                        mActivity.onFragmentInteraction(1001 , "0",null, null);
                    }
                }
            }
        });
    }

    private void enterNoDevicePage() {
        mActivity.onFragmentInteraction(1002 , null, null, null);
    }

    /**
     * This may be called off the main thread, so the view changes are posted to the UI thread. It
     * marks two-side as the only selection and enables the button. The flag argument is ignored.
     */
    public void openTwoSideConfirm(boolean successed) {
        getActivity().runOnUiThread(() -> {
            mOpenLeft.setSelected(false);
            mOpenRight.setSelected(false);
            mOpenTwoSide.setSelected(true);
            mButtonLayout.setEnabled(true);
        });
    }
}
