package com.valvodor.switchbot.wodevice.curtain.control;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.valvodor.switchbot.R;
import com.valvodor.switchbot.bean.WoDevice;
import com.valvodor.switchbot.wodevice.SettingBasicFragment;
import com.valvodor.switchbot.wodevice.curtain.CurtainLightSensitive;
import com.valvodor.switchbot.wodevice.curtain.WoCurtainDevice;

import java.util.List;
import java.util.Locale;

/**
 * Edits the "if" condition of one light-sensitive entry: whether light must be higher or lower
 * than a level, and which of 10 levels.
 */
@Deprecated
public class CurtainLightSensitiveIfFragment extends SettingBasicFragment {
    private WoCurtainDevice woCurtainDevice;
    /**
     * Id of the entry being edited, looked up in the device's light-sensitive list.
     */
    private String id; //选中的id
    /**
     * Points into the device's own list, so the setters in postSetting change that entry directly.
     */
    private CurtainLightSensitive theLightSensitive; // 当前正在编辑的 光照配置

    @BindView(R.id.recycler_view_2)
    RecyclerView mRecyclerView2;
    @BindView(R.id.higher_than_radio_button)
    RadioButton mHigherThanRadioButton;
    @BindView(R.id.lower_than_radio_button)
    RadioButton mLowerThanRadioButton;
    @BindView(R.id.if_mode_radio_group)
    RadioGroup mIfModeRadioGroup;
    private Unbinder unbinder;

    public CurtainLightSensitiveIfFragment() {
    }

    /**
     * The device goes in as a Parcelable under "item" and is read back as a WoCurtainDevice, so
     * the caller must pass one.
     */
    public static CurtainLightSensitiveIfFragment newInstance(WoDevice param1, String id) {
        CurtainLightSensitiveIfFragment fragment = new CurtainLightSensitiveIfFragment();
        Bundle args = new Bundle();
        args.putParcelable("item", param1);
        args.putString("id", id);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // onBackPressed does not stop this method, so the getArguments() call below still runs and
        // throws when there are no arguments.
        if(getArguments() == null) {
            getActivity().onBackPressed();
        }
        woCurtainDevice = getArguments().getParcelable("item");
        id = getArguments().getString("id");
        // Here, too, the method carries on after going back, so initData can still see a null
        // device.
        if(woCurtainDevice == null || id == null) {
            getActivity().onBackPressed();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_curtain_light_sensitive_if, container, false);
        unbinder = ButterKnife.bind(this, view);

        initData();

        return view;
    }

    private void initData() {
        // Matches on id with equals; the first match wins if ids repeat, and an entry with a null
        // id throws.
        List<CurtainLightSensitive> lightSensitiveList = java.util.Arrays.asList(woCurtainDevice.getLightSensitive());
        for (CurtainLightSensitive c : lightSensitiveList) {
            if(c.getId().equals(id)) {
                theLightSensitive = c;
                break;
            }
        }
        // A missing entry leaves the screen and returns here, so nothing below reads it.
        if(theLightSensitive == null) {
            getActivity().onBackPressed();
            return;
        }

        // Mode 1 means "higher than"; any other value shows "lower than", and postSetting writes 2
        // for it.
        RadioButton r = theLightSensitive.getIfLightMode() == 1 ? mHigherThanRadioButton : mLowerThanRadioButton;
        mIfModeRadioGroup.check(r.getId());


        // Stored levels run from 1; the adapter position runs from 0, so level 3 is shown at
        // position 2.
        adapter = new SelectLightSensitiveAdapter(sourceId2StringArray(), theLightSensitive.getIfLight()-1);
        mRecyclerView2.setLayoutManager(new GridLayoutManager(getActivity(), 2));

        mRecyclerView2.setAdapter(adapter);
    }

    /**
     * Builds 10 labels with the default locale, such as "<light level> 1" up to "<light level>
     * 10"; the count fixes the range of levels that can be chosen.
     */
    private String[] sourceId2StringArray() {
        String[] arr = new String[10];
        for (int i = 0; i < arr.length; i++) {
            arr[i] = String.format(Locale.getDefault(), "%s %d", getString(R.string.string_curtain_light_level), i+1);
        }
        return arr;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        menu.clear();
        inflater.inflate(R.menu.activity_union_basic_toolbar_menu, menu);
        for (int i = 0; i < menu.size(); i++) {
            MenuItem item = menu.getItem(i);
            item.setShowAsAction(MenuItem.SHOW_AS_ACTION_WITH_TEXT | MenuItem.SHOW_AS_ACTION_ALWAYS);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Looks up the title in the host activity's layout, so the host must have a toolbar_title
        // view of this type.
        AppCompatTextView tv = getActivity().findViewById(R.id.toolbar_title);
        tv.setText(getString(R.string.text_curtain_light_intensity_setting));
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        postSetting();
        getActivity().onBackPressed();
        return super.onOptionsItemSelected(item);
    }

    private void postSetting() {
        // Stores 1 for "higher than" and 2 for anything else, including when no button is checked.
        int id = mIfModeRadioGroup.getCheckedRadioButtonId();
        theLightSensitive.setIfLightMode(id == mHigherThanRadioButton.getId() ? 1 : 2);
        // Turns the 0-based position back into a 1-based level, e.g. position 4 is saved as level
        // 5.
        theLightSensitive.setIfLight(adapter.getSelected()+1);
    }

    SelectLightSensitiveAdapter adapter;
    /**
     * A single-choice list of radio buttons, where the selected position is kept here, not in the
     * buttons.
     */
    private class SelectLightSensitiveAdapter extends RecyclerView.Adapter<ViewHolder> {

        private String[] list;
        /**
         * Position of the chosen row; -1 or a value past the last row means no row is checked.
         */
        private int selected;
        public SelectLightSensitiveAdapter(String[] list, int defaultSelected) {
            this.list = list;
            this.selected = defaultSelected;
        }

        @Override
        public int getItemCount() {
            return list == null ? 0 : list.length;
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.recycler_curtain_select_light_strength, parent,false);
            return new ViewHolder(v);
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            holder.radioButton.setText(list[position]);

            // Removing the listener before setChecked keeps the recycled view's old listener from
            // firing and changing the selection.
            holder.radioButton.setOnCheckedChangeListener(null);
            holder.radioButton.setChecked(position == selected);
            holder.radioButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // Any check change, even unchecking, sets selection to this row; a later
                    // rebind clears the others.
                    selected = position;
                    // Posted to the next loop turn, because calling notifyDataSetChanged from
                    // inside a bind or layout pass is rejected by RecyclerView.
                    new Handler().post(()->{
                                    notifyDataSetChanged();
                    });
                }
            });
        }

        public int getSelected() {
            return selected;
        }
    }
    private class ViewHolder extends RecyclerView.ViewHolder {
        AppCompatRadioButton radioButton;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            radioButton = itemView.findViewById(R.id.radio_button);
        }
    }
}
