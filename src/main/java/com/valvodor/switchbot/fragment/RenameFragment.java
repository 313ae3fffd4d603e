package com.valvodor.switchbot.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.view.ViewCompat;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.android.flexbox.FlexboxLayout;
import com.valvodor.remote.deviceroom.RemoteDeviceItem;
import com.valvodor.remote.utils.RemoteUtils;
import com.valvodor.remote.utils.Utils;
import com.valvodor.switchbot.OnFragmentInteractionListener;
import com.valvodor.switchbot.R;
import com.valvodor.switchbot.utils.LocalData;

import java.util.Locale;

/**
 * Lets the user build a device nickname by picking a room, a device type and an index from label
 * rows, or by typing it; the host activity must implement OnFragmentInteractionListener.
 */
public class RenameFragment extends Fragment {
    private static final String TAG = "RenameFragment";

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

    @BindView(R.id.next_btn)
    AppCompatTextView nextBtn;

    Unbinder unbinder;

    private RemoteDeviceItem mItem;

    private EditText mEditText;

    private DialogCallBack mDialogCallBack;

    private OnFragmentInteractionListener mListener;

    public RenameFragment() {
        // Required empty public constructor
    }

    /**
     * Both arguments are read without null checks in onCreateView: a null camName fails at
     * setSelection and a null deviceType fails in bindArrayToLabel.
     */
    public static RenameFragment newInstance(String camName, String[] deviceType) {
        RenameFragment fragment = new RenameFragment();
        Bundle args = new Bundle();
        args.putString("deviceName", camName);
        args.putStringArray("deviceType", deviceType);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Log.i(TAG, "onCreateView");
        View rootView = inflater.inflate(R.layout.fragment_rename_new, container, false);
        unbinder = ButterKnife.bind(this, rootView);

        // getArguments() is only non-null when the fragment was built through newInstance.
        String camName = getArguments().getString("deviceName");
        String[] deviceType = getArguments().getStringArray("deviceType");

        String[] roomTypes = getResources().getStringArray(R.array.room_type);
        String[] indexArray = {"1", "2", "3"};
        // The last argument is the horizontal padding in dp; index labels get 10 so the short
        // digits "1"–"3" still give a usable tap target.
        bindArrayToLabel(roomTypes, mRoomFlexBoxLayout, 8);
        bindArrayToLabel(deviceType, mTypeFlexBoxLayout, 8);
        bindArrayToLabel(indexArray, mIndexFlexBoxLayout, 10);
        mNameEt.setText(camName);
        // Puts the cursor after the preset name so typing appends to it.
        mNameEt.setSelection(camName.length());
        mNameEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // The watcher can fire after onDestroyView has nulled the bound views, so the null
                // check avoids a crash.
                if (mNameErrorTv == null) {
                    return;
                }
                mNameErrorTv.setVisibility(View.GONE);
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        nextBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A name of only whitespace counts as empty, matching the trim applied before
                // sending.
                if (checkEditEmpyt(mNameEt)) {
                    Toast.makeText(getActivity(), "Please input an nicName", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Code 4 tells the host activity that the trimmed nickname is ready.
                mListener.onFragmentInteraction(4, mNameEt.getText().toString().trim());

            }
        });


        return rootView;
    }


    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needed for onCreateOptionsMenu and onOptionsItemSelected to be called at all.
        setHasOptionsMenu(true);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        Log.i("Home", "Home");
        return super.onOptionsItemSelected(item);
    }

    private boolean checkEditEmpyt(AppCompatEditText edit) {
        return TextUtils.isEmpty(edit.getText().toString().trim());
    }


    private String getDeviceTypeName() {
        return this.getResources().getStringArray(R.array.strs_device)[RemoteUtils.getResInt(1)];
    }


    /**
     * Adds one tappable label per array entry; each row keeps at most one selected label, recorded
     * in the row's tag.
     */
    private void bindArrayToLabel(String[] array, final FlexboxLayout flexboxLayout, int px) {
        for (String text : array) {
            TextView item = createNewFlexItemTextView(text, flexboxLayout, px);
            flexboxLayout.addView(item);
        }
    }


    private TextView createNewFlexItemTextView(String text, final FlexboxLayout flexboxLayout, int px) {
        TextView textView = new TextView(getActivity());
        textView.setGravity(Gravity.CENTER);
        textView.setText(text);
        textView.setTextColor(getResources().getColorStateList(R.color.selector_label));
        textView.setBackgroundResource(R.drawable.selector_label);
        // Tapping the selected label clears it and resets the tag to ""; tapping another deselects
        // every sibling first, so the row never has two selected.
        textView.setOnClickListener(view -> {
            Log.e(TAG, "text");
            if (view.isSelected()) {
                view.setSelected(false);
                flexboxLayout.setTag("");
                updateName();
                return;
            }
            int count = flexboxLayout.getChildCount();
            for (int i = 0; i < count; i++) {
                flexboxLayout.getChildAt(i)
                        .setSelected(false);
            }
            view.setSelected(true);
            flexboxLayout.setTag(((TextView) view).getText()
                    .toString());
            updateName();
        });
        // Vertical padding is always 8dp; only the horizontal padding follows px.
        int top = Utils.dpToPixel(getActivity(), 8);
        int sp = Utils.dpToPixel(getActivity(), px);
        ViewCompat.setPaddingRelative(textView, sp, top, sp, top);

        FlexboxLayout.LayoutParams layoutParams = new FlexboxLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        int margin = Utils.dpToPixel(getActivity(), 5);
        int margin2 = Utils.dpToPixel(getActivity(), 5);
        layoutParams.setMargins(margin, margin2, margin, margin2);
        textView.setLayoutParams(layoutParams);
        return textView;
    }

    /**
     * Rebuilds the name from the three row tags in room, type, index order; a row that was never
     * tapped has a null tag, which is written as an empty string.
     */
    private void updateName() {
        String format = getActivity().getResources().getString(R.string.rename_text_format);
        String nickName = String.format(Locale.getDefault(),
                format,
                mRoomFlexBoxLayout.getTag() == null ? "" : mRoomFlexBoxLayout.getTag(),
                mTypeFlexBoxLayout.getTag() == null ? "" : mTypeFlexBoxLayout.getTag(),
                mIndexFlexBoxLayout.getTag() == null ? "" : (String) mIndexFlexBoxLayout.getTag());
        // This overwrites anything the user typed, and the text change also hides the name error
        // through the watcher.
        mNameEt.setText(nickName);
        mNameEt.setSelection(mNameEt.getText().length());
    }

    /**
     * Runs the given name through LocalData with the "WoMeter" key before showing it; can be
     * called before the view exists or after it is destroyed, hence the null check.
     */
    public void updateName(String nickName) {
        Log.i(TAG, "updateName:" + nickName);
        LocalData localData = LocalData.getInstance(getActivity());
        nickName = localData.retAliasAddNumber(nickName, "WoMeter");
        if (mNameEt != null) {
            mNameEt.setText(nickName);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound views; anything reaching them after this point sees null.
        unbinder.unbind();
    }

    public void setDialogCallBack(DialogCallBack mDialogCallBack) {
        this.mDialogCallBack = mDialogCallBack;
    }

    /**
     * The error label is hidden again on the next edit by the TextWatcher.
     */
    public void showNameExistTextView() {
        if (mNameErrorTv != null) {
            mNameErrorTv.setVisibility(View.VISIBLE);
        }
    }

    public interface DialogCallBack {
        void cancel();

        void confirm(String name);
    }
}
