package com.valvodor.switchbot.union;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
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
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.afollestad.materialdialogs.MaterialDialog;
import com.valvodor.remote.deviceroom.RemoteDeviceRoomDatabase;
import com.valvodor.remote.deviceroom.WoBasicDevice;
import com.valvodor.switchbot.R;
import com.valvodor.switchbot.http.HttpCallBack;
import com.valvodor.switchbot.http.HttpUtils;
import com.valvodor.switchbot.logger.Logger;
import com.valvodor.switchbot.union.UnionBean.UnionScene;
import com.valvodor.widget.WidgetObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the user's scenes in two lists, manual scenes and automatic ones, loaded from the server.
 * The host activity must implement OnCallIotTrigger, or attaching fails.
 */
public class UnionSceneListFragment extends Fragment {

    private static final String TAG = "UnionSceneListFragment";
    public static final String SCENE_ENTER_ID = "intent.enter.scene.id";
    public static final int ON_CALL_IOT_TRIGGER = 1;
    UnionBasicAdapter manualAdapter;
    UnionBasicAdapter autoAdapter;
    ArrayList<UnionScene> manualScenes;
    ArrayList<UnionScene> autoScenes;
    @BindView(R.id.manual_text_view) AppCompatTextView mManualTextView;
    @BindView(R.id.auto_text_view) AppCompatTextView mAutoTextView;
    @BindView(R.id.recycler_view_manual)  RecyclerView mRecyclerViewManual;
    @BindView(R.id.recycler_view_auto)  RecyclerView mRecyclerViewAuto;
    @BindView(R.id.cv_add_scene_btn) CardView mAddSceneBtn;
    @BindView(R.id.no_network_device_text) TextView mNoNetworkDeviceText;
    @BindView(R.id.empty_linear_layout) RelativeLayout mEmptyLinearLayout;
    private Unbinder unbinder;
    /**
     * Mandatory empty constructor for the fragment manager to instantiate the
     * fragment (e.g. upon screen orientation changes).
     */
    public UnionSceneListFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_scene_list, container, false);
        unbinder = ButterKnife.bind(this, view);
        // On first inflation both adapters are usually still null, so the lists stay empty until
        // initData's success callback builds adapters and calls initViews.
        mRecyclerViewAuto.setAdapter(autoAdapter);
        mRecyclerViewAuto.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerViewManual.setAdapter(manualAdapter);
        mRecyclerViewManual.setLayoutManager(new LinearLayoutManager(getActivity()));
        mAddSceneBtn.setClickable(true);
        mAddSceneBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(UnionSceneListFragment.this.getActivity(), UnionSceneSettingActivity.class);
                UnionScene scene = new UnionScene();
                intent.putExtra("com.valvodor.switchbot.union.UnionBasicActivity.intent_union_scence", scene);
                intent.putExtra("com.valvodor.switchbot.union.UnionBasicActivity.intent_union_scence_is_add", true);
                UnionSceneListFragment.this.getActivity().startActivityForResult(intent, 100);
            }
        });
        // Starts the load every time the view is created, so recreating the view fetches the
        // scenes again.
        initData();
        return view;
    }

    /**
     * A null adapter counts as zero items. The empty layout shows only when the manual and auto
     * lists hold no scenes between them, and each section header shows only when its own list has
     * items.
     */
    void updateEmptyView() {
        if (mRecyclerViewManual.getAdapter() == null && mRecyclerViewAuto.getAdapter() == null) {
            mEmptyLinearLayout.setVisibility(View.VISIBLE);
        } else if (mRecyclerViewAuto.getAdapter() == null && mRecyclerViewManual.getAdapter().getItemCount() < 1) {
            mEmptyLinearLayout.setVisibility(View.VISIBLE);
        } else if (mRecyclerViewManual.getAdapter() == null && mRecyclerViewAuto.getAdapter().getItemCount() < 1) {
            mEmptyLinearLayout.setVisibility(View.VISIBLE);
        } else if (mRecyclerViewAuto.getAdapter().getItemCount() + mRecyclerViewManual.getAdapter().getItemCount() < 1) {
            mEmptyLinearLayout.setVisibility(View.VISIBLE);
        } else {
            mEmptyLinearLayout.setVisibility(View.GONE);
        }

        if (mRecyclerViewManual.getAdapter() == null || mRecyclerViewManual.getAdapter().getItemCount() <= 0) {
            mManualTextView.setVisibility(View.GONE);
        } else {
            mManualTextView.setVisibility(View.VISIBLE);
        }
        if (mRecyclerViewAuto.getAdapter() == null || mRecyclerViewAuto.getAdapter().getItemCount() <= 0) {
            mAutoTextView.setVisibility(View.GONE);
        } else {
            mAutoTextView.setVisibility(View.VISIBLE);
        }

        // The device list is read synchronously on the calling thread, so this runs on the UI
        // thread each time it is called.
        List<WoBasicDevice> devices = RemoteDeviceRoomDatabase.getRemoteDeviceDatabase(getActivity()).
                useWoDeviceDataDao().getWoBasicDeviceSingleThread(true);
        if (devices == null || devices.size() < 1 ) {
            mNoNetworkDeviceText.setVisibility(View.VISIBLE);
        } else {
            mNoNetworkDeviceText.setVisibility(View.GONE);

        }
    }

    private void initViews() {
        mRecyclerViewAuto.setAdapter(autoAdapter);
        mRecyclerViewAuto.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerViewManual.setAdapter(manualAdapter);
        mRecyclerViewManual.setLayoutManager(new LinearLayoutManager(getActivity()));
        mAddSceneBtn.setClickable(true);
        mAddSceneBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(UnionSceneListFragment.this.getActivity(), UnionSceneSettingActivity.class);
                UnionScene scene = new UnionScene();
                intent.putExtra("com.valvodor.switchbot.union.UnionBasicActivity.intent_union_scence", scene);
                intent.putExtra("com.valvodor.switchbot.union.UnionBasicActivity.intent_union_scence_is_add", true);
                UnionSceneListFragment.this.getActivity().startActivityForResult(intent, 100);
            }
        });
        // This is the first empty-state check that sees the newly built adapters. The check at the
        // end of initData runs before the request has returned.
        updateEmptyView();

    }

    public void initData() {
        // Returns without loading if the fragment is not attached, because the dialog needs an
        // activity context.
        if (getActivity() == null) {
            return;
        }
        final MaterialDialog mDialog = new MaterialDialog.Builder(getActivity())
                .content(R.string.text_loading)
                .progress(true, 0)
                .cancelable(false)
                .build();
        mDialog.show();
        HttpUtils.getSceneStatus(new HttpCallBack<ArrayList>() {
            @Override
            public void start() {

            }

            @Override
            public void success(ArrayList arrayList) {
                mDialog.dismiss();
                final FragmentActivity activity = UnionSceneListFragment.this.getActivity();
                if (activity == null) {
                    return;
                }
                // Widget data is cleared before the lists are rebuilt, so widgets show nothing
                // stale. sendUpdateBroadCast runs only after every manual scene has been saved
                // again.
                WidgetObject.clearWidgetInfo(UnionSceneListFragment.this.getActivity());
                Logger.i(TAG, "GetSceneHttpRequestSuccess");
                UnionSceneListFragment.this.manualScenes = new ArrayList<>();
                UnionSceneListFragment.this.autoScenes = new ArrayList<>();
                // Splits the response by type. Only the exact string "manual" goes to
                // manualScenes, and any other type, including an unknown one, is treated as
                // automatic. Server order is kept inside each list.
                for (int i = 0; i < arrayList.size(); i++) {
                    if (((UnionScene) arrayList.get(i)).getType().equals("manual")) {
                        int index = UnionSceneListFragment.this.manualScenes.size();
                        UnionSceneListFragment.this.manualScenes.add(index, (UnionScene) arrayList.get(i));
                        UnionScene.saveManualScenesToLocal(UnionSceneListFragment.this.getActivity(), (UnionScene) (arrayList.get(i)));
                    } else {
                        int index = UnionSceneListFragment.this.autoScenes.size();
                        UnionSceneListFragment.this.autoScenes.add(index, (UnionScene) arrayList.get(i));
                    }
                }
                WidgetObject.sendUpdateBroadCast(activity);

                // The adapters are replaced and attached on the UI thread because this callback
                // may arrive on another thread.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        UnionSceneListFragment.this.autoAdapter = new UnionBasicAdapter(autoScenes);
                        UnionSceneListFragment.this.manualAdapter = new UnionBasicAdapter(manualScenes);
                        UnionSceneListFragment.this.autoAdapter.notifyDataSetChanged();
                        UnionSceneListFragment.this.manualAdapter.notifyDataSetChanged();

                        if (getView() == null) {
                            return;
                        }
                        initViews();
                    }
                });

            }

            @Override
            public void fail(int code, String message, Throwable e) {
                mDialog.dismiss();
            }
        });
        // This runs right after the request is sent, not after it finishes, so it reflects the
        // adapters that existed before the load.
        updateEmptyView();
    }


    /**
     * The type picks the list to search, and any value other than "manual" searches the auto list.
     * Every scene with a matching id opens a screen, and the toast shows only when there is no
     * match. The scene is copied before it is passed on.
     */
    public void openScene(String id, String type) {
        Log.d(TAG, "openScene: " + id);
        ArrayList<UnionScene> sceneArr = new ArrayList<>();
        if (type.equals("manual")) {
            sceneArr = manualScenes;
        } else {
            sceneArr = autoScenes;
        }
        boolean find = false;
        for (int i = 0; i < sceneArr.size(); i++) {
            Log.d(TAG, "openScene: +" + sceneArr.get(i).getId());
            if (sceneArr.get(i).getId().equals(id)) {
                Intent intent = new Intent(getActivity(), UnionSceneSettingActivity.class);
                intent.putExtra("com.valvodor.switchbot.union.UnionBasicActivity.intent_union_scence", new UnionScene(sceneArr.get(i)));
                intent.putExtra("com.valvodor.switchbot.union.UnionBasicActivity.intent_union_scence_is_add", false);
                startActivity(intent);
                find = true;
            }
        }
        if (!find) {
            Toast.makeText(getActivity(), (getContext().getResources().getText(R.string.scence_not_find)), Toast.LENGTH_SHORT).show();

        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // The cast listener is used by the manual-run buttons on each row.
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
        mListener = null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound views, so anything that touches them after this point sees null fields.
        unbinder.unbind();
    }

    private OnCallIotTrigger mListener;

    public interface OnCallIotTrigger {
        void callIotTrigger(int type, UnionScene scene);
    }

    class UnionBasicAdapter extends RecyclerView.Adapter<UnionBasicAdapter.ViewHolder> {

        ArrayList<UnionScene> scenes;

        public UnionBasicAdapter(ArrayList<UnionScene> scenes) {
            this.scenes = scenes;
        }


        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.recyclerview_activity_basic, parent, false);
            return new ViewHolder(view);

        }

        @Override
        public void onBindViewHolder(final ViewHolder holder, int position) {
            holder.mTitle.setText(scenes.get(position).getName());
            // Always fills all 6 icon slots, which matches the six image views in the ViewHolder.
            for (int i = 0; i < 6; i++) {
                setImageViewDrawable(holder, position, i);
            }

            // A manual row shows the run button and hides the enable switch. Any other type shows
            // the switch, set to the scene's enabled state.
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

        // Icon slots: condition icons, then the "react" arrow, then action icons;
        // the last slot shows "more" when they don't all fit.
        void setImageViewDrawable(ViewHolder holder, int position, int imageViewIndex) {
            Drawable icon = null;
            // Only slot 5 can show "more". This happens when there are more than 4 conditions, or
            // when conditions plus actions exceed 5, which leaves no room for every icon plus the
            // arrow.
            if (imageViewIndex > 4 && (scenes.get(position).getConditions().size() > 4 || (scenes.get(position).getConditions().size() + scenes.get(position).getActions().size()) > 5)) {
                icon = UnionSceneListFragment.this.getResources().getDrawable(R.drawable.more_scene);
            } else if (scenes.get(position).getConditions().size() > imageViewIndex) {
                icon = scenes.get(position).getConditions().get(imageViewIndex).getObject().getIcon(getActivity());
            } else if (scenes.get(position).getConditions().size() == imageViewIndex) {
                icon = UnionSceneListFragment.this.getResources().getDrawable(R.drawable.react);
            } else if ((scenes.get(position).getConditions().size() + scenes.get(position).getActions().size() + 1) > imageViewIndex) {
                icon = scenes.get(position).getActions().get(imageViewIndex - scenes.get(position).getConditions().size() - 1).getObject().getIcon(getActivity());
            } else {
                icon = UnionSceneListFragment.this.getResources().getDrawable(R.drawable.blank);
            }


            holder.imageView[imageViewIndex].setImageDrawable(icon);
        }

        @Override
        public int getItemCount() {
            return scenes == null ? 0 : scenes.size();
        }

        class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

            Button manualBtn;
            AppCompatTextView mTitle;
            View manualBtnView;
            SwitchCompat itemCb;
            AppCompatImageView[] imageView;

            ViewHolder(View itemView) {
                super(itemView);
                manualBtn = (Button) itemView.findViewById(R.id.manual_btn);
                mTitle = (AppCompatTextView) itemView.findViewById(R.id.scene_name);
                manualBtnView = itemView.findViewById(R.id.manual_btn_click_view);
                View.OnClickListener clickListener = new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The row is looked up by getLayoutPosition at click time, so the scene
                        // sent is the one currently shown in that row.
                        mListener.callIotTrigger(ON_CALL_IOT_TRIGGER, scenes.get(getLayoutPosition()));
                    }
                };
                manualBtn.setOnClickListener(clickListener);
                manualBtnView.setOnClickListener(clickListener);

                itemCb = (SwitchCompat) itemView.findViewById(R.id.item_cb);
                itemCb.setOnCheckedChangeListener(itemCbListener);
                itemView.setOnClickListener(this);

                imageView = new AppCompatImageView[6];
                imageView[0] = (AppCompatImageView) itemView.findViewById(R.id.item_icon1);
                imageView[1] = (AppCompatImageView) itemView.findViewById(R.id.item_icon2);
                imageView[2] = (AppCompatImageView) itemView.findViewById(R.id.item_icon3);
                imageView[3] = (AppCompatImageView) itemView.findViewById(R.id.item_icon4);
                imageView[4] = (AppCompatImageView) itemView.findViewById(R.id.item_icon5);
                imageView[5] = (AppCompatImageView) itemView.findViewById(R.id.item_icon6);
            }

            CompoundButton.OnCheckedChangeListener itemCbListener = new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, final boolean isChecked) {
                    // Returns early when the state already matches, which covers setChecked calls
                    // made during binding. Otherwise the local scene is updated before the server
                    // replies.
                    if (scenes.get(getLayoutPosition()).getEnable() == isChecked) {
                        return;
                    } else {
                        scenes.get(getLayoutPosition()).setEnable(isChecked);
                    }
                    Logger.i(TAG, "itemCb OnCheckedChanged");
                    final MaterialDialog mDialog = new MaterialDialog.Builder(getActivity())
                            .content(R.string.text_loading)
                            .progress(true, 0)
                            .cancelable(false)
                            .build();
                    mDialog.show();
                    // Sends the whole scene, already holding the new enable flag, as JSON.
                    HttpUtils.addSceneStatus(UnionScene.toJson(scenes.get(getLayoutPosition())).toString(), new HttpCallBack<Integer>() {
                        @Override
                        public void start() {

                        }

                        @Override
                        public void success(Integer integer) {
                            Logger.i("success add scene status");
                            UnionSceneListFragment.this.getActivity().runOnUiThread(() -> Toast.makeText(UnionSceneListFragment.this.getActivity(), "success", Toast.LENGTH_SHORT).show());
                            mDialog.dismiss();
                        }

                        @Override
                        public void fail(int code, String message, Throwable e) {
                            Logger.i( "fail add scene status");
                            // Code 120 shows the "name already exists" message, and any other
                            // failure shows a generic "failed" toast.
                            if (code == 120) {
                                UnionSceneListFragment.this.getActivity().runOnUiThread(() ->Toast.makeText(UnionSceneListFragment.this.getActivity(), UnionSceneListFragment.this.getText(R.string.text_name_existed), Toast.LENGTH_SHORT).show());
                            } else {
                                UnionSceneListFragment.this.getActivity().runOnUiThread(() ->Toast.makeText(UnionSceneListFragment.this.getActivity(), "failed", Toast.LENGTH_SHORT).show());
                            }
                            // Revert the switch without re-triggering this listener
                            UnionSceneListFragment.this.getActivity().runOnUiThread(() -> {
                                // Both the scene flag and the switch go back to their earlier
                                // state.
                                itemCb.setOnCheckedChangeListener(null);
                                scenes.get(getLayoutPosition()).setEnable(!isChecked);
                                itemCb.setChecked(!isChecked);
                                itemCb.setOnCheckedChangeListener(itemCbListener);
                                mDialog.dismiss();
                            });
                        }
                    });
                }
            };


            @Override
            public void onClick(View v) {

                Intent intent = new Intent(UnionSceneListFragment.this.getActivity(), UnionSceneSettingActivity.class);
                intent.putExtra("com.valvodor.switchbot.union.UnionBasicActivity.intent_union_scence", new UnionScene(scenes.get(getLayoutPosition())));
                intent.putExtra("com.valvodor.switchbot.union.UnionBasicActivity.intent_union_scence_is_add", false);
                UnionSceneListFragment.this.getActivity().startActivityForResult(intent, 100);

            }


        }
    }
}
