package com.valvodor.remote.ui;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.view.ViewCompat;
import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.android.flexbox.FlexboxLayout;
import com.valvodor.remote.deviceroom.RemoteDeviceItem;
import com.valvodor.remote.utils.RemoteUtils;
import com.valvodor.remote.utils.Utils;
import com.valvodor.switchbot.R;

import java.util.Locale;

public class RenameDialogFragment extends DialogFragment {
    private static final String TAG = "RenameDialogFragment";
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
    @BindView(R.id.name_error_tv)
    AppCompatTextView mNameErrorTv;
    Toast mToast;
    private DialogCallBack mDialogCallBack;
    private RemoteDeviceItem mItem;

    private boolean isSameName;

    public static RenameDialogFragment newInstance(String deviceName, String[] deviceType) {
        RenameDialogFragment fragment = new RenameDialogFragment();

        Bundle args = new Bundle();
        args.putString("deviceName", deviceName);
        args.putStringArray("deviceType", deviceType);
        fragment.setArguments(args);

        return fragment;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Arguments must hold both keys; a missing name throws at setSelection and a missing type
        // array throws at the length check.
        String name = getArguments().getString("deviceName");
        final String[] deviceType = getArguments().getStringArray("deviceType");

        @SuppressLint("InflateParams") View rootView = ((LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.fragment_rename, null);

        // An empty type list hides the type caption but keeps its space, since INVISIBLE still
        // lays it out.
        if (deviceType.length < 1) {
            AppCompatTextView text = rootView.findViewById(R.id.type_tv);
            text.setVisibility(View.INVISIBLE);
        }
        // autoDismiss(false) keeps the dialog open after OK so an empty or rejected name can be
        // corrected; the caller closes it.
        Dialog dialog = new MaterialDialog.Builder(getActivity())
                .customView(rootView, false)
                .title(R.string.text_rename)
                .autoDismiss(false)
                .cancelable(false)
                .positiveText(R.string.str_ok)
                .onPositive((dialog1, which) -> {
                    // Whitespace-only names count as empty and never reach the callback.
                    if (TextUtils.isEmpty(mNameEt.getText().toString().trim())) {
                        showMessage(R.string.text_alert_empty_name);
                        return;
                    }
                    if (mDialogCallBack != null)
                        mDialogCallBack.confirm(mNameEt.getText().toString().trim());
                    isSameName = false;
                })
                .onNegative((dialog12, which) -> {
                    dialog12.dismiss();
                    if (mDialogCallBack != null)
                        mDialogCallBack.cancel();
                })
                .negativeText(R.string.str_cancel)
                .build();
        // Binding must follow inflation and come before the fields are used below; unbound fields
        // are null.
        unbinder = ButterKnife.bind(this, rootView);


        String[] items = getResources().getStringArray(R.array.room_type);
        String[] inxs = new String[]{"1", "2", "3"};
        // Room and type labels get 5 dp side padding, index labels 10 dp.
        bindArrayToLabel(items, mRoomFlexBoxLayout, 5);
        bindArrayToLabel(deviceType, mTypeFlexBoxLayout, 5);
        bindArrayToLabel(inxs, mIndexFlexBoxLayout, 10);

        mNameEt.setText(name);
         mNameEt.setSelection(name.length());
        mNameEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Guard covers edits arriving after onDestroyView has unbound the views.
                if (mNameErrorTv == null)
                    return;
                if (isSameName)
                mNameErrorTv.setVisibility(View.GONE);
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {


            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        } );
        return dialog;
    }
    private String getDeviceTypeName() {
        return getResources().getStringArray(R.array.strs_device)[RemoteUtils.getResInt(1)];
    }

    /**
     * Appends one selectable label per entry; an empty array adds none.
     */
    private void bindArrayToLabel(String[] items, FlexboxLayout flexboxLayout, int padding) {
        for (String item : items) {
            TextView textView = createNewFlexItemTextView(item, flexboxLayout, padding);
            flexboxLayout.addView(textView);
        }
    }

    private TextView createNewFlexItemTextView(String item, FlexboxLayout flexboxLayout, int padding) {
        TextView itemView = new TextView(getActivity());
        itemView.setGravity(Gravity.CENTER);
        itemView.setText(item);
        itemView.setTextColor(getResources().getColorStateList(R.color.selector_label));
        itemView.setBackgroundResource(R.drawable.selector_label);
        itemView.setOnClickListener(this::onClickTypeLabel);

        int topBottomPadding = Utils.dpToPixel(getActivity(), 5);
        int leftRightPadding = Utils.dpToPixel(getActivity(), padding);

        ViewCompat.setPaddingRelative(itemView, leftRightPadding, topBottomPadding, leftRightPadding, topBottomPadding);
        FlexboxLayout.LayoutParams param = new FlexboxLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        int leftR = Utils.dpToPixel(getActivity(), 5);
        int tp = Utils.dpToPixel(getActivity(), 5);
        param.setMargins(leftR, tp, leftR, tp);
        itemView.setLayoutParams(param);
        return itemView;
    }

    /**
     * The parent's tag holds the chosen label text, or "" when deselected, so each row allows at
     * most one choice.
     */
    private void onClickTypeLabel(View v) {
        FlexboxLayout flexboxLayout = (FlexboxLayout) v.getParent();
        Log.e(TAG, "text");
        if (v.isSelected()) {
            v.setSelected(false);
            flexboxLayout.setTag("");
            updateName();
        } else {
            // Clears all siblings first so only the tapped label ends up selected.
            int count = flexboxLayout.getChildCount();
            int i;
            for (i = 0; i < count; i++) {
                View view = flexboxLayout.getChildAt(i);
                view.setSelected(false);
            }
            v.setSelected(true);
            flexboxLayout.setTag(((TextView) v).getText().toString());
            updateName();
        }

    }

    /**
     * Unset tags are null and format as an empty string in the rebuilt name.
     */
    private void updateName() {
        String format = getActivity().getResources().getString(R.string.rename_text_format);
        String newName = String.format(Locale.getDefault(), format, mRoomFlexBoxLayout.getTag() == null ? "" : mRoomFlexBoxLayout.getTag(), mTypeFlexBoxLayout.getTag() == null ? "" : mTypeFlexBoxLayout.getTag(), mIndexFlexBoxLayout.getTag() == null ? "" : (String) mIndexFlexBoxLayout.getTag());
        mNameEt.setText(newName);
        mNameEt.setSelection(mNameEt.getText().length());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }


    public void setDialogCallBack(DialogCallBack dialogCallBack) {
        mDialogCallBack = dialogCallBack;
    }

    public void showMessage(int resId) {
        try {
            // One toast is reused so rapid messages replace the text instead of stacking.
            if (mToast == null) {

                mToast = Toast.makeText(getActivity(), getText(resId), Toast.LENGTH_LONG);
            }

            mToast.setText(getText(resId));
            mToast.show();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Appends the next counter, e.g. "Lamp(2)" becomes "Lamp(3)" and "Lamp" becomes "Lamp(1)".
     */
    public void showNameErrorTv() {
        if (mNameErrorTv == null)
            return;
        mNameErrorTv.setVisibility(View.VISIBLE);
        if (mNameEt.getText() != null) {
            String string =   String.valueOf(mNameEt.getText());
            string = ClearBracket(string) + "(" + String.valueOf(getId(string)+1) + ")";
         mNameEt.setText(string);
        }

    }

    /**
     * Reads the number inside the first brackets; returns 0 when there is none, it is not an
     * integer, or "(" is the first character.
     */
    private int getId(String string) {


        if (string.indexOf("(")>0){


            if (string.indexOf(")") > string.indexOf("(")){
          // Reached only when the first ")" comes after "(".
          String last =     string.substring(string.indexOf("(")+ 1,string.indexOf(")"));
                System.out.println(last);
                try {
                    int number = Integer.valueOf(last);
                return number;
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }


            }

        }
        return 0;
    }

    // Removes every bracketed group, including nested ones, from the string.
    private String ClearBracket(String hello) {
        int index = hello.indexOf('(');
        if (index == -1) return hello;
        int i = index + 1;
        int count = 1;
        do {
            if (i >= hello.length()) break;
            if (hello.charAt(i) == '(') count++;
            else if (hello.charAt(i) == ')') count--;
            i++;
            if (count == 0) {
                // replace removes every equal copy of the group, not just this one.
                hello = hello.replace(hello.substring(index, i), "");
                index = hello.indexOf('(');
                i = index + 1;
                count = 1;
            }
        } while (index != -1);
        return hello;
    }


    public interface DialogCallBack {

        void confirm(String name);

        void cancel();


    }


}
