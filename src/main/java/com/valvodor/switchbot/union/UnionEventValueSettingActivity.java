package com.valvodor.switchbot.union;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valvodor.switchbot.BaseActivity;
import com.valvodor.switchbot.R;
import com.valvodor.switchbot.union.UnionBean.UnionCondition;
import com.valvodor.switchbot.union.UnionBean.UnionEvent;
import com.valvodor.switchbot.union.UnionBean.UnionObject;

import java.util.ArrayList;
import java.util.Locale;

/**
 * Lets the user pick one of the object's able conditions and writes the chosen value back into the
 * event, returning it to the caller with result code 200.
 */
public class UnionEventValueSettingActivity extends BaseActivity {


    @BindView(R.id.recycler_view_values)
    RecyclerView mRecyclerViewValues;

    UnionEvent event;
    String mode;
    UnionEventValuesSettingAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_union_event_value_setting);
        ButterKnife.bind(this);
        initViews();
        initToolbar();
    }

    void initViews() {
        // The event must be present in the intent under this key; every later step reads it
        // without a null check.
        event = (UnionEvent) getIntent().getSerializableExtra("com.valvodor.switchbot.union.UnionSceneSettingActivity.intent_union.event");
        mode = event.getType();
        // Both branches build the same adapter from getAbleConditions; any other type leaves
        // adapter null and the list shows nothing.
        switch (mode) {
            case "union_action_type":
                adapter = new UnionEventValuesSettingAdapter(event.getObject().getAbleConditions());
                break;
            case "union_condition_type":
                adapter = new UnionEventValuesSettingAdapter(event.getObject().getAbleConditions());
                break;
        }
        mRecyclerViewValues.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerViewValues.setAdapter(adapter);
    }

    void initToolbar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        AppCompatTextView toolBarTitle = (AppCompatTextView) findViewById(R.id.toolbar_title);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        toolBarTitle.setText(event.getObject().getName());
        if (null != toolbar) {
            toolbar.setNavigationOnClickListener((view) -> onBackPressed());
        }
    }


    /**
     * The adapter reads the outer activity's event, so it must only be created after initViews has
     * loaded it.
     */
    class UnionEventValuesSettingAdapter extends RecyclerView.Adapter<UnionEventValuesSettingAdapter.ViewHolder> {
        ArrayList<String> list;

        public UnionEventValuesSettingAdapter(ArrayList<String> arrayList) {
            this.list = arrayList;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.recyclerview_union_event_values_setting_activity, viewGroup, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(ViewHolder viewHolder, int i) {
            viewHolder.textView.setText(list.get(i));
            // Action rows get their right-hand text cleared, while condition rows keep whatever
            // the recycled row last showed.
            switch (event.getType()) {
                case "union_action_type":
                    viewHolder.rightTextView.setText("");
                    break;
                case "union_condition_type":
                    break;
            }


        }

        @Override
        public int getItemCount() {
            // A null list counts as empty, so the list shows no rows instead of throwing.
            return null == list ? 0 : list.size();
        }


        class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
            AppCompatTextView textView;
            AppCompatTextView rightTextView;

            ViewHolder(View itemView) {
                super(itemView);
                this.textView = itemView.findViewById(R.id.recycler_item_text_view);
                this.rightTextView = itemView.findViewById(R.id.recycler_item_right_text_view);
                itemView.setOnClickListener(this);
            }

            @Override
            public void onClick(View view) {
                // The item label at the clicked position is passed on to onConditionSelected,
                // which reports the outcome through the callback.
                event.getObject().onConditionSelected(
                        UnionEventValueSettingActivity.this,
                        UnionEventValueSettingActivity.this, list.get(getLayoutPosition()), new UnionObject.OnUnionObjectClickCallback() {
                            @Override
                            public void onConfirm(String value, String data) {

                                // The cast assumes the event's method is a UnionCondition; any
                                // other method type throws ClassCastException here.
                                UnionCondition condition = (UnionCondition) event.getMethod();
                                condition.setId(condition.generateConditionId());
                                // "below" is chosen only when value equals the localized "lower
                                // than" text formatted with an empty argument; an empty or any
                                // other value gives "up".
                                String mode = value.equals("") || !value.equals(String.format(Locale.getDefault(), getString(R.string.scene_meter_lower_than), "")) ? "up" : "below";
                                // Only an exact match with the localized temperature label selects
                                // "temp"; every other label is written as humidity.
                                if (list.get(getLayoutPosition()).equals(getString(R.string.text_temperature))) {
                                    condition.setSingleValueByName("temp", mode, data);
                                    condition.setType("temp");
                                } else {
                                    condition.setSingleValueByName("humidity", mode, data);
                                    condition.setType("humidity");
                                }

                                // The name is built after the type and value are set, so the
                                // description reflects the new selection.
                                condition.setName(condition.generateDescript(
                                        UnionEventValueSettingActivity.this,
                                        event.getObject()));
                                Intent intent = new Intent();
                                intent.putExtra("com.valvodor.switchbot.union.UnionSceneSettingActivity.intent_union.event", event);
                                // Callers check for result code 200, not RESULT_OK, to pick up the
                                // updated event.
                                setResult(200, intent);
                                finish();
                            }

                            @Override
                            public void onCancel() {
                                rightTextView.setText("");
                            }
                        }
                );
            }
        }
    }
}
