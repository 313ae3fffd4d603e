package com.weldaza.remote.ui;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.android.flexbox.FlexboxLayout;
import com.weldaza.remote.R;
import com.weldaza.remote.deviceroom.RemoteDeviceItem;
import com.weldaza.remote.utils.RemoteUtils;
import com.weldaza.remote.utils.Utils;

import java.util.Locale;

/**
 * Rename dialog whose name field can be typed or built from tapped room, type and index labels.
 * Create it with newInstance so the arguments survive re-creation.
 */
public class RenameDialogFragment extends DialogFragment {

    Unbinder unbinder;
    @BindView(R.id.name_et)
    AppCompatEditText mNameEt;
    @BindView(R.id.room_tv)
    AppCompatTextView mRoomTv;
    @BindView(R.id.room_flex_box_layout)
    FlexboxLayout mRoomFlexBoxLayout;
    @BindView(R.id.type_tv)
    AppCompatTextView mTypeTv;
    @BindView(R.id.type_flex_box_layout)
    FlexboxLayout mTypeFlexBoxLayout;
    @BindView(R.id.index_tv)
    AppCompatTextView mIndexTv;
    @BindView(R.id.index_flex_box_layout)
    FlexboxLayout mIndexFlexBoxLayout;
    private EditText mEditText;
    private RemoteDeviceItem mItem;

    private DialogCallBack mDialogCallBack;

    /**
     * deviceName must not be null, because onCreateDialog calls length() on it to place the
     * cursor.
     */
    public static RenameDialogFragment newInstance(String deviceName, String[] deviceType) {
        RenameDialogFragment fragment = new RenameDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putString("deviceName", deviceName);
        bundle.putStringArray("deviceType", deviceType);
        fragment.setArguments(bundle);
        return fragment;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        String deviceName = getArguments().getString("deviceName");
        String[] deviceType = getArguments().getStringArray("deviceType");
        LayoutInflater layoutInflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = layoutInflater.inflate(R.layout.fragment_rename, null);
        // autoDismiss is off so an empty name keeps the dialog open. Each button handler must
        // dismiss the dialog itself.
        MaterialDialog dialog = new MaterialDialog.Builder(getActivity())
                .customView(view, false)
                .title(R.string.text_rename)
                .autoDismiss(false)
                .cancelable(false)
                .positiveText(R.string.text_confirm)
                .onPositive((materialDialog, dialogAction) -> {
                    // A name that is only spaces counts as empty. The confirmed name is trimmed
                    // the same way.
                    if (TextUtils.isEmpty(mNameEt.getText().toString().trim())) {
                        showMessage(R.string.text_alert_empty_name);
                    } else {
                        materialDialog.dismiss();
                        if (mDialogCallBack != null) {
                            mDialogCallBack.confirm(mNameEt.getText().toString().trim());
                        }
                    }
                })
                .onNegative((materialDialog, which) -> {
                    materialDialog.dismiss();
                    if (mDialogCallBack != null) {
                        mDialogCallBack.cancel();
                    }
                })
                .negativeText(R.string.str_cancel)
                .build();
        // Binding must follow inflation and come before any use of the bound fields below. Views
        // are bound from the custom view, not from onCreateView.
        unbinder = ButterKnife.bind(this, view);

        String[] room = getResources().getStringArray(R.array.room_type);
        String[] index = new String[]{"1", "2", "3"};

        bindArrayToLabel(room, mRoomFlexBoxLayout, 5);
        bindArrayToLabel(deviceType, mTypeFlexBoxLayout, 5);
        // Index labels get 10 dp of side padding and room and type labels get 5 dp, so single
        // digits still make a wide tap target.
        bindArrayToLabel(index, mIndexFlexBoxLayout, 10);


        mNameEt.setText(deviceName);
        mNameEt.setSelection(deviceName.length());
        return dialog;
    }

    private String getDeviceTypeName() {
        return getResources().getStringArray(R.array.strs_device)[RemoteUtils.getResInt(1)];
    }

    /**
     * Adds one label per string, in array order. An empty array leaves the row empty.
     */
    private void bindArrayToLabel(String[] strings, FlexboxLayout flexboxLayout, int px) {
        for (String str : strings) {
            flexboxLayout.addView(createNewFlexItemTextView(str, flexboxLayout, px));
        }
    }

    private TextView createNewFlexItemTextView(String text, FlexboxLayout flexboxLayout, int px) {
        final TextView textView = new TextView(getActivity());
        textView.setGravity(Gravity.CENTER);
        textView.setText(text);
        textView.setTextColor(getResources().getColorStateList(R.color.selector_label));
        textView.setBackgroundResource(R.drawable.selector_label);

        // Labels behave as single-choice per row: tapping a selected label clears it, and tapping
        // another clears its siblings first. The chosen text is kept in the layout's tag, which
        // updateName reads.
        textView.setOnClickListener((view) -> {
            Log.e("Constraints", "text");
            if (view.isSelected()) {
                view.setSelected(false);
                // Reset to an empty string rather than null, so the formatted name shows nothing
                // for this row instead of "null".
                flexboxLayout.setTag("");
                updateName();
            } else {
                int count = flexboxLayout.getChildCount();
                for (int i = 0; i < count; i++) {
                    flexboxLayout.getChildAt(i).setSelected(false);
                }
                view.setSelected(true);
                flexboxLayout.setTag(((TextView) view).getText().toString());
                updateName();
            }
        });
        int paddingVertical = Utils.dpToPixel(getActivity(), 5);
        int paddingTextLeft = Utils.dpToPixel(getActivity(), px);
        ViewCompat.setPaddingRelative(textView, paddingTextLeft, paddingVertical, paddingTextLeft, paddingVertical);
        FlexboxLayout.LayoutParams layoutParams = new FlexboxLayout.LayoutParams(FlexboxLayout.LayoutParams.WRAP_CONTENT, FlexboxLayout.LayoutParams.WRAP_CONTENT);
        int marginLeft = Utils.dpToPixel(getActivity(), 5);
        int marginTop = Utils.dpToPixel(getActivity(), 5);
        layoutParams.setMargins(marginLeft, marginTop, marginLeft, marginTop);
        textView.setLayoutParams(layoutParams);
        return textView;
    }

    /**
     * Rebuilds the whole name from the three row tags and overwrites any typed text. A row never
     * tapped still has a null tag, which formats as an empty string.
     */
    private void updateName() {
        String format = getActivity().getResources().getString(R.string.rename_text_format);
        String text = String.format(Locale.getDefault(), format, tagText(mRoomFlexBoxLayout), tagText(mTypeFlexBoxLayout), tagText(mIndexFlexBoxLayout));
        mNameEt.setText(text);
        // Moves the cursor to the end so further typing appends.
        mNameEt.setSelection(mNameEt.getText().length());
    }

    private static String tagText(View view) {
        Object tag = view.getTag();
        return tag == null ? "" : tag.toString();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    public interface DialogCallBack {
        void confirm(String name);

        void cancel();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound views. Calling this twice throws, so it must pair with a single bind.
        unbinder.unbind();
    }

    public void setDialogCallBack(DialogCallBack dialogCallBack) {
        mDialogCallBack = dialogCallBack;
    }

    Toast mToast;

    /**
     * Reuses one Toast so repeated messages replace each other instead of stacking. Failures are
     * only logged.
     */
    public void showMessage(int res) {
        try {
            if (mToast == null) {
                mToast = Toast.makeText(getActivity(), getText(res), Toast.LENGTH_LONG);
            }
            mToast.setText(getText(res));
            mToast.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
