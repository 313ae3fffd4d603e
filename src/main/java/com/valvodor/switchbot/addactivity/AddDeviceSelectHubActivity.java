package com.valvodor.switchbot.addactivity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valvodor.remote.deviceroom.RemoteDeviceRoomDatabase;
import com.valvodor.remote.deviceroom.WoBasicDevice;
import com.valvodor.switchbot.BaseActivity;
import com.valvodor.switchbot.R;
import com.valvodor.switchbot.RemoteSettingActivity;
import com.valvodor.switchbot.bean.WoDevice;

import java.util.ArrayList;
import java.util.List;

/**
 * Adding an IR remote of the type chosen in DeviceSelectTypeActivity ("type", "name"): the user
 * picks which of the account's hubs will send it, then RemoteSettingActivity opens that type's
 * page (controlFlag 3) for the hub. RESULT_OK from there is passed back.
 */
public class AddDeviceSelectHubActivity extends BaseActivity {

    private final List<WoBasicDevice> hubs = new ArrayList<>();
    private int mType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bot_setting);
        try {
            // Integer.parseInt throws NumberFormatException on a missing (null) or non-numeric
            // "type" extra, so the screen closes before any view is set up.
            mType = Integer.parseInt(getIntent().getStringExtra("type"));
        } catch (NumberFormatException e) {
            finish();
            return;
        }
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        ((AppCompatTextView) findViewById(R.id.toolbar_title)).setText(getIntent().getStringExtra("name"));
        toolbar.setNavigationOnClickListener(v -> onBackPressed());

        // Hubs are listed grouped by type in this order: Plus, then standard, then Mini.
        for (String type : new String[]{WoDevice.WOLINK_PLUS_TYPE, WoDevice.WOLINK_TYPE, WoDevice.WOLINK_MINI_TYPE}) {
            hubs.addAll(RemoteDeviceRoomDatabase.getRemoteDeviceDatabase(this).useWoDeviceDataDao().getWoBasicDeviceByTypeSingleThread(type, true));
        }
        // With no hub the message is shown, but the screen stays open on an empty list.
        if (hubs.isEmpty()) {
            showMessage(R.string.curtain_not_hub_found);
        }
        RecyclerView recyclerView = new RecyclerView(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(new HubAdapter());
        ((FrameLayout) findViewById(R.id.fragment_container)).addView(recyclerView,
                new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /**
     * Opens the remote's settings for the chosen hub. The remote type from the intent goes as
     * "deviceType", and the hub's own type goes as "hubType".
     */
    void selectHub(WoBasicDevice hub) {
        Intent intent = new Intent(this, RemoteSettingActivity.class);
        intent.putExtra("mPubTopic", hub.mPubTopic);
        intent.putExtra("addr", hub.mDeviceMac);
        intent.putExtra("hubType", hub.mDeviceType);
        intent.putExtra("deviceType", mType);
        intent.putExtra("controlFlag", 3);
        // The request code is never checked in onActivityResult, so any RESULT_OK closes this
        // screen.
        startActivityForResult(intent, 100);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK closes this screen. Any other result leaves the list open so another hub
        // can be picked.
        if (resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            finish();
        }
    }

    class HubAdapter extends RecyclerView.Adapter<HubAdapter.ViewHolder> {

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.recyclerview_union_object_setting_activity, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            WoBasicDevice hub = hubs.get(position);
            // Only a Mini gets its own icon. Every other hub type shows the Hub Plus image.
            holder.iconView.setImageResource(WoDevice.WOLINK_MINI_TYPE.equals(hub.mDeviceType)
                    ? R.drawable.switchimg_7272_hubmini : R.drawable.switchimg_7272_hubplus);
            holder.textView.setText(hub.mDeviceName);
        }

        @Override
        public int getItemCount() {
            return hubs.size();
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            AppCompatImageView iconView;
            AppCompatTextView textView;

            ViewHolder(View view) {
                super(view);
                iconView = view.findViewById(R.id.recycler_item_icon);
                textView = view.findViewById(R.id.recycler_item_text_view);
                // The position is read at click time, not bind time, so the hub matches the row as
                // it is laid out now.
                view.setOnClickListener(v -> selectHub(hubs.get(getLayoutPosition())));
            }
        }
    }
}
