package com.valvodor.switchbot.wodevice.bot;

import android.content.res.ColorStateList;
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
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.view.ViewCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.android.flexbox.FlexboxLayout;
import com.valvodor.remote.utils.RemoteUtils;
import com.valvodor.remote.utils.Utils;
import com.valvodor.switchbot.R;
import com.valvodor.switchbot.utils.LocalData;
import com.valvodor.switchbot.wodevice.SettingBasicFragment;

import java.util.Locale;

/**
 * Settings page for naming a device: the user types a name or picks a room, a type and an index
 * label, which are combined into the name.
 */
public class BotRenameFragment extends SettingBasicFragment {
    private static final String TAG = "BotRenameFragment";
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
    @BindView(R.id.next_btn)
    AppCompatTextView nextBtn;
    @BindView(R.id.index_flex_box_layout)
    FlexboxLayout mIndexFlexBoxLayout;
    @BindView(R.id.name_error_tv)
    AppCompatTextView mNameErrorTv;

    public BotRenameFragment() {
        // Required empty public constructor
    }

    /**
     * The name goes under "deviceName" and the type labels under "deviceType"; onCreateView reads
     * both back, and a null name would fail at setSelection.
     */
    public static BotRenameFragment newInstance(String param1, String[] param2) {
        BotRenameFragment fragment = new BotRenameFragment();
        Bundle args = new Bundle();
        args.putString("deviceName", param1);
        args.putStringArray("deviceType", param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        Log.i(TAG, "onCreateView");
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_rename_new, container, false);
        // Binding must happen before any field below is used; the Unbinder is kept so
        // onDestroyView can clear the fields.
        unbinder = ButterKnife.bind(this, view);
        String name = getArguments().getString("deviceName");
        String[] strTypes = getArguments().getStringArray("deviceType");
        String[] strRooms = getResources().getStringArray(R.array.room_type);

        // The index group always offers exactly three labels and gets wider horizontal padding
        // (10dp) than the room and type groups (8dp).
        String[] strIndexs = {"1", "2", "3"};
        bindArrayToLabel(strRooms, mRoomFlexBoxLayout, 8);
        bindArrayToLabel(strTypes, mTypeFlexBoxLayout, 8);
        bindArrayToLabel(strIndexs, mIndexFlexBoxLayout, 10);

        nextBtn.setVisibility(View.GONE);

        mNameEt.setText(name);
        // Puts the cursor after the preset name; it relies on a non-null "deviceName" argument.
        mNameEt.setSelection(name.length());
        mNameEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // The field is null once the view is unbound, so the check avoids a crash when
                // text changes after onDestroyView.
                if (mNameErrorTv == null) return;
                mNameErrorTv.setVisibility(View.GONE);
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu (true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Clearing first stops the host's items from appearing next to the confirm item.
        menu.clear();
        inflater.inflate(R.menu.menu_config, menu);
        for (int i = 0; i < menu.size(); i++) {
            menu.getItem(i).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS | MenuItem.SHOW_AS_ACTION_WITH_TEXT);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        Log.i("Home", "Home");
        if (item.getItemId() == R.id.confirm_item) {
            // A name of only spaces counts as empty, because the check trims it first.
            if (checkEditEmpyt(mNameEt)) {
                Toast.makeText(getActivity(), "Please input an nicName", Toast.LENGTH_SHORT).show();
                // Returning false leaves the selection unhandled, so the name is not sent.
                return false;
            }
            // Code 1002 hands the trimmed name to the host activity.
            mActivity.onFragmentInteraction(1002, mNameEt.getText().toString().trim());
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * True when the text is empty after trimming whitespace.
     */
    private boolean checkEditEmpyt(AppCompatEditText editText) {
        return TextUtils.isEmpty(editText.getText().toString().trim());
    }

    private String getDeviceTypeName() {
        return getResources().getStringArray(R.array.strs_device)[RemoteUtils.getResInt(1)];
    }

    /**
     * Adds one selectable label per string, in array order; an empty array adds nothing.
     */
    private void bindArrayToLabel(String[] texts, FlexboxLayout flexBox, int padding) {
        TextView textView;
        for (int i = 0; i < texts.length; i++) {
            textView = createNewFlexItemTextView(texts[i], flexBox, padding);
            flexBox.addView(textView);
        }
    }

    private TextView createNewFlexItemTextView(String text, FlexboxLayout flexBox, int padding) {

        TextView textView = new TextView(getActivity());
        textView.setGravity(Gravity.CENTER);
        textView.setText(text);

        ColorStateList colorList = getResources().getColorStateList(R.color.selector_label);
        textView.setTextColor(colorList);
        textView.setBackgroundResource(R.drawable.selector_label);
        // Only one label per group can be selected; the group's tag holds the selected text
        textView.setOnClickListener(v -> {
            Log.e(TAG, "text");
            // Tapping the selected label clears the group's tag to "" so that part drops out of
            // the combined name.
            if (v.isSelected()) {
                v.setSelected(false);
                flexBox.setTag("");
                updateName();
            } else {
                // Every label in the group is cleared before the tapped one is selected, so at
                // most one stays selected.
                int length = flexBox.getChildCount();
                for (int i = 0; i < length; i++) {
                    View view = flexBox.getChildAt(i);
                    view.setSelected(false);
                }
                v.setSelected(true);
                TextView textView1 = (TextView) v;
                flexBox.setTag(textView1.getText().toString());
                updateName();
            }
        });

        // Horizontal padding comes from the caller; vertical padding is always 8dp and margins are
        // 5dp on every side.
        int paddingHorizontal = Utils.dpToPixel(getActivity(), padding);
        int paddingVertical = Utils.dpToPixel(getActivity(), 8);
        ViewCompat.setPaddingRelative(textView, paddingHorizontal, paddingVertical, paddingHorizontal, paddingVertical);

        FlexboxLayout.LayoutParams layoutParams = new FlexboxLayout.LayoutParams(
                FlexboxLayout.LayoutParams.WRAP_CONTENT,
                FlexboxLayout.LayoutParams.WRAP_CONTENT
        );
        int margin = Utils.dpToPixel(getActivity(), 5);
        int margin2 = Utils.dpToPixel(getActivity(), 5);
        layoutParams.setMargins(margin, margin2, margin, margin2);

        textView.setLayoutParams(layoutParams);
        return textView;
    }

    /**
     * Rebuilds the name from the three group tags through a format string, which overwrites
     * anything typed. A tag never set is null and is passed to the format as an empty string.
     */
    private void updateName() {
        String sRoomName = mRoomFlexBoxLayout.getTag() == null ? "" : (String) mRoomFlexBoxLayout.getTag();
        String stype = mTypeFlexBoxLayout.getTag() == null ? "" : (String) mTypeFlexBoxLayout.getTag();
        String szIndex = mIndexFlexBoxLayout.getTag() == null ? "" : (String) mIndexFlexBoxLayout.getTag();
        String shortName = getActivity().getResources().getString(R.string.rename_text_format);
        shortName = String.format(Locale.getDefault(), shortName, sRoomName, stype, szIndex);
        mNameEt.setText(shortName);
        // Keeps the cursor at the end after the text is replaced.
        mNameEt.setSelection(mNameEt.getText().length());
    }

    /**
     * Replaces the name with the alias stored for this mac, using "WoMeter" as the second
     * argument. It does nothing once the view is unbound.
     */
    public void updateName(String mac) {
        Log.i(TAG, "mac:" + mac);
        String alias = LocalData.getInstance(getActivity()).retAlias(mac, "WoMeter");
        if (mNameEt != null) mNameEt.setText(alias);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this call the bound fields are null, which is why the text watcher and
        // updateName(String) check for null.
        unbinder.unbind();
    }

    @Override
    public void onResume() {
        super.onResume();
        try {

            ((AppCompatTextView) (getActivity().findViewById(R.id.toolbar_title))).setText(R.string.text_add_wohand_title);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
