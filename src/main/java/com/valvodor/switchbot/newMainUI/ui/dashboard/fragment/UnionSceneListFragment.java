package com.valvodor.switchbot.newMainUI.ui.dashboard.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.afollestad.materialdialogs.MaterialDialog;
import com.valvodor.remote.deviceroom.RemoteDeviceRoomDatabase;
import com.valvodor.remote.deviceroom.WoBasicDevice;
import com.valvodor.switchbot.R;
import com.valvodor.switchbot.excutelog.https.PageViewModel;
import com.valvodor.switchbot.excutelog.https.SwipeRefreshView;
import com.valvodor.switchbot.http.HttpCallBack;
import com.valvodor.switchbot.http.HttpUtils;
import com.valvodor.switchbot.logger.Logger;
import com.valvodor.switchbot.newMainUI.HomeMainActivity;
import com.valvodor.switchbot.union.UnionBean.UnionScene;
import com.valvodor.switchbot.union.UnionSceneSettingActivity;
import com.valvodor.widget.WidgetObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows the account's scenes in two lists, auto and manual, with pull-to-refresh. The host
 * activity must implement OnCallIotTrigger.
 */
public class UnionSceneListFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener {
    private OnCallIotTrigger mListener;

    private static final String TAG = "UnionSceneListFragment";
    private Handler handler = new Handler();
    @BindView(R.id.cv_add_scene_btn)
    CardView mAddSceneBtn;
    @BindView(R.id.list_info)
    SwipeRefreshView list_info;

    @BindView(R.id.auto_text_view)
    AppCompatTextView mAutoTextView;
    @BindView(R.id.recycler_view_auto)
    RecyclerView mRecyclerViewAuto;
    @BindView(R.id.manual_text_view)
    AppCompatTextView mManualTextView;
    @BindView(R.id.recycler_view_manual)
    RecyclerView mRecyclerViewManual;
    @BindView(R.id.empty_linear_layout) RelativeLayout mEmptyLinearLayout;

    @BindView(R.id.no_account)
    RelativeLayout no_account;


    @BindView(R.id.no_network_device_text)
    TextView mNoNetworkDeviceText;

    UnionBasicAdapter autoAdapter;
    UnionBasicAdapter manualAdapter;
    ArrayList<UnionScene> autoScenes;
    ArrayList<UnionScene> manualScenes;

    private PageViewModel pageViewModel;
    private Unbinder unbinder;

    private HomeMainActivity baseAcivity;

    public static final String SCENE_ENTER_ID = "intent.enter.scene.id";
    public static final int ON_CALL_IOT_TRIGGER = 1;

    public static UnionSceneListFragment newInstance() {
        UnionSceneListFragment fragment = new UnionSceneListFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_scene_list, container, false);
        unbinder = ButterKnife.bind(this, root);
        if(getActivity() instanceof HomeMainActivity){
            baseAcivity = (HomeMainActivity) getActivity();
        }
        initViews();
        return root;
    }
    /**
     * Sets which of no-account, empty, list and section headers is visible, based on the current
     * adapter contents.
     */
    void updateEmptyView() {
        if (list_info == null) return;
        // Without a logged-in IoT status, the no-account view replaces the lists and the method
        // returns before the spinner is stopped or the device check runs.
        if (baseAcivity == null || !baseAcivity.getIotStatus()) {
            no_account.setVisibility(View.VISIBLE);
            mEmptyLinearLayout.setVisibility(View.GONE);
            return;
        }
        if (list_info != null) {
            list_info.setVisibility(View.VISIBLE);
            list_info.setRefreshing(false);
        }
        // The content view is shown when either list has items. Each section header shows only
        // when its own list has items.
        if (manualAdapter != null && manualAdapter.getItemCount() > 0 || autoAdapter != null && autoAdapter.getItemCount() > 0) {
            if (no_account != null) no_account.setVisibility(View.GONE);
            if(mEmptyLinearLayout != null) mEmptyLinearLayout.setVisibility(View.GONE);
            if (mManualTextView != null) {
                if (manualAdapter != null && manualAdapter.getItemCount() > 0) {
                    mManualTextView.setVisibility(View.VISIBLE);
                }
                else {
                    mManualTextView.setVisibility(View.GONE);
                }
            }
            if (mAutoTextView != null) {
                if (autoAdapter != null && autoAdapter.getItemCount() > 0) {
                    mAutoTextView.setVisibility(View.VISIBLE);
                }
                else {
                    mAutoTextView.setVisibility(View.GONE);
                }
            }
        }else {
            if (mEmptyLinearLayout != null) {
                mEmptyLinearLayout.setVisibility(View.VISIBLE);
            }
            if (mAutoTextView != null) {
                mAutoTextView.setVisibility(View.GONE);
            }
            if (mManualTextView != null) {
                mManualTextView.setVisibility(View.GONE);
            }
        }

        if (getActivity() != null) {
            // The no-network-device hint depends on the local device table, not on the scene
            // lists. The DAO name marks this as a synchronous read, made here from the calling
            // thread.
            List<WoBasicDevice> devices = RemoteDeviceRoomDatabase.getRemoteDeviceDatabase(getActivity()).useWoDeviceDataDao().getWoBasicDeviceSingleThread(true);
            if(mNoNetworkDeviceText != null){
                // A null result counts the same as an empty one.
                if (devices == null || devices.size() < 1) {
                    mNoNetworkDeviceText.setVisibility(View.VISIBLE);
                }else{
                    mNoNetworkDeviceText.setVisibility(View.GONE);
                }
            }
        }
    }

    @Override
    public void onRefresh() {
        Log.d(TAG, "onRefresh: ");
        if (baseAcivity != null && baseAcivity.getIotStatus()) {
            if (no_account != null) no_account.setVisibility(View.GONE);
            initData();
        }
    }

    private void initViews() {
        list_info.setOnRefreshListener(this);
        list_info.setRefreshing(true);
        pageViewModel = new PageViewModel();
        // Both scene lists are still null at this point, so the adapters start with zero items
        // (getItemCount guards against null) until initData fills them through updateData.
        autoAdapter = new UnionBasicAdapter(autoScenes);
        manualAdapter = new UnionBasicAdapter(manualScenes);
        autoAdapter.notifyDataSetChanged();
        manualAdapter.notifyDataSetChanged();
        mRecyclerViewAuto.setAdapter(autoAdapter);
        mRecyclerViewAuto.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerViewManual.setAdapter(manualAdapter);
        mRecyclerViewManual.setLayoutManager(new LinearLayoutManager(getActivity()));
        mEmptyLinearLayout.setVisibility(View.GONE);
        mAddSceneBtn.setClickable(true);
        mAddSceneBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.callIotTrigger();
            }
        });
        // In the auto list the button callback does nothing. Manual rows run the scene instead.
        autoAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                Intent intent = new Intent(getActivity(), UnionSceneSettingActivity.class);
                // A copy of the scene is passed so that the settings screen does not edit the list
                // entry in place.
                intent.putExtra("com.valvodor.switchbot.union.UnionBasicActivity.intent_union_scence", new UnionScene(autoScenes.get(position)));
                intent.putExtra("com.valvodor.switchbot.union.UnionBasicActivity.intent_union_scence_is_add", false);
                // Started through the activity with request code 100, so the result goes to the
                // host activity and not to this fragment.
                getActivity().startActivityForResult(intent, 100);
            }

            @Override
            public void onButtenClick(int position) {

            }
        });
        manualAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                Intent intent = new Intent(getActivity(), UnionSceneSettingActivity.class);
                intent.putExtra("com.valvodor.switchbot.union.UnionBasicActivity.intent_union_scence", new UnionScene(manualScenes.get(position)));
                intent.putExtra("com.valvodor.switchbot.union.UnionBasicActivity.intent_union_scence_is_add", false);
                getActivity().startActivityForResult(intent, 100);
            }

            @Override
            public void onButtenClick(int position) {
                startSceneAction(position);
            }
        });
        initData();
    }


    private void startSceneAction(final int position) {
        UnionScene unionScene = new UnionScene(manualScenes.get(position));
        mListener.startScene(unionScene);
    }

    public void initData() {
        // No host HomeMainActivity means no status to check, so nothing is loaded.
        if (baseAcivity == null) {
            return;
        }
        Log.d(TAG, "initData: " + baseAcivity.getIotStatus());
        // Scenes are only fetched when the IoT status is on. Otherwise the list is hidden and the
        // no-account view is shown.
        if (baseAcivity.getIotStatus()) {
            HttpUtils.getSceneStatus(new HttpCallBack<ArrayList>() {
                @Override
                public void start() {
                }

                @Override
                public void success(ArrayList list) {
                    if(baseAcivity != null){
                        // Widget info is cleared before the manual scenes are saved again, and the
                        // widget update broadcast is sent only once the whole loop has finished.
                        WidgetObject.clearWidgetInfo(baseAcivity);
                    }
                    Logger.i(TAG, "GetSceneHttpRequestSuccess");
                    // Fresh lists are built on every success rather than cleared in place, so the
                    // adapters only see the new lists after updateData, which runs on the UI
                    // thread.
                    manualScenes = new ArrayList<>();
                    autoScenes = new ArrayList<>();
                    for (int i = 0; i < list.size(); i++) {
                        // Scenes with type "manual" go to the manual list and are also saved
                        // locally. Every other type, including auto ones, ends up in the auto
                        // list. getType() must be non-null or equals throws.
                        if (((UnionScene) list.get(i)).getType().equals("manual")) {
                            manualScenes.add(manualScenes.size(), (UnionScene) list.get(i));
                            if(baseAcivity != null){
                                UnionScene.saveManualScenesToLocal(baseAcivity, (UnionScene) list.get(i));
                            }
                        } else {
                            autoScenes.add(autoScenes.size(), (UnionScene) list.get(i));
                        }
                    }
                    if(baseAcivity != null){
                        WidgetObject.sendUpdateBroadCast(baseAcivity);
                    }

                    if(baseAcivity != null){
                        baseAcivity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // The adapters can be null if the callback arrives before
                                // initViews or after the view has been destroyed.
                                if (autoAdapter != null) {
                                    autoAdapter.updateData(autoScenes);
                                    autoAdapter.notifyDataSetChanged();
                                }
                                if (manualAdapter != null) {
                                    manualAdapter.updateData(manualScenes);
                                    manualAdapter.notifyDataSetChanged();
                                }
                                // updateEmptyView also stops the refresh spinner that initViews
                                // started.
                                updateEmptyView();
                            }
                        });
                    }


                }

                @Override
                public void fail(int code, String message, Throwable t) {
                   if(baseAcivity != null){
                       baseAcivity.runOnUiThread(new Runnable() {
                           @Override
                           public void run() {
                               updateEmptyView();
                           }
                       });
                   }
                }
            });
        } else {
            // Reached only after a non-null baseAcivity check, but the views are used without null
            // checks, so this path needs a bound view.
            no_account.setVisibility(View.VISIBLE);
            list_info.setVisibility(View.GONE);
            mEmptyLinearLayout.setVisibility(View.GONE);
            list_info.setRefreshing(false);
        }
    }

    class UnionBasicAdapter extends RecyclerView.Adapter<UnionBasicAdapter.ViewHolder> {
        ArrayList<UnionScene> scenes;
        private OnItemClickListener onItemClickListener;

        public UnionBasicAdapter(ArrayList<UnionScene> scenes) {
            this.scenes = scenes;
        }

        /**
         * Swaps in the new list reference. The caller has to call notifyDataSetChanged afterwards.
         */
        public void updateData(ArrayList<UnionScene> scenes) {
            this.scenes = null;
            this.scenes = scenes;
        }

        public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
            this.onItemClickListener = onItemClickListener;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.recyclerview_activity_basic, parent, false);
            ViewHolder vh = new ViewHolder(v);
            return vh;
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, final int position) {
            holder.mTitle.setText(scenes.get(position).getName());
            // Six slots, matching the six image views built in ViewHolder.
            for (int j = 0; j < 6; j++) {
                setImageViewDrawable(holder, position, j);
            }
            // A manual row shows the run button and hides the switch. An auto row shows the switch
            // with its enable state.
            if (scenes.get(position).getType().equals("manual")) {
                holder.manualBtn.setVisibility(View.VISIBLE);
                holder.itemCb.setVisibility(View.INVISIBLE);
                holder.manualBtnView.setVisibility(View.VISIBLE);
                holder.manualBtnView.setClickable(true);
                holder.manualBtnView.setFocusable(true);
                holder.manualBtn.setClickable(true);
                holder.itemCb.setClickable(false);
            } else {
                holder.itemCb.setVisibility(View.VISIBLE);
                holder.manualBtn.setVisibility(View.INVISIBLE);
                holder.manualBtnView.setVisibility(View.GONE);
                holder.manualBtnView.setClickable(false);
                holder.manualBtnView.setFocusable(false);
                holder.itemCb.setClickable(true);
                holder.manualBtn.setClickable(false);
                holder.itemCb.setChecked(scenes.get(position).getEnable());
            }
        }

        //动态设置imageview的icon
        void setImageViewDrawable(ViewHolder holder, int position, int j) {
            Drawable drawable;
            // Icon strip for one scene across six slots: conditions first, then a "react"
            // separator at index conditions.size(), then actions, then blanks. Slot 5 turns into
            // the "more" icon when there are over 4 conditions or when conditions plus actions
            // exceed 5. Example: 2 conditions and 4 actions give 2+4=6>5, so slots 0-1 are
            // conditions, slot 2 is react, slots 3-4 are actions 0-1, and slot 5 is "more".
            if (j > 4 && (scenes.get(position).getConditions().size() > 4 || (scenes.get(position).getConditions().size() + scenes.get(position).getActions().size()) > 5)) {
                drawable = getResources().getDrawable(R.drawable.more_scene);
            } else if (scenes.get(position).getConditions().size() > j) {
                drawable = scenes.get(position).getConditions().get(j).getObject().getIcon(getActivity());
            } else if (scenes.get(position).getConditions().size() == j) {
                drawable = getResources().getDrawable(R.drawable.react);
            } else if ((scenes.get(position).getConditions().size() + scenes.get(position).getActions().size() + 1) > j) {
                // The action index skips the conditions and the separator slot. With 2 conditions,
                // slot 3 maps to action 3-2-1=0.
                drawable = scenes.get(position).getActions().get(j - scenes.get(position).getConditions().size() - 1).getObject().getIcon(getActivity());
            } else {
                drawable = getResources().getDrawable(R.drawable.blank);
            }
            holder.imageView[j].setImageDrawable(drawable);
        }

        @Override
        public int getItemCount() {
            return scenes == null ? 0 : scenes.size();
        }

        class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
            SwitchCompat itemCb;
            AppCompatTextView mTitle;
            AppCompatImageView imageView[];
            Button manualBtn;
            View manualBtnView;
            CompoundButton.OnCheckedChangeListener itemCbListener = new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // onBindViewHolder calls setChecked with the stored enable flag, which fires
                    // this listener during binding. Returning when the flag already matches keeps
                    // binding from sending a request.
                    if(scenes.get(getLayoutPosition()).getEnable() == isChecked){
                        return;
                    }
                    // The local flag is set before the request so that toJson below sends the new
                    // state. On failure it is put back.
                    scenes.get(getLayoutPosition()).setEnable(isChecked);
                    Logger.i(TAG, "itemCb OnCheckedChanged");
                    MaterialDialog mDialog = new MaterialDialog.Builder(getActivity()).content(R.string.text_loading).progress(true, 0).cancelable(false).build();
                    mDialog.show();
                    final Activity activity = getActivity();
                    final String json = UnionScene.toJson(scenes.get(getLayoutPosition())).toString();
                    HttpUtils.addSceneStatus(json, new HttpCallBack<Integer>() {
                        @Override
                        public void start() {
                        }

                        @Override
                        public void success(Integer integer) {
                            Logger.i("success add scene status");
                            // The callback may run off the main thread, so toasts and view changes
                            // are posted to the UI thread.
                            activity.runOnUiThread(() -> Toast.makeText(activity, "success", Toast.LENGTH_SHORT).show());
                            mDialog.dismiss();
                        }

                        @Override
                        public void fail(int code, String message, Throwable t) {
                            Logger.i("fail add scene status");
                            // Code 120 is shown with the "name existed" message. Every other code
                            // gets a generic failure toast.
                            if (code == 120) {
                                activity.runOnUiThread(() -> Toast.makeText(activity, activity.getText(R.string.text_name_existed), Toast.LENGTH_SHORT).show());
                            } else {
                                activity.runOnUiThread(() -> Toast.makeText(activity, "failed", Toast.LENGTH_SHORT).show());
                            }
                            activity.runOnUiThread(()-> {
                                // The listener is detached around the revert so that
                                // setChecked(!isChecked) does not come back in here and send a
                                // second request.
                                itemCb.setOnCheckedChangeListener(null);
                                // getLayoutPosition is read again after the request finishes. If
                                // the list was replaced or scrolled meanwhile, it can point at a
                                // different scene than the one toggled.
                                scenes.get(getLayoutPosition()).setEnable(!isChecked);
                                itemCb.setChecked(!isChecked);
                                itemCb.setOnCheckedChangeListener(itemCbListener);
                                mDialog.dismiss();
                            });
                        }
                    });
                }
            };

            ViewHolder(View item) {
                super(item);
                manualBtn = item.findViewById(R.id.manual_btn);
                mTitle = item.findViewById(R.id.scene_name);
                manualBtnView = item.findViewById(R.id.manual_btn_click_view);
                View.OnClickListener iotTriggerListener = new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The trigger uses the live list entry, not a copy.
                        mListener.callIotTrigger(ON_CALL_IOT_TRIGGER, scenes.get(getLayoutPosition()));
                    }
                };
                manualBtn.setOnClickListener(iotTriggerListener);
                manualBtnView.setOnClickListener(iotTriggerListener);
                itemCb = (SwitchCompat) item.findViewById(R.id.item_cb);
                itemCb.setOnCheckedChangeListener(itemCbListener);
                item.setOnClickListener(this);
                imageView = new AppCompatImageView[6];
                imageView[0] = (AppCompatImageView) item.findViewById(R.id.item_icon1);
                imageView[1] = (AppCompatImageView) item.findViewById(R.id.item_icon2);
                imageView[2] = (AppCompatImageView) item.findViewById(R.id.item_icon3);
                imageView[3] = (AppCompatImageView) item.findViewById(R.id.item_icon4);
                imageView[4] = (AppCompatImageView) item.findViewById(R.id.item_icon5);
                imageView[5] = (AppCompatImageView) item.findViewById(R.id.item_icon6);
            }

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), UnionSceneSettingActivity.class);
                intent.putExtra("com.valvodor.switchbot.union.UnionBasicActivity.intent_union_scence", new UnionScene(scenes.get(getLayoutPosition())));
                intent.putExtra("com.valvodor.switchbot.union.UnionBasicActivity.intent_union_scence_is_add", false);
                getActivity().startActivityForResult(intent, 100);
            }
        }
    }

    public interface OnItemClickListener {
        void onItemClick(int position);

        void onButtenClick(int position);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must implement OnCallIotTrigger. Otherwise attaching fails at once rather than
        // later on a click.
        if (context instanceof OnCallIotTrigger) {
            mListener = (OnCallIotTrigger) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared on detach, so the click handlers that call mListener must not fire after that
        // point.
        mListener = null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the ButterKnife bindings. The bound views must not be used after this.
        unbinder.unbind();
    }

    public void openScene(String id, String type) {
        Log.d(TAG, "openScene: " + id);
        ArrayList<UnionScene> targets = new ArrayList<>();
        // type must be non-null. Any value other than "manual" searches the auto list.
        if (type.equals("manual")) {
            targets = manualScenes;
        } else {
            targets = autoScenes;
        }
        // The lists are null until the first successful load, and calling this before then throws.
        // Every matching id opens the settings screen, one time per match.
        for (int i = 0; i < targets.size(); i++) {
            Log.d(TAG, "openScene: +" + targets.get(i).getId());
            if (targets.get(i).getId().equals(id) && baseAcivity != null) {
                Intent intent = new Intent(baseAcivity, UnionSceneSettingActivity.class);
                intent.putExtra("com.valvodor.switchbot.union.UnionBasicActivity.intent_union_scence", new UnionScene(targets.get(i)));
                intent.putExtra("com.valvodor.switchbot.union.UnionBasicActivity.intent_union_scence_is_add", false);
                startActivity(intent);
            }
        }
    }

    public interface OnCallIotTrigger {
        void callIotTrigger(int type, UnionScene unionScene);

        void callIotTrigger();

        void onClickCreat(UnionScene scene);

        void startScene(UnionScene scene);
    }
    public void refresh(){
        Log.d(TAG, "refresh: ");
        initData();
    }
}
