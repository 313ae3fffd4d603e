package com.valvodor.switchbot.union;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.afollestad.materialdialogs.MaterialDialog;
import com.valvodor.switchbot.BaseActivity;
import com.valvodor.switchbot.R;
import com.valvodor.switchbot.UI.CheckSettingItemView;
import com.valvodor.switchbot.UI.RecyclerViewEmptySupport;
import com.valvodor.switchbot.UI.TextViewSettingItemView;
import com.valvodor.switchbot.http.HttpCallBack;
import com.valvodor.switchbot.http.HttpUtils;
import com.valvodor.switchbot.logger.Logger;
import com.valvodor.switchbot.union.UnionBean.UnionAction;
import com.valvodor.switchbot.union.UnionBean.UnionCondition;
import com.valvodor.switchbot.union.UnionBean.UnionEvent;
import com.valvodor.switchbot.union.UnionBean.UnionScene;
import com.valvodor.switchbot.union.UnionBean.UnionUtils;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Scene editor. It receives a UnionScene (new or a copy of a stored one) and the add flag, lets the
 * user edit its name, conditions, actions, condition relation, active period and alert, and saves
 * it to the cloud with addSceneStatus (or deletes it). Each condition or action is picked in
 * UnionEventSettingActivity and edited in the object's own screen, which all return result 200
 * with the event under UnionUtils.UNION_EVENT_INTENT.
 */
public class UnionSceneSettingActivity extends BaseActivity {

    private static final String TAG = "UnionSceneSettingActivity";

    AppCompatTextView mToolbarTitleMain;
    Toolbar mToolbarMain;
    AppCompatImageView mUnionRenameBtn;
    RecyclerViewEmptySupport mConditionRecyclerView;
    RecyclerViewEmptySupport mActionRecyclerView;
    AppCompatImageView mAddConditionBtn;
    AppCompatImageView mAddActionBtn;
    TextView mView;
    TextViewSettingItemView mDeleteSceneView;
    AppCompatImageView mSetConditionRelationIv;
    AppCompatTextView mAppCompatTextView6;
    TextView mSceneGuideText;
    ConstraintLayout mConditionEmptyConstrainlayout;
    ConstraintLayout mActionRecyclerEmptyConstrainlayout;
    TextViewSettingItemView mSettingTimeView;
    CheckSettingItemView mIsAlertView;
    TextViewSettingItemView mSettingTestView;
    TextViewSettingItemView mSettingCloudServiceView;

    UnionScene scene;
    boolean isAdd;
    EventAdapter conditionAdapter;
    EventAdapter actionAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_union_scene_setting);
        ButterKnife.bind(this);
        scene = (UnionScene) getIntent().getSerializableExtra(UnionUtils.UNION_SCENE_INTENT);
        isAdd = getIntent().getBooleanExtra(UnionUtils.UNION_SCENE_IS_ADD_INTENT, false);
        // A missing scene starts a new one and forces add mode, so the delete row stays hidden for
        // it.
        if (scene == null) {
            scene = new UnionScene();
            isAdd = true;
        }
        initToolbar();
        initView();
    }

    void initToolbar() {
        setSupportActionBar(mToolbarMain);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        mToolbarMain.setNavigationOnClickListener(v -> onBackPressed());
        // The title shows the scene name as received, or whatever a new UnionScene holds; only a
        // rename changes it later.
        mToolbarTitleMain.setText(scene.getName());
    }

    void initView() {
        // Each adapter holds the list it is given, not a copy. updateView only calls
        // notifyDataSetChanged and never passes a new list, so the rows follow changes made
        // through scene.getConditions() and scene.getActions().
        conditionAdapter = new EventAdapter(scene.getConditions());
        mConditionRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mConditionRecyclerView.setAdapter(conditionAdapter);
        mConditionRecyclerView.setEmptyView(mConditionEmptyConstrainlayout);
        actionAdapter = new EventAdapter(scene.getActions());
        mActionRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mActionRecyclerView.setAdapter(actionAdapter);
        mActionRecyclerView.setEmptyView(mActionRecyclerEmptyConstrainlayout);

        mUnionRenameBtn.setOnClickListener(v -> showRenameDialog());
        mToolbarTitleMain.setOnClickListener(v -> showRenameDialog());
        // The add button and the empty placeholder start the same flow, so an empty list can be
        // filled by tapping its placeholder.
        mAddConditionBtn.setOnClickListener(v -> addEvent(UnionUtils.UNION_CONDITION_TYPE));
        mConditionEmptyConstrainlayout.setOnClickListener(v -> addEvent(UnionUtils.UNION_CONDITION_TYPE));
        mAddActionBtn.setOnClickListener(v -> addEvent(UnionUtils.UNION_ACTION_TYPE));
        mActionRecyclerEmptyConstrainlayout.setOnClickListener(v -> addEvent(UnionUtils.UNION_ACTION_TYPE));
        mSetConditionRelationIv.setOnClickListener(v -> showRelationDialog());

        mSettingTimeView.setOnSettingItemListener(view -> {
            Intent intent = new Intent(this, UnionTimerSettingActivity.class);
            intent.putExtra(UnionUtils.UNION_TIMER_REPEAT_INTENT, scene.getRepeat());
            intent.putExtra(UnionUtils.UNION_TIMER_START_TIME_INTENT, scene.getStartTime());
            intent.putExtra(UnionUtils.UNION_TIMER_END_TIME_INTENT, scene.getEndTime());
            startActivityForResult(intent, UnionUtils.UNION_TIMER_SETTING_ACTIVITY_RESULT);
        });
        // A null snsEnable shows as off. The state is set before the listener is attached, so only
        // the user's taps reach setSnsEnable.
        mIsAlertView.setBtCheckNoEvent(Boolean.TRUE.equals(scene.getSnsEnable()));
        mIsAlertView.setOnSettingItemListener(new CheckSettingItemView.SettingItemClickListener() {
            @Override
            public void onClick(View view) {
            }

            @Override
            public void onButtonStateCheck(CompoundButton buttonView, boolean isChecked) {
                scene.setSnsEnable(isChecked);
            }
        });
        // Runs the actions as they are now, saved or not.
        mSettingTestView.setOnSettingItemListener(view -> {
            // A test needs at least one action. It runs the actions as they are now, not as stored
            // in the cloud.
            if (scene.getActions().size() < 1) {
                showMessage(R.string.union_scene_incomplete);
                return;
            }
            new MaterialDialog.Builder(this).content(R.string.text_confirm_test)
                    .positiveText(R.string.str_ok).negativeText(R.string.str_cancel)
                    .onPositive((dialog, which) -> scene.triggerAction(this, null)).show();
        });
        // Nothing in the code names a target for this row.
        mSettingCloudServiceView.setVisibility(View.GONE);
        // Only a scene that already exists can be deleted.
        mDeleteSceneView.setVisibility(isAdd ? View.GONE : View.VISIBLE);
        mDeleteSceneView.setOnSettingItemListener(view -> new MaterialDialog.Builder(this)
                .content(R.string.text_confirm_delete)
                .positiveText(R.string.str_ok).negativeText(R.string.str_cancel)
                .onPositive((dialog, which) -> deleteScene()).show());
        updateView();
    }

    /**
     * A manual scene has only the manual condition: no more conditions, no active period.
     */
    void updateView() {
        // Choosing the manual trigger makes the scene manual; removing it switches the type back
        // to "condition".
        boolean manual = UnionUtils.UNION_MANUAL_TYPE.equals(scene.getType());
        mAddConditionBtn.setVisibility(manual ? View.GONE : View.VISIBLE);
        mSettingTimeView.setVisibility(manual ? View.GONE : View.VISIBLE);
        // The period text is refreshed even while its row is hidden, so it is current when the row
        // shows again.
        mSettingTimeView.setmRightTextView(scene.generatePeriodTimeDescription());
        conditionAdapter.notifyDataSetChanged();
        actionAdapter.notifyDataSetChanged();
    }

    void showRenameDialog() {
        new MaterialDialog.Builder(this)
                .title(R.string.text_rename)
                .input("", scene.getName(), (dialog, input) -> {
                    // Spaces at either end are dropped. A blank entry is rejected and the old name
                    // kept.
                    String name = input.toString().trim();
                    if (name.isEmpty()) {
                        showMessage(R.string.text_alert_empty_name);
                        return;
                    }
                    scene.setName(name);
                    mToolbarTitleMain.setText(name);
                })
                .positiveText(R.string.str_ok).negativeText(R.string.str_cancel)
                .show();
    }

    void showRelationDialog() {
        // The relation is stored as "and" or "or". Any other value, null included, preselects
        // "and".
        String[] relations = {"and", "or"};
        new MaterialDialog.Builder(this)
                .items((CharSequence[]) relations)
                .itemsCallbackSingleChoice("or".equals(scene.getConditionRelation()) ? 1 : 0, (dialog, itemView, which, text) -> {
                    scene.setConditionRelation(relations[which]);
                    return true;
                })
                .positiveText(R.string.str_ok)
                .show();
    }

    /**
     * The manual trigger is offered only while there is no condition, the timer only while the
     * scene has none yet.
     */
    void addEvent(String type) {
        UnionEvent event = new UnionEvent(type);
        Intent intent = new Intent(this, UnionEventSettingActivity.class);
        int requestCode;
        if (UnionUtils.UNION_CONDITION_TYPE.equals(type)) {
            event.setMethod(new UnionCondition());
            boolean hasTimer = false;
            // getObject() must be non-null for every stored condition here.
            for (UnionEvent condition : scene.getConditions()) {
                if (UnionUtils.UNION_TIMER_TYPE.equals(condition.getObject().getType())) {
                    hasTimer = true;
                }
            }
            // The manual trigger is offered only as the first condition, and the timer only once.
            intent.putExtra(UnionUtils.UNION_IS_SHOW_MANUAL_TYPE, scene.getConditions().isEmpty());
            intent.putExtra(UnionUtils.UNION_IS_SHOW_TIMER_TYPE, !hasTimer);
            requestCode = UnionUtils.ADD_UNION_CONDITION_ACTIVITY_RESULT;
        } else {
            UnionAction action = new UnionAction();
            // A new action gets the next free index: with 3 actions it gets 3, so indices stay 0
            // to n-1.
            action.setIndex(scene.getActions().size());
            event.setMethod(action);
            requestCode = UnionUtils.ADD_UNION_ACTION_ACTIVITY_RESULT;
        }
        intent.putExtra(UnionUtils.UNION_EVENT_INTENT, event);
        startActivityForResult(intent, requestCode);
    }

    void editEvent(UnionEvent event) {
        String objectType = event.getObject().getType();
        if (UnionUtils.UNION_CONDITION_TYPE.equals(event.getType())) {
            // Meter conditions go to the value screen; other objects open their own screen.
            if (UnionUtils.UNION_METER_TYPE.equals(objectType)) {
                Intent intent = new Intent(this, UnionEventValueSettingActivity.class);
                intent.putExtra(UnionUtils.UNION_EVENT_INTENT, event);
                startActivityForResult(intent, UnionUtils.EDIT_UNION_CONDITION_ACTIVITY_RESULT);
            } else {
                event.getObject().onConditionSelected(this, event, UnionUtils.EDIT_UNION_CONDITION_ACTIVITY_RESULT);
            }
        } else {
            event.getObject().onActionSelected(this, event, UnionUtils.EDIT_UNION_ACTION_ACTIVITY_RESULT);
        }
    }

    void removeEvent(UnionEvent event) {
        new MaterialDialog.Builder(this).content(R.string.text_confirm_delete)
                .positiveText(R.string.str_ok).negativeText(R.string.str_cancel)
                .onPositive((dialog, which) -> {
                    if (UnionUtils.UNION_CONDITION_TYPE.equals(event.getType())) {
                        // Removing the manual condition turns the scene back into a condition
                        // scene.
                        scene.getConditions().remove(event);
                        if (UnionUtils.UNION_MANUAL_TYPE.equals(event.getObject().getType())) {
                            scene.setType("condition");
                        }
                    } else {
                        scene.getActions().remove(event);
                        // Renumbers the remaining actions so their indices stay contiguous:
                        // removing index 1 from 0, 1, 2 leaves 0, 1.
                        for (int i = 0; i < scene.getActions().size(); i++) {
                            ((UnionAction) scene.getActions().get(i).getMethod()).setIndex(i);
                        }
                    }
                    updateView();
                }).show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than 200, or a missing intent, leaves the scene unchanged.
        if (resultCode != UnionUtils.UNION_ACTIVITY_RESULT_SUCCESS || data == null) {
            return;
        }
        switch (requestCode) {
            case UnionUtils.ADD_UNION_CONDITION_ACTIVITY_RESULT:
            case UnionUtils.EDIT_UNION_CONDITION_ACTIVITY_RESULT: {
                UnionEvent event = (UnionEvent) data.getSerializableExtra(UnionUtils.UNION_EVENT_INTENT);
                // The description is regenerated before the event is stored, so the row shows the
                // edited values.
                event.getMethod().generateDescript(this, event.getObject());
                if (UnionUtils.UNION_MANUAL_TYPE.equals(event.getObject().getType())) {
                    scene.setType(UnionUtils.UNION_MANUAL_TYPE);
                }
                // Events are matched by id: an edited one replaces its entry in place, and a new
                // one (index -1) is appended.
                int index = scene.getConditionIndexById(event.getId());
                if (index >= 0) {
                    scene.getConditions().set(index, event);
                } else {
                    scene.getConditions().add(event);
                }
                break;
            }
            case UnionUtils.ADD_UNION_ACTION_ACTIVITY_RESULT:
            case UnionUtils.EDIT_UNION_ACTION_ACTIVITY_RESULT: {
                UnionEvent event = (UnionEvent) data.getSerializableExtra(UnionUtils.UNION_EVENT_INTENT);
                event.getMethod().generateDescript(this, event.getObject());
                int index = scene.getActionIndexById(event.getId());
                if (index >= 0) {
                    scene.getActions().set(index, event);
                } else {
                    scene.getActions().add(event);
                }
                break;
            }
            case UnionUtils.UNION_TIMER_SETTING_ACTIVITY_RESULT:
                // The start and end keep their old values if the extra is missing; the repeat days
                // are taken as returned.
                scene.setRepeat(data.getBooleanArrayExtra(UnionUtils.UNION_TIMER_REPEAT_INTENT));
                scene.setStartTime(data.getLongExtra(UnionUtils.UNION_TIMER_START_TIME_INTENT, scene.getStartTime()));
                scene.setEndTime(data.getLongExtra(UnionUtils.UNION_TIMER_END_TIME_INTENT, scene.getEndTime()));
                break;
            default:
                // Unknown request codes return without calling updateView.
                return;
        }
        updateView();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Clearing first means recreating the menu never adds its items twice.
        menu.clear();
        getMenuInflater().inflate(R.menu.activity_union_basic_toolbar_menu, menu);
        for (int i = 0; i < menu.size(); i++) {
            menu.getItem(i).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS | MenuItem.SHOW_AS_ACTION_WITH_TEXT);
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_right_top) {
            saveScene();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * A scene needs at least one condition and one action (UnionScene.isValid) and a name; the
     * cloud answers 120 when another scene has the same name.
     */
    void saveScene() {
        // The checks run in order, so an incomplete scene reports that before a missing name.
        if (!scene.isValid()) {
            showMessage(R.string.union_scene_incomplete);
            return;
        }
        if (scene.getName() == null || scene.getName().trim().isEmpty()) {
            showMessage(R.string.text_alert_empty_name);
            return;
        }
        final MaterialDialog dialog = new MaterialDialog.Builder(this).content(R.string.text_loading)
                .progress(true, 0).cancelable(false).build();
        dialog.show();
        // runOnUiThread keeps the dialog and finish on the UI thread, whatever thread the callback
        // runs on.
        HttpUtils.addSceneStatus(UnionScene.toJson(scene).toString(), new HttpCallBack<Integer>() {
            @Override
            public void start() {
            }

            @Override
            public void success(Integer integer) {
                Logger.i(TAG, "scene saved " + scene.getId());
                runOnUiThread(() -> {
                    dialog.dismiss();
                    // The caller receives RESULT_OK, not 200.
                    setResult(RESULT_OK);
                    finish();
                });
            }

            @Override
            public void fail(int errorcode, String errorDesp, Throwable e) {
                Logger.i(TAG, "scene save failed " + errorcode);
                runOnUiThread(() -> {
                    dialog.dismiss();
                    // Code 120 means the name is already taken; every other failure shows a
                    // generic text.
                    showMessage(errorcode == 120 ? getString(R.string.text_name_existed) : "failed");
                });
            }
        });
    }

    void deleteScene() {
        JSONObject body = new JSONObject();
        try {
            // The body is {"itemID": <scene id>}. A JSONException is only printed, and the request
            // is still sent.
            body.put("itemID", scene.getId());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        final MaterialDialog dialog = new MaterialDialog.Builder(this).content(R.string.text_loading)
                .progress(true, 0).cancelable(false).build();
        dialog.show();
        HttpUtils.deleteSceneStatus(body.toString(), new HttpCallBack<Integer>() {
            @Override
            public void start() {
            }

            @Override
            public void success(Integer integer) {
                runOnUiThread(() -> {
                    dialog.dismiss();
                    setResult(RESULT_OK);
                    finish();
                });
            }

            @Override
            public void fail(int errorcode, String errorDesp, Throwable e) {
                runOnUiThread(() -> {
                    dialog.dismiss();
                    showMessage("failed");
                });
            }
        });
    }

    /**
     * One row per event: the object's icon, its name and what the condition or action does. A tap
     * edits the event, a long press removes it.
     */
    class EventAdapter extends RecyclerView.Adapter<EventAdapter.ViewHolder> {
        ArrayList<UnionEvent> list;

        EventAdapter(ArrayList<UnionEvent> list) {
            this.list = list;
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.recyclerview_union_object_setting_activity, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            UnionEvent event = list.get(position);
            holder.iconView.setImageDrawable(event.getObject().getIcon(UnionSceneSettingActivity.this));
            String des;
            try {
                // A description that throws is shown as empty text, so one bad event does not
                // break the list.
                des = event.getMethod().generateDescript(UnionSceneSettingActivity.this, event.getObject());
            } catch (Exception e) {
                des = "";
            }
            holder.textView.setText(event.getObject().getName() + "\n" + des);
            // The last row hides its separator line.
            holder.mSeparateLine.setVisibility(position >= list.size() - 1 ? View.INVISIBLE : View.VISIBLE);
        }

        @Override
        public int getItemCount() {
            // A null list shows no rows.
            return list == null ? 0 : list.size();
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            AppCompatImageView iconView;
            AppCompatTextView textView;
            View mSeparateLine;

            ViewHolder(View view) {
                super(view);
                iconView = view.findViewById(R.id.recycler_item_icon);
                textView = view.findViewById(R.id.recycler_item_text_view);
                mSeparateLine = view.findViewById(R.id.recycler_separate_line);
                // The position is read at tap time, so the row acts on the event it shows now.
                view.setOnClickListener(v -> editEvent(list.get(getLayoutPosition())));
                view.setOnLongClickListener(v -> {
                    removeEvent(list.get(getLayoutPosition()));
                    return true;
                });
            }
        }
    }
}
