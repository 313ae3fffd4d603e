package com.valvodor.switchbot.wodevice.bot;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.valvodor.switchbot.R;
import com.valvodor.switchbot.bean.WoDevice;
import com.valvodor.switchbot.interfaces.IOnBackPressed;
import com.valvodor.switchbot.logger.Logger;
import com.valvodor.switchbot.utils.LocalData;
import com.valvodor.switchbot.wodevice.OnSettingFragmentListener;
import com.valvodor.switchbot.wodevice.SettingBasicFragment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.apache.commons.lang3.ArrayUtils;

public class BotCustomizeActionFragment extends SettingBasicFragment implements IOnBackPressed {

    private static final String TAG = "BotCustomizeActionFrag";
    protected static final String ARG_PARAM1 = "param1";
    protected static final String ARG_PARAM2 = "param2";
    protected static final String ARG_PARAM3 = "param3";

    private BotCustomizeAction[] botCustomizeActions;

    private int index;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.nested_scroll_view)
    NestedScrollView mNestedScrollView;
    @BindView(R.id.new_step_btn)
    LinearLayout mNewStepBtn;
    @BindView(R.id.test_btn)
    AppCompatButton mTestBtn;
    @BindView(R.id.stop_test_btn)
    AppCompatButton mStopTestBtn;
    @BindView(R.id.annotation_iv)
    AppCompatImageView mAnnotationIv;
    @BindView(R.id.desc_iv)
    AppCompatImageView mDescIv;
    Unbinder unbinder;
    private BotCustomizeRecyclerViewAdapter adapter;
    private int stepNum = 0;
    private boolean isChange = false;
    private boolean isTestingNow = false;

    public static BotCustomizeActionFragment newInstance(WoDevice woDevice, int index) {
        BotCustomizeActionFragment fragment = new BotCustomizeActionFragment();
        Bundle args = new Bundle();
        args.putParcelable(ARG_PARAM1, woDevice);
        args.putInt(ARG_PARAM2, index);
        fragment.setArguments(args);
        Logger.i(TAG, "newInstance");
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            Logger.t(TAG).d("restore save ");
        }
        if (getArguments() != null) {
            mWoDevice = getArguments().getParcelable(ARG_PARAM1);
        }
        // getArguments() is assumed non-null here even though the check above allows null.
        index = getArguments().getInt(ARG_PARAM2);
        Logger.i(TAG, "onCreate");
        setHasOptionsMenu(true);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_bot_customize_action, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        initListener();

        try {
            ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle(R.string.text_advance_setting);
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
        Logger.i(TAG, "onCreateView");
        // Data loads asynchronously. adapter and botCustomizeActions stay null until success runs
        // initData, so the step and test buttons depend on that callback having run.
        mActivity.onFragmentInteraction(47, null, mWoDevice, new OnSettingFragmentListener.ResultCallback() {
            @Override
            public void success(String msg, WoDevice woDevice) {
                mWoDevice = woDevice;
                initData();
            }

            @Override
            public void fail(int arg1, int arg2) {
            }
        });

        return rootView;
    }

    private void initData() {
        // index selects which customized action set of the device this screen edits. It comes from
        // ARG_PARAM2.
        botCustomizeActions = mWoDevice.botCustomizeActions[index];
        List<BotCustomizeAction> list = new ArrayList<>();
        Collections.addAll(list, botCustomizeActions);
        adapter = new BotCustomizeRecyclerViewAdapter(list);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        mRecyclerView.setAdapter(adapter);
        initView();
    }

    private void initView() {
        adapter.updateEndless();
        // More than 9 steps disables adding, which caps the list at 10. The click handler checks
        // the same bound again.
        if (adapter.list.size() > 9) {
            mNewStepBtn.setEnabled(false);
        } else {
            mNewStepBtn.setEnabled(true);
        }
        // Language value 2 selects the _jp image. Any other value uses _en.
        if (LocalData.getInstance(getContext()).retLanguage() == 2) {
            mDescIv.setImageDrawable(getResources().getDrawable(R.drawable.bot_customize_action_image_jp));
        } else {
            mDescIv.setImageDrawable(getResources().getDrawable(R.drawable.bot_customize_action_image_en));
        }
    }

    private void initListener() {
        mNewStepBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // This guard matches the cap in initView, in case a click arrives before the
                // button is disabled.
                if (adapter == null || adapter.list.size() > 9) {
                    return;
                }
                isChange = true;
                adapter.list.add(new BotCustomizeAction(adapter.list.size()));
                getActivity().runOnUiThread(() -> {
                    initView();
                    // The scroll is delayed 100 ms so the new row can be laid out first. If no
                    // holder exists yet, smoothScrollViewTo does nothing.
                    new Handler().postDelayed(() -> smoothScrollViewTo(adapter.list.size() - 1), 100);
                });
            }
        });
        mTestBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                testStep();
            }
        });
        mStopTestBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                stopTest();
            }
        });
        // The annotation icon is hidden and its click does nothing.
        mAnnotationIv.setVisibility(View.GONE);
        mAnnotationIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }

    /**
     * Changes live only in adapter.list until this point. This copies them into the device's
     * arrays for this index and then sends them. isChange is cleared, and the test or save
     * follows, only when the send succeeds. On failure the edits stay pending.
     */
    private void upgradeStep(boolean isTest, boolean isSave) {
        mWoDevice.botCustomizeActionNum[index] = adapter.list.size();
        // The array is rebuilt at the list's current size, so added or removed steps change its
        // length.
        mWoDevice.botCustomizeActions[index] = new BotCustomizeAction[mWoDevice.botCustomizeActionNum[index]];
        for (int i = 0; i < mWoDevice.botCustomizeActionNum[index]; i++) {
            mWoDevice.botCustomizeActions[index][i] = adapter.list.get(i);
        }
        mActivity.onFragmentInteraction(48, null, mWoDevice, new OnSettingFragmentListener.ResultCallback() {
            @Override
            public void success(String msg, WoDevice woDevice) {
                isChange = false;
                if (isTest) {
                    startTest();
                }
                if (isSave) {
                    saveStep();
                }
            }

            @Override
            public void fail(int arg1, int arg2) {
            }
        });
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.activity_union_basic_toolbar_menu, menu);
        for (int i = 0; i < menu.size(); i++) {
            menu.getItem(i).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS |
                    MenuItem.SHOW_AS_ACTION_WITH_TEXT);
        }
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // Any toolbar item saves. Unsent edits are pushed first, and the save then runs in that
        // push's success callback.
        if (isChange) {
            upgradeStep(false, true);
        } else {
            saveStep();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Unsent edits are pushed before testing, so the test runs the steps shown on screen.
     */
    private void testStep() {
        if (isChange) {
            upgradeStep(true, false);
        } else {
            startTest();
        }
    }

    private void saveStep() {
        mActivity.onFragmentInteraction(51, null, mWoDevice, new OnSettingFragmentListener.ResultCallback() {
            @Override
            public void success(String msg, WoDevice woDevice) {
                // The screen closes only after a successful save. On failure it stays open.
                getActivity().onBackPressed();
            }

            @Override
            public void fail(int arg1, int arg2) {
            }
        });
    }

    private void stopTest() {
        mActivity.onFragmentInteraction(50, null, mWoDevice, new OnSettingFragmentListener.ResultCallback() {
            @Override
            public void success(String msg, WoDevice woDevice) {
                exitTestMode();
            }

            @Override
            public void fail(int arg1, int arg2) {
            }
        });
    }

    private void startTest() {
        // The index is sent 1-based as a string.
        mActivity.onFragmentInteraction(49, "" + (index + 1), mWoDevice, new OnSettingFragmentListener.ResultCallback() {
            @Override
            public void success(String msg, WoDevice woDevice) {
                enterTestingMode();
            }

            @Override
            public void fail(int arg1, int arg2) {
            }
        });
    }

    private void enterTestingMode() {
        isTestingNow = true;
        if (mStopTestBtn != null) {
            mStopTestBtn.setEnabled(true);
        }
    }

    private void exitTestMode() {
        isTestingNow = false;
        if (mStopTestBtn != null) {
            mStopTestBtn.setEnabled(false);
        }
    }

    /**
     * Posts to the UI thread. state true disables adding steps.
     */
    private void hasEndlessMode(boolean state) {
        getActivity().runOnUiThread(() -> mNewStepBtn.setEnabled(!state));
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            ((AppCompatTextView) getActivity().findViewById(R.id.toolbar_title))
                    .setText(R.string.text_advance_setting);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * This returns false so the back press still proceeds. A running test is asked to stop, but
     * the call does not wait for it.
     */
    @Override
    public boolean onBackPressed() {
        if (isTestingNow) {
            stopTest();
        }
        return false;
    }

    @Override
    public void updateFragment(int functionCode, String param, WoDevice woDevice) {
        super.updateFragment(functionCode, param, woDevice);
    }

    private class BotCustomizeRecyclerViewAdapter extends RecyclerView.Adapter<BotCustomizeRecyclerViewAdapter.BotCustomizeItemViewHolder> {

        List<BotCustomizeAction> list;
        private boolean hasEndless;

        public BotCustomizeRecyclerViewAdapter(List<BotCustomizeAction> list) {
            this.list = list;
        }

        @NonNull
        @Override
        public BotCustomizeItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View rootView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.recycler_bot_customize_item, parent, false);
            return new BotCustomizeItemViewHolder(rootView);
        }

        /**
         * This clears endless state and re-enables the new-step button before rebinding. Binding
         * sets both again if any row is still endless.
         */
        public void updateEndless() {
            this.hasEndless = false;
            hasEndlessMode(false);
            notifyDataSetChanged();
        }

        @Override
        public void onBindViewHolder(@NonNull BotCustomizeItemViewHolder holder, @SuppressLint("RecyclerView") int position) {
            // hasEndless carries over between bind calls in adapter order. It is reset at the
            // first row, set once a row has repeat 0, and then dims the rows bound after it. This
            // depends on rows binding top to bottom after notifyDataSetChanged.
            if (position < 1) hasEndless = false;
            holder.title.setText(getString(R.string.text_step) + " " + (position + 1));
            if (hasEndless) {
                holder.itemView.setAlpha(0.5f);
            } else {
                holder.itemView.setAlpha(1f);
            }
            // The last remaining step cannot be removed. removeItem also refuses when fewer than 2
            // steps remain.
            if (list.size() < 2) {
                holder.cancel.setVisibility(View.INVISIBLE);
            } else {
                holder.cancel.setVisibility(View.VISIBLE);
            }
            holder.cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // position is captured at bind time. initView after a removal rebinds every
                    // row, which refreshes the captured positions.
                    removeItem(position);
                }
            });
            holder.holdTimeCl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // There are 61 entries for a hold time of 0..60 seconds, and the picker index
                    // equals the seconds.
                    String[] data = new String[61];
                    for (int i = 0; i < 61; i++) {
                        data[i] = i + " " + getString(R.string.str_second_text);
                    }
                    showBottomDialog(getString(R.string.text_hold_time),
                            true, data, list.get(position).getHoldTime(),
                            false, null, 0,
                            new BotAdvancedSettingFragmentV2.WoBottomSheetCallback() {
                                @Override
                                public void success(int firstPos, int secondPos) {
                                    isChange = true;
                                    list.get(position).setHoldTime(firstPos);
                                    BotCustomizeRecyclerViewAdapter.this.notifyDataSetChanged();
                                }

                                @Override
                                public void fail() {
                                }
                            }, true);
                }
            });
            holder.repeatCl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showRepeatBottomDialog(getString(R.string.text_repeat_times),
                            list.get(position), new BotAdvancedSettingFragmentV2.WoBottomSheetCallback() {
                                @Override
                                public void success(int firstPos, int secondPos) {
                                    // Picker value 0 is the endless entry and is stored as repeat
                                    // 0. Otherwise the count comes from the second picker, which
                                    // runs 1..10.
                                    if (firstPos == 0) {
                                        list.get(position).setRepeatTimes(firstPos);
                                    } else {
                                        list.get(position).setRepeatTimes(secondPos);
                                    }
                                    isChange = true;
                                    BotCustomizeRecyclerViewAdapter.this.updateEndless();
                                }

                                @Override
                                public void fail() {
                                }
                            });
                }
            });
            holder.pressIntervalCl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The first picker is minutes 0..59 and the second is seconds 0..59.
                    // isSupportMinutes false turns on the zero-minute shift in showBottomDialog.
                    String[] data = new String[60];
                    String[] dataSecond = new String[60];
                    for (int i = 0; i < 60; i++) {
                        dataSecond[i] = i + " " + getString(R.string.str_second_text);
                    }
                    for (int i = 0; i < 60; i++) {
                        data[i] = i + getString(R.string.str_minute_text);
                    }
                    // Example: an interval of 150 opens at 2 min and seconds index 30.
                    int firstIndex = list.get(position).getInterval() / 60;
                    int secondIndex = list.get(position).getInterval() % 60;
                    showBottomDialog(getString(R.string.text_repeat_interval), true, data,
                            firstIndex, true, dataSecond, secondIndex,
                            new BotAdvancedSettingFragmentV2.WoBottomSheetCallback() {
                                @Override
                                public void success(int firstPos, int secondPos) {
                                    isChange = true;
                                    int co;
                                    // firstPos 0 means the seconds picker showed the shifted 1..59
                                    // list, so its index is one less than the seconds shown.
                                    // Example: 0 min and index 4 gives 5 s; 2 min and index 30
                                    // gives 150 s.
                                    if (firstPos == 0) {
                                        co = secondPos + 1;
                                    } else {
                                        co = secondPos;
                                    }
                                    list.get(position).setInterval(co + firstPos * 60);
                                    BotCustomizeRecyclerViewAdapter.this.notifyDataSetChanged();
                                }

                                @Override
                                public void fail() {
                                }
                            }, false);
                }
            });
            holder.delayCl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String[] data = new String[60];
                    String[] dataSecond = new String[10];
                    for (int i = 0; i < 60; i++) {
                        data[i] = i + " " + getString(R.string.str_second_text);
                    }
                    for (int i = 0; i < 10; i++) {
                        dataSecond[i] = i + getString(R.string.str_minute_text);
                    }
                    // The first picker here is minutes 0..9 and the second is seconds 0..59.
                    // Example: a delay of 125 opens at 2 min 5 s.
                    int firstIndex = list.get(position).getDelay() / 60;
                    int secondIndex = list.get(position).getDelay() % 60;
                    showBottomDialog(getString(R.string.text_delay), true, dataSecond,
                            firstIndex, true, data, secondIndex,
                            new BotAdvancedSettingFragmentV2.WoBottomSheetCallback() {
                                @Override
                                public void success(int firstPos, int secondPos) {
                                    isChange = true;
                                    // isSupportMinutes is true for this dialog, so no shifted list
                                    // applies and the value is plain minutes * 60 + seconds.
                                    // Example: 2 and 5 give 125.
                                    list.get(position).setDelay(firstPos * 60 + secondPos);
                                    BotCustomizeRecyclerViewAdapter.this.notifyDataSetChanged();
                                }

                                @Override
                                public void fail() {
                                }
                            }, true);
                }
            });
            // Negative values show as blank text.
            if (list.get(position).getHoldTime() >= 0) {
                String holdTimeTemp = list.get(position).getHoldTime() + " " + getString(R.string.str_second_text);
                holder.holdTimeRightText.setText(holdTimeTemp);
            } else {
                holder.holdTimeRightText.setText("");
            }
            // A repeat count of 0 stores endless mode. It also disables adding steps through
            // hasEndlessMode.
            if (list.get(position).getRepeatTimes() == 0) {
                holder.repeatRightTextView.setText(R.string.text_endless_mode);
                hasEndless = true;
                hasEndlessMode(true);
            } else if (list.get(position).getRepeatTimes() > 0) {
                String repeatTimes = "" + list.get(position).getRepeatTimes();
                holder.repeatRightTextView.setText(repeatTimes);
            } else {
                holder.repeatRightTextView.setText("");
            }
            if (list.get(position).getInterval() >= 0) {
                String intervalTime = list.get(position).getInterval() + " " + getString(R.string.str_second_text);
                int tempSecond = list.get(position).getInterval();
                // Values of 60 seconds or more are shown as minutes and seconds. Example: 150
                // shows "2 min 30 s".
                if (tempSecond > 59) {
                    intervalTime = tempSecond / 60 + " " + getString(R.string.str_minute_text) +
                            " " + (tempSecond % 60) + " " + getString(R.string.str_second_text);
                }
                holder.pressIntervalRightTextView.setText(intervalTime);
            } else {
                holder.pressIntervalRightTextView.setText("");
            }
            if (list.get(position).getDelay() >= 0) {
                String delayTime = list.get(position).getDelay() + " " + getString(R.string.str_second_text);
                int delay = list.get(position).getDelay();
                if (delay > 59) {
                    delayTime = delay / 60 + " " + getString(R.string.str_minute_text) +
                            " " + (delay % 60) + " " + getString(R.string.str_second_text);
                }
                holder.delayRightTextView.setText(delayTime);
            } else {
                holder.delayRightTextView.setText("");
            }
        }

        private void removeItem(int pos) {
            if (list.size() < 2) return;
            isChange = true;
            list.remove(pos);
            getActivity().runOnUiThread(() -> initView());
        }

        @Override
        public int getItemCount() {
            return list == null ? 0 : list.size();
        }

        class BotCustomizeItemViewHolder extends RecyclerView.ViewHolder {
            AppCompatTextView title;
            AppCompatImageView cancel;
            ConstraintLayout holdTimeCl;
            ConstraintLayout repeatCl;
            ConstraintLayout pressIntervalCl;
            ConstraintLayout delayCl;
            AppCompatTextView holdTimeRightText;
            AppCompatTextView repeatRightTextView;
            AppCompatTextView pressIntervalRightTextView;
            AppCompatTextView delayRightTextView;

            public BotCustomizeItemViewHolder(@NonNull View itemView) {
                super(itemView);
                title = itemView.findViewById(R.id.item_title);
                cancel = itemView.findViewById(R.id.cancel_iv);
                holdTimeCl = itemView.findViewById(R.id.hold_time_tv);
                repeatCl = itemView.findViewById(R.id.repeat_tv);
                pressIntervalCl = itemView.findViewById(R.id.press_interval_tv);
                delayCl = itemView.findViewById(R.id.delay_tv);
                holdTimeRightText = itemView.findViewById(R.id.press_hold_time_right_text);
                repeatRightTextView = itemView.findViewById(R.id.repeat_right_text);
                pressIntervalRightTextView = itemView.findViewById(R.id.press_interval_right_text);
                delayRightTextView = itemView.findViewById(R.id.delay_right_text);
            }
        }
    }

    /**
     * showPickerFirst and showPickerSecond hide pickers. isSupportMinutes false with both pickers
     * shown turns on the rule that zero minutes cannot pair with zero seconds.
     */
    private void showBottomDialog(String title, boolean showPickerFirst, String[] first, int firstIndex, boolean showPickerSecond, String[] second, int secondIndex, BotAdvancedSettingFragmentV2.WoBottomSheetCallback callback, boolean isSupportMinutes) {
        BottomSheetDialog dialog = new BottomSheetDialog(getContext());
        View bottomView = getLayoutInflater().inflate(R.layout.dialog_bot_advance_setting_picker_bottom, null);
        AppCompatTextView dialogTitle = bottomView.findViewById(R.id.dialog_title);
        AppCompatImageView close = bottomView.findViewById(R.id.cancel_iv);
        RelativeLayout button = bottomView.findViewById(R.id.dialog_button);
        NumberPicker numberPickerFirst = bottomView.findViewById(R.id.number_picker_1);
        NumberPicker numberPickerSecond = bottomView.findViewById(R.id.number_picker_2);
        if (title != null) dialogTitle.setText(title);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null) callback.fail();
                dialog.dismiss();
            }
        });
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null) callback.success(numberPickerFirst.getValue(), numberPickerSecond.getValue());
                dialog.dismiss();
            }
        });
        if (!showPickerFirst) {
            numberPickerFirst.setVisibility(View.GONE);
        }
        if (!showPickerSecond) {
            numberPickerSecond.setVisibility(View.GONE);
        }
        // Missing arrays are treated as empty, and the picker then has a single slot, 0..0.
        if (first == null) {
            first = new String[0];
        }
        if (second == null) {
            second = new String[0];
        }
        numberPickerFirst.setMinValue(0);
        numberPickerFirst.setMaxValue(first.length > 0 ? first.length - 1 : 0);
        numberPickerSecond.setMinValue(0);
        numberPickerSecond.setMaxValue(second.length > 0 ? second.length - 1 : 0);
        numberPickerFirst.setWrapSelectorWheel(false);
        numberPickerSecond.setWrapSelectorWheel(false);
        if (first.length > 0) {
            numberPickerFirst.setDisplayedValues(first);
        }
        if (second.length > 0) {
            numberPickerSecond.setDisplayedValues(second);
        }
        // Index 0 is the picker's default after setMinValue(0), so only a positive index needs
        // setting.
        if (firstIndex > 0 && firstIndex < first.length) {
            numberPickerFirst.setValue(firstIndex);
        }
        if (secondIndex > 0 && secondIndex < second.length) {
            // With zero minutes the seconds list is shifted by one, so stored seconds map to index
            // minus one. Example: an interval of 5 gives firstIndex 0 and secondIndex 5, and the
            // picker is set to 4, which displays "5 seconds" once shifted.
            numberPickerSecond.setValue(!isSupportMinutes && showPickerFirst && numberPickerFirst.getValue() == 0 ? secondIndex-1 : secondIndex);
        }
        String[] finalSecond = second;
        // With zero minutes selected the second picker starts at 1 second
        if (!isSupportMinutes && showPickerFirst && showPickerSecond) {
            if (numberPickerFirst.getValue() == 0) {
                // The range is about to shrink to 0..58, so a value of 59 has to come down first
                // to stay within it.
                if (numberPickerSecond.getValue() == 59) {
                    numberPickerSecond.setValue(58);
                }
                numberPickerSecond.setMinValue(0);
                // Zero minutes with zero seconds is not offered, so the seconds picker drops its
                // first entry and shows 1..59 in 59 slots. Index 4 then reads "5 seconds", which
                // is why the success handler adds one back.
                numberPickerSecond.setMaxValue(second.length - 2);
                second = ArrayUtils.subarray(second, 1, second.length - 1 + 1);
                numberPickerSecond.setDisplayedValues(second);
            } else {
                numberPickerSecond.setDisplayedValues(finalSecond);
                numberPickerSecond.setMinValue(0);
                numberPickerSecond.setMaxValue(finalSecond.length - 1);
            }
            numberPickerFirst.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
                @Override
                public void onValueChange(NumberPicker numberPicker, int oldPosition, int newPosition) {
                    // Moving onto zero minutes shifts the seconds list, so the index drops by one
                    // to keep the same seconds on screen. Moving off zero adds it back.
                    if (newPosition == 0) {
                        getActivity().runOnUiThread(() -> {
                            if (oldPosition != 0) {
                                numberPickerSecond.setValue(numberPickerSecond.getValue() - 1 < 0 ? 0 : (numberPickerSecond.getValue() - 1));
                            }
                            // The range shrinks before the shorter displayed array is set.
                            // NumberPicker rejects displayed values that are shorter than the
                            // current max - min + 1.
                            numberPickerSecond.setMinValue(0);
                            numberPickerSecond.setMaxValue(finalSecond.length - 2);
                            String[] data = ArrayUtils.subarray(finalSecond, 1, finalSecond.length - 1 + 1);
                            numberPickerSecond.setDisplayedValues(data);
                        });
                    } else {
                        getActivity().runOnUiThread(() -> {
                            // When growing, the longer array is set before the range widens, for
                            // the same NumberPicker length rule.
                            numberPickerSecond.setDisplayedValues(finalSecond);
                            numberPickerSecond.setMinValue(0);
                            numberPickerSecond.setMaxValue(finalSecond.length - 1);
                            if (oldPosition == 0) {
                                numberPickerSecond.setValue(numberPickerSecond.getValue() + 1);
                            }
                        });
                    }
                }
            });
        }
        dialog.setContentView(bottomView);
        dialog.show();
    }

    /**
     * The first picker chooses endless or n times, and the second holds the count from 1 to 10.
     * The count picker is hidden while endless is chosen.
     */
    private void showRepeatBottomDialog(String title, BotCustomizeAction action, BotAdvancedSettingFragmentV2.WoBottomSheetCallback callback) {
        BottomSheetDialog dialog = new BottomSheetDialog(getContext());
        View bottomView = getLayoutInflater().inflate(R.layout.dialog_bot_advance_setting_picker_bottom, null);
        AppCompatTextView dialogTitle = bottomView.findViewById(R.id.dialog_title);
        AppCompatImageView close = bottomView.findViewById(R.id.cancel_iv);
        RelativeLayout button = bottomView.findViewById(R.id.dialog_button);
        NumberPicker numberPickerFirst = bottomView.findViewById(R.id.number_picker_1);
        NumberPicker numberPickerSecond = bottomView.findViewById(R.id.number_picker_2);
        if (title != null) dialogTitle.setText(title);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null) callback.fail();
                dialog.dismiss();
            }
        });
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null) callback.success(numberPickerFirst.getValue(), numberPickerSecond.getValue());
                dialog.dismiss();
            }
        });
        numberPickerFirst.setDisplayedValues(new String[]{getString(R.string.text_endless_mode),
                getString(R.string.text_n_times_mode)});
        numberPickerFirst.setMinValue(0);
        numberPickerFirst.setMaxValue(1);
        numberPickerSecond.setMinValue(1);
        numberPickerSecond.setMaxValue(10);
        numberPickerFirst.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker numberPicker, int oldVal, int newVal) {
                if (newVal == 0) {
                    numberPickerSecond.setVisibility(View.INVISIBLE);
                } else {
                    numberPickerSecond.setVisibility(View.VISIBLE);
                }
            }
        });
        if (action.getRepeatTimes() <= 0) {
            numberPickerFirst.setValue(0);
        } else {
            numberPickerFirst.setValue(1);
        }
        // The second picker's minimum is 1, so endless (0) or a negative count opens at 1.
        numberPickerSecond.setValue(action.getRepeatTimes() > 1 ? action.getRepeatTimes() : 1);
        if (action.getRepeatTimes() <= 0) {
            numberPickerSecond.setVisibility(View.INVISIBLE);
        } else {
            numberPickerSecond.setVisibility(View.VISIBLE);
        }
        dialog.setContentView(bottomView);
        dialog.show();
    }

    /**
     * This scrolls to the bottom of the row before the given position, and only if that row
     * currently has a view holder.
     */
    private void smoothScrollViewTo(int position) {
        RecyclerView.ViewHolder holder = mRecyclerView.findViewHolderForAdapterPosition(position - 1);
        if (holder == null) return;
        mNestedScrollView.smoothScrollTo(0, holder.itemView.getBottom());
    }

}
