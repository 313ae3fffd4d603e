package com.valvodor.switchbot.wodevice.hub;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.appbar.AppBarLayout;
import com.skydoves.colorpickerview.ActionMode;
import com.skydoves.colorpickerview.ColorPickerView;
import com.skydoves.colorpickerview.listeners.ColorListener;
import com.skydoves.colorpickerview.sliders.BrightnessSlideBar;
import com.valvodor.switchbot.BaseIotActivity;
import com.valvodor.switchbot.R;
import com.valvodor.switchbot.UI.ColorPickItemView;
import com.valvodor.switchbot.utils.SPUtils;
import com.valvodor.switchbot.utils.SimpleUtils;

import java.util.ArrayList;

/**
 * Picks a hub light colour, sends it over IoT and keeps a list of saved colours in shared
 * preferences.
 */
public class HubLightSettingActivity extends BaseIotActivity {
    private static final String SAVED_COLOR_SHAREPREFERENCE = "SAVED_HUB_LIGHT_SHAREPREFERENCE";
    private static final String SAVED_COLOR_NAMES = "SAVED_LIGHT_COLOR_";
    /**
     * Cap on the in-memory list, including the colourful entry at index 0, so at most ten real
     * colours are kept.
     */
    private static final int SAVED_COLOR_NUMS = 11;
    private static final int[] DEFAULT_COLOR_ARRAY = {0xFF0000FF, 0xFF00FF00, 0xFFFF0000, 0xFF444444,
            0xFF888888, 0xFFCCCCCC, 0xFFFFFFFF, 0xFFFFFF00, 0xFF00FFFF, 0xFFFF00FF};
    private static final String TAG = "HubLightSettingActivity";

    private String mPubTopic;
    private String mType;
    private String mAddr;

    @BindView(R.id.toolbar_title)
    AppCompatTextView mToolbarTitle;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.appbar)
    AppBarLayout mAppbar;
    @BindView(R.id.color_pick_view)
            ColorPickerView mColorPickView;
    @BindView(R.id.brightness_slider_bar)
    BrightnessSlideBar mBrightnessSliderBar;
    @BindView(R.id.current_color_item)
    ColorPickItemView mCurrentColorItem;
    @BindView(R.id.save_color_item)
    ColorPickItemView mSaveColorItem;
    @BindView(R.id.saved_color_recycler_view)
    RecyclerView mSavedColorRecyclerView;
    @BindView(R.id.parent_scroll_view)
    NestedScrollView mParentScrollView;
    private boolean isFirst = true;
    private boolean isStart = true;

    ArrayList<Integer> colorList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hub_light_setting);
        ButterKnife.bind(this);
        colorList = getSavedColor();
        // A size of one means only the colourful marker was read, so nothing is stored yet and the
        // defaults are written.
        if (colorList.size() <= 1) {
            initSavedColor();
        }
        // The intent extras must be read before initView, whose listeners use mAddr and mPubTopic.
        getIntentData();
        initView();
        initToolbar();
    }

    private void getIntentData() {
        Intent intent = getIntent();
        mType = intent.getStringExtra("INTENT.SETTING_TYPE");
        mAddr = intent.getStringExtra("INTENT.SETTING_ADDRESS");
        mPubTopic = intent.getStringExtra("INTENT.SETTING_PUBTOPIC");

    }

    private void initView() {
        mColorPickView.attachBrightnessSlider(mBrightnessSliderBar);
        mColorPickView.setActionMode(ActionMode.ALWAYS);
        mColorPickView.setColorListener(new ColorListener() {
            @Override
            public void onColorSelected(int color, boolean fromUser) {
                // The picker reports a colour as soon as it attaches; the first callback restores
                // the last colour stored for this address instead of showing that one.
                if (isFirst) {
                    isFirst = false;
                    int temp = (int) SPUtils.get(getBaseContext(), "DB_VERSION" + mAddr, -1);
                    // The marker value means the last choice was the colourful mode; the -1
                    // default (no stored value) falls into the else branch as a colour.
                    if (temp == -99999936) {
                        mCurrentColorItem.setColorful();
                    } else {
                        mCurrentColorItem.setBackgroundColor(temp);
                        try { mColorPickView.selectByHsvColor(temp); } catch (IllegalAccessException e) { e.printStackTrace(); }
                    }
                } else {
                    mCurrentColorItem.setBackgroundColor(color);
                    // Keeps the outer scroll view from taking the drag while the user moves across
                    // the picker.
                    mParentScrollView.requestDisallowInterceptTouchEvent(true);
                }
            }
        });
        View.OnTouchListener onTouchListener = new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // A command is sent only when the finger lifts, not on every move; returning false
                // lets the picker still handle the touch.
                if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                    if (mCurrentColorItem.getIsColor()) {
                        String cmd = SimpleUtils.colorCommand(mCurrentColorItem.getCurrentColor());
                        mIoTService.IoTPubSetLight(mPubTopic, cmd);
                    } else {
                        mIoTService.ioTPubMessage("CMD 01010300A AAAGAQ==16", mPubTopic);
                    }
                    showMessage(getString(R.string.see_the_light));
                    // The sent colour and a lightOff flag of false are stored under keys built
                    // from the address, read back on the next open.
                    SPUtils.put(getBaseContext(), "DB_VERSION" + mAddr, mCurrentColorItem.getCurrentColor());
                    SPUtils.put(getBaseContext(), "DB_VERSION" + mAddr + "lightOff", false);
                }
                return false;
            }
        };
        mColorPickView.setOnTouchListener(onTouchListener);
        mBrightnessSliderBar.setOnTouchListener(onTouchListener);
        mSaveColorItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Drops the oldest entry from the end so the list stays at SAVED_COLOR_NUMS; index
                // 0 is the colourful marker and new colours go in at index 1.
                if (colorList.size() >= SAVED_COLOR_NUMS) {
                    colorList.remove(colorList.size() - 1);
                }
                int tp = mColorPickView.getColor();
                colorList.add(1, tp);
                saveAllColorToLocal();
                runOnUiThread(
                        ()->{
                            mSavedColorRecyclerView.getAdapter().notifyDataSetChanged();
                            mSavedColorRecyclerView.smoothScrollToPosition(0);
                        }
                );
            }
        });
        mSavedColorRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        RecyclerView.Adapter adapter = new ColorPickRecyclerViewAdapter(colorList);
        mSavedColorRecyclerView.setAdapter(adapter);
        // Lets the list rebind after changes: colorList is shared with the adapter by reference,
        // so edits here are seen there.
        adapter = mSavedColorRecyclerView.getAdapter();
    }
    private void initToolbar() {
        Toolbar toolBar = findViewById(R.id.toolbar);
        setSupportActionBar(toolBar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        AppCompatTextView tv = findViewById(R.id.toolbar_title);
        tv.setText(getResources().getString(R.string.text_color));
        if (toolBar != null) {
            toolBar.setNavigationOnClickListener(view -> onBackPressed());
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (isStart) {
            // Short delay so the scroll to the top runs after the first layout; done once per
            // activity instance only.
            new Handler().postDelayed(() -> mParentScrollView.scrollTo(0, 0), 20);
            isStart = false;
        }
    }

    private void saveColorToLocal(int position, int c) {
        SharedPreferences myPreference = getSharedPreferences(SAVED_COLOR_SHAREPREFERENCE, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = myPreference.edit();
        editor.putInt(SAVED_COLOR_NAMES + position, c);
        editor.apply();
    }

    /**
     * Reads keys 1, 2, 3 and so on until the first missing one; a gap therefore ends the list, and
     * the marker is always prepended at index 0.
     */
    private ArrayList<Integer> getSavedColor() {
        SharedPreferences myPreference = getSharedPreferences(SAVED_COLOR_SHAREPREFERENCE, Context.MODE_PRIVATE);
        int i = 1;
        ArrayList<Integer> result = new ArrayList<>();
        // -99999936 marks the "colorful" entry and also ends the saved list
        result.add(-99999936);
        while (true) {
            int c = myPreference.getInt(SAVED_COLOR_NAMES + i, -99999936);
            if (c == -99999936) {
                break;
            } else {
                result.add(c);
                i++;
            }
        }
        return result;
    }

    private void initSavedColor() {
        colorList = new ArrayList<>();
        colorList.add(-99999936);
        for (int i = 0; i < DEFAULT_COLOR_ARRAY.length; i++) {
            colorList.add(DEFAULT_COLOR_ARRAY[i]);
        }
        saveAllColorToLocal();
    }

    /**
     * Clears the file, then writes entries from index 1, so the marker is never stored and stale
     * keys past the new size cannot remain.
     */
    private void saveAllColorToLocal() {
        SharedPreferences myPreference = getSharedPreferences(SAVED_COLOR_SHAREPREFERENCE, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = myPreference.edit();
        editor.clear();
        editor.apply();
        for (int i = 1; i < colorList.size(); i++) {
            saveColorToLocal(i, colorList.get(i));
        }
    }

    private class ColorPickRecyclerViewAdapter extends RecyclerView.Adapter<ColorPickRecyclerViewAdapter.ColorPickItemViewHolder> {

        ArrayList<Integer> colorList;

        public ColorPickRecyclerViewAdapter(ArrayList<Integer> colorList) {
            this.colorList = colorList;
        }

        @NonNull
        @Override
        public ColorPickItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View root = LayoutInflater.from(parent.getContext()).inflate(R.layout.recyclerview_color_pick, parent, false);
            return new ColorPickItemViewHolder(root);
        }

        @Override
        public void onBindViewHolder(@NonNull ColorPickItemViewHolder holder, int position) {
            // The marker entry shows the colourful mode and sends the fixed colourful command
            // instead of an RGB value.
            if (colorList.get(position) == -99999936) {
                holder.colorPickItemView.setColorful();
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        mCurrentColorItem.setColorful();
                        mIoTService.ioTPubMessage("CMD 01010300A AAAGAQ==16", mPubTopic);
                        showMessage(getString(R.string.see_the_light));
                        SPUtils.put(getBaseContext(), "DB_VERSION" + mAddr, mCurrentColorItem.getCurrentColor());
                        SPUtils.put(getBaseContext(), "DB_VERSION" + mAddr + "lightOff", false);
                    }
                });
            } else {
                holder.colorPickItemView.setBackgroundColor(colorList.get(position));
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        // selectByHsv fires the colour listener, which updates mCurrentColorItem
                        // before its colour is read for the command below.
                        try { mColorPickView.selectByHsvColor(colorList.get(position)); } catch (IllegalAccessException e) { e.printStackTrace(); }
                        String cmd = SimpleUtils.colorCommand(mCurrentColorItem.getCurrentColor());
                        mIoTService.IoTPubSetLight(mPubTopic, cmd);
                        showMessage(getString(R.string.see_the_light));
                        SPUtils.put(getBaseContext(), "DB_VERSION" + mAddr, mCurrentColorItem.getCurrentColor());
                        SPUtils.put(getBaseContext(), "DB_VERSION" + mAddr + "lightOff", false);
                    }
                });
            }
        }

        @Override
        public int getItemCount() {
            if (colorList == null) {
                return 0;
            }
            return colorList.size();
        }

        private class ColorPickItemViewHolder extends RecyclerView.ViewHolder {
            ColorPickItemView colorPickItemView;

            public ColorPickItemViewHolder(@NonNull View root) {
                super(root);
                colorPickItemView = root.findViewById(R.id.recycler_view_item);
            }
        }
    }
}
