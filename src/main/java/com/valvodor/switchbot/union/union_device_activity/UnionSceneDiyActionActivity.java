package com.valvodor.switchbot.union.union_device_activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valvodor.remote.adapter.DiyRecyclerViewAdapter;
import com.valvodor.remote.bean.ETIR;
import com.valvodor.remote.deviceroom.RemoteDeviceItem;
import com.valvodor.remote.deviceroom.RemoteDeviceRoomDatabase;
import com.valvodor.remote.face.IR;
import com.valvodor.remote.face.OnListItemInteractionListener;
import com.valvodor.remote.ui.RecyclerViewEmptySupport;
import com.valvodor.switchbot.BaseActivity;
import com.valvodor.switchbot.R;
import com.valvodor.switchbot.logger.Logger;
import com.valvodor.switchbot.union.UnionBean.UnionAction;
import com.valvodor.switchbot.union.UnionBean.UnionEvent;
import com.valvodor.switchbot.union.UnionBean.UnionUtils;

/**
 * Lets the user pick one learned key of a custom remote as a scene action, and returns the updated
 * event to the caller with result code 200.
 */
public class UnionSceneDiyActionActivity extends BaseActivity {
    private static final String TAG = "UnionSceneDiyActionActivity";
    @BindView(R.id.recycler)
    RecyclerViewEmptySupport mRecycler;

    private RemoteDeviceItem mSingleItemByID;
    private IR mIR = null;
    private int mType = 9;
    UnionEvent event;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_union_scene_diy_action);
        ButterKnife.bind(this);
        // The extra is required: event is dereferenced right away to look up the remote, so
        // starting this screen without it throws.
        event = (UnionEvent) getIntent().getSerializableExtra("com.valvodor.switchbot.union.UnionSceneSettingActivity.intent_union.event");
        // mType is fixed at 9, which matches the "remoteAction_9" type written into every action
        // built here.
        mIR = ETIR.Builder(mType);
        RemoteDeviceRoomDatabase db = RemoteDeviceRoomDatabase.getRemoteDeviceDatabase(this);
        // The row comes from the database by the event object's id and is read straight away in
        // initView, so a missing row fails there.
        mSingleItemByID = db.useRemoteDeviceDao().getSingleItemByID(event.getObject().getId());

        // initView runs before initToolbar, but both depend only on event and mSingleItemByID,
        // which are already set above.
        initView();
        initToolbar();
    }

    void initToolbar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        AppCompatTextView title = findViewById(R.id.toolbar_title);

        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        title.setText(event.getObject().getName());
        if (toolbar != null) {
            toolbar.setNavigationOnClickListener(v -> {
                onBackPressed();
            });
        }
    }

    void initView() {
        int column = 3;
        mRecycler.setLayoutManager(new GridLayoutManager(this, column));
        // The grid shows the stored keyDetail list as it is, three per row; an empty list gives an
        // empty grid.
        DiyRecyclerViewAdapter recyclerViewAdapter = new DiyRecyclerViewAdapter(mSingleItemByID.keyDetail);
        mRecycler.setAdapter(recyclerViewAdapter);
        recyclerViewAdapter.setOnListener(new OnListItemInteractionListener<RemoteDeviceItem.KeyDetail>() {

            @Override
            public void onListItemClick(RemoteDeviceItem.KeyDetail item, int pos) {
                // Only a tap selects a key. The type argument is passed as -1 and is not read by
                // formatAndEnter.
                formatAndEnter(-1, item.keyName);
            }

            @Override
            public void onListItemLongClick(RemoteDeviceItem.KeyDetail item, int pos) {

            }

            @Override
            public void onListItemDeleted(RemoteDeviceItem.KeyDetail item) {

            }

            @Override
            public void onListItemUpdate(RemoteDeviceItem.KeyDetail item, int pos) {

            }
        });
    }

    private void formatAndEnter(int type , String keyname) {
        Logger.i(TAG,"Diy Key Name is: "+keyname);
        UnionAction action = new UnionAction();
        // The key name becomes the command value. The id ties the action to this remote's database
        // row.
        action.setValue(event.getObject().getId(), "remote", keyname, UnionUtils.UNION_CMD_TYPE_COMMAND, UnionUtils.UNION_DEFAULT_COMMAND_PARAM);
        action.setType("remoteAction_9");
        // The name and index are copied from the method already on the event, so the new action
        // takes the old one's slot in the scene. The cast throws if that method is not a
        // UnionAction.
        action.setName(event.getMethod().getName());
        action.setIndex(((UnionAction)event.getMethod()).getIndex());
        // The id is generated only after the fields above are set, so it is built from the final
        // values.
        action.setId(action.generateActionId());
        // The event's previous method is replaced, and the whole event goes back under the same
        // extra key it arrived with.
        event.setMethod(action);
        Intent intent = new Intent();
        intent.putExtra("com.valvodor.switchbot.union.UnionSceneSettingActivity.intent_union.event",event);
        setResult(200,intent);
        finish();
    }
}
