/*
 * Builds and drives the key screen a scene uses to pick a remote control command. onCreate loads
 * the scene event from the intent and, by the event object's id, the stored remote. A subclass
 * then calls initKeyScreen, which lays out the toolbar and key layout, wires one click listener to
 * the key views and the text-key grid, and runs addAllViewToList and then checkKeyStatus.
 * checkKeyStatus turns keys on or off from the remote's code bytes, keyMap or learnt keys.
 * viewClickEvent turns the tapped key's tag into a UnionAction that replaces the event's method
 * and is handed back to the caller.
 */
package com.valvodor.switchbot.union.union_device_activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valvodor.remote.adapter.KeyDetailExtensiveRecyclerViewAdapter;
import com.valvodor.remote.deviceroom.RemoteDeviceItem;
import com.valvodor.remote.deviceroom.RemoteDeviceRoomDatabase;
import com.valvodor.remote.room.BasicRemoteItem;
import com.valvodor.switchbot.BaseActivity;
import com.valvodor.switchbot.R;
import com.valvodor.switchbot.logger.Logger;
import com.valvodor.switchbot.union.UnionBean.UnionAction;
import com.valvodor.switchbot.union.UnionBean.UnionEvent;
import com.valvodor.switchbot.union.UnionBean.UnionUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the remote action screens of a scene. It reads the event passed by UnionSceneSettingActivity
 * (through UnionEventSettingActivity) and the remote it names; subclasses put their key views in
 * mViewList, checkKeyStatus enables the keys the remote has a code for and lists its learnt text
 * keys in adapter, and a tap on a key (its tag) becomes the event's action, returned with result
 * 200.
 */
public class UnionSceneBaseRemoteActivity extends BaseActivity {
    private static final String TAG = "UnionSceneBaseRemoteActivity";

    /**
     * Scene event read from the intent; initKeyScreen dereferences it and its object, so both must
     * be present before a subclass calls it.
     */
    protected UnionEvent event;
    /**
     * Stays null when no event or event object was passed, and checkKeyStatus then returns at
     * once, leaving the keys as they are.
     */
    protected RemoteDeviceItem mRemoteItem;
    /**
     * Key views whose String tags are matched against key names, or decoded as byte offsets into
     * the code when mDbItemType is 0.
     */
    protected List<View> mViewList = new ArrayList<>();
    protected RecyclerView mRecyclerView;
    /**
     * Created even when the layout has no recycler view, so checkKeyStatus can always clear it and
     * add text keys to it.
     */
    protected KeyDetailExtensiveRecyclerViewAdapter adapter;
    /**
     * Where the remote's codes are: 0 the code library bytes, 1 its keyMap, 2 learnt keyDetail.
     */
    protected int mDbItemType = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        event = (UnionEvent) getIntent().getSerializableExtra(UnionUtils.UNION_EVENT_INTENT);
        if (event != null && event.getObject() != null) {
            // The lookup runs on the main thread while the activity is created, before any key
            // screen is built.
            mRemoteItem = RemoteDeviceRoomDatabase.getRemoteDeviceDatabase(this).useRemoteDeviceDao().getSingleItemByID(event.getObject().getId());
        }
    }

    /**
     * Screen of a remote whose keys are a remote control layout (the one its timer screen uses)
     * under a toolbar titled with the remote's name. customActionType marks a remote whose keys
     * are all learnt; every key is sent as actionType, grid keys included.
     */
    protected void initKeyScreen(int layoutId, String customActionType, final String actionType, int... keyIds) {
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        Toolbar toolbar = new Toolbar(this);
        root.addView(toolbar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // Height 0 with weight 1 gives the key layout all the height left under the toolbar.
        // Inflating against root without attaching lets the layout's own params resolve before
        // addView replaces them.
        root.addView(getLayoutInflater().inflate(layoutId, root, false), new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(root);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(event.getObject().getName());
        toolbar.setNavigationOnClickListener(v -> onBackPressed());
        // Order matters: a non-empty keyMap below overrides this, so 2 only holds for a custom
        // remote with no keyMap. Types 1 and 2 both take the keyMap branch in checkKeyStatus.
        if (event.getMethod().getType().equals(customActionType)) {
            mDbItemType = 2;
        }
        if (mRemoteItem != null && mRemoteItem.keyMap != null && !mRemoteItem.keyMap.isEmpty()) {
            mDbItemType = 1;
        }
        // One listener serves both the layout keys and the grid items, so every key is sent with
        // the same actionType.
        View.OnClickListener listener = v -> viewClickEvent(v, actionType);
        mRecyclerView = findViewById(R.id.recycler_view);
        adapter = new KeyDetailExtensiveRecyclerViewAdapter(this, new ArrayList<>(), new ArrayList<>(), listener, null);
        if (mRecyclerView != null) {
            mRecyclerView.setAdapter(adapter);
            mRecyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        }
        // Ids the inflated layout lacks are skipped; the keys found are added after any a subclass
        // already put in mViewList.
        for (int id : keyIds) {
            View view = findViewById(id);
            if (view != null) {
                view.setOnClickListener(listener);
                mViewList.add(view);
            }
        }
        addAllViewToList();
        checkKeyStatus();
    }

    /**
     * Subclasses add their key views first, then call this.
     */
    protected void addAllViewToList() {
        // Only marks keys activated; whether a key is enabled is left to checkKeyStatus, which
        // must run afterwards.
        for (View view : mViewList) {
            view.setActivated(true);
        }
    }

    /**
     * Sets each key's enabled state from where the remote's codes are, then applies learnt keys:
     * text keys go into the grid and other learnt keys re-enable their view. It can be called
     * again, because the grid is cleared first and text keys are not listed twice.
     */
    protected void checkKeyStatus() {
        Logger.i(TAG, "mDbItemType:" + mDbItemType);
        if (mRemoteItem == null) {
            return;
        }
        if (adapter != null) {
            adapter.clearList();
        }
        // Type 0: keys start enabled and one is disabled only when its two code bytes mark it
        // empty. A code shorter than 19 bytes disables nothing.
        if (mDbItemType == 0 && mRemoteItem.getCode() != null) {
            byte[] code = mRemoteItem.getCode();
            if (code.length >= 19) {
                for (View v : mViewList) {
                    try {
                        // The tag is the key's byte offset, decimal or hex as Integer.decode reads
                        // it. For tag "4" with code[4] 0xFF and code[5] 0 the key is disabled. A
                        // non-numeric tag or an offset past the end throws, is caught, and that
                        // key stays enabled.
                        int index = Integer.decode((String) v.getTag());
                        if ((code[index] & 0xFF) == 0xFF && code[index + 1] == 0) {
                            setViewActivate(v, false);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        } else {
            // Types 1 and 2: every key starts disabled, and only the keyMap and keyDetail entries
            // below turn keys back on.
            for (View v : mViewList) {
                setViewActivate(v, false);
            }
            byte[] code = mRemoteItem.getCode();
            if (mRemoteItem.keyMap != null) {
                for (BasicRemoteItem.KeyMap keyMap : mRemoteItem.keyMap) {
                    View view = getViewByKey(keyMap.key);
                    if (view == null) {
                        continue;
                    }
                    setViewActivate(view, true);
                    // For codeType 2 or 3, a mapped key is enabled without its bytes being looked
                    // at.
                    if ("2".equals(mRemoteItem.codeType) || "3".equals(mRemoteItem.codeType)) {
                        continue;
                    }
                    // Otherwise the key is disabled again when there is no code at all, or when
                    // the bytes at startIndex+1 and +2 are 0xFF and 0. The bound keeps both reads
                    // inside the array, and a startIndex past it leaves the key enabled. For
                    // example, startIndex 6 with code[7] 0xFF and code[8] 0 disables it.
                    if (code == null || keyMap.startIndex < code.length - 2
                            && (code[keyMap.startIndex + 1] & 0xFF) == 0xFF && code[keyMap.startIndex + 2] == 0) {
                        setViewActivate(view, false);
                    }
                }
            }
        }
        // Runs for every mDbItemType, so a learnt key can re-enable a key the code bytes disabled.
        if (mRemoteItem.keyDetail != null) {
            for (RemoteDeviceItem.KeyDetail keyDetail : mRemoteItem.keyDetail) {
                if ("text".equals(keyDetail.keyType)) {
                    if (adapter != null) {
                        // The grid item's tag carries the suffix, so viewClickEvent can tell it
                        // from a layout key and send it as a customize command.
                        adapter.insertItem(keyDetail.keyName + RemoteDeviceItem.KeyDetail.TEXT_TYPE_SUB_FIX, keyDetail.keyName);
                    }
                    continue;
                }
                View view = getViewByKey(keyDetail.keyName);
                if (view != null) {
                    setViewActivate(view, true);
                }
            }
        }
    }

    /**
     * Returns the first key whose tag equals key, or null when none does, for example a learnt key
     * the layout has no view for.
     */
    private View getViewByKey(String key) {
        for (View v : mViewList) {
            if (key.equals(v.getTag())) {
                return v;
            }
        }
        return null;
    }

    private void setViewActivate(View view, boolean enable) {
        // Keys stay activated and only the enabled state changes; a disabled view does not react
        // to touches.
        view.setActivated(true);
        view.setEnabled(enable);
    }

    /**
     * The key's tag is the command; a learnt text key (tag with the text suffix) is sent by its name
     * as a customize command.
     */
    protected void viewClickEvent(View view, String actionType) {
        // A view without a String tag does nothing, and no result is set.
        if (event == null || !(view.getTag() instanceof String)) {
            return;
        }
        String key = (String) view.getTag();
        // For example, tag "power" sends command "power", while tag "Hello" plus the suffix sends
        // "Hello" as a customize command.
        String cmdType = UnionUtils.UNION_CMD_TYPE_COMMAND;
        if (key.contains(RemoteDeviceItem.KeyDetail.TEXT_TYPE_SUB_FIX)) {
            key = key.replace(RemoteDeviceItem.KeyDetail.TEXT_TYPE_SUB_FIX, "");
            cmdType = UnionUtils.UNION_CUSTOMIZE_COMMAND;
        }
        Logger.i(TAG, "scene remote key: " + key);
        UnionAction action = new UnionAction();
        action.setValue(event.getObject().getId(), UnionUtils.UNION_REMOTE_TYPE, key, cmdType, UnionUtils.UNION_DEFAULT_COMMAND_PARAM);
        action.setType(actionType);
        action.setName(event.getMethod().getName());
        // Keeps the index of the action being replaced, so the event's method must already be a
        // UnionAction or this cast throws.
        action.setIndex(((UnionAction) event.getMethod()).getIndex());
        // The id is generated last, once the value, type, name and index are set.
        action.setId(action.generateActionId());
        event.setMethod(action);
        Intent intent = new Intent();
        intent.putExtra(UnionUtils.UNION_EVENT_INTENT, event);
        setResult(UnionUtils.UNION_ACTIVITY_RESULT_SUCCESS, intent);
        finish();
    }
}
