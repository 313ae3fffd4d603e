package com.valvodor.widget;

import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valvodor.switchbot.BaseActivity;
import com.valvodor.switchbot.R;
import com.valvodor.switchbot.logger.Logger;
import com.valvodor.switchbot.utils.WoUtils;

import java.util.ArrayList;
import java.util.Collections;

import org.json.JSONException;

/**
 * Configuration screen shown when a widget is placed. The user picks a device, and the widget id
 * is bound to it.
 */
public class SingleWidgetConfigureActivity extends BaseActivity {

    @BindView(R.id.widget_device_recycler_view)
    RecyclerView mWidgetDeviceRecyclerView;
    @BindView(R.id.empty_linear_layout)
    LinearLayout mEmptyLinearLayout;
    @BindView(R.id.device_card_view)
    CardView     mDeviceCardView;


    /**
     * This stays INVALID_APPWIDGET_ID when the launch intent has no widget id extra.
     */
    int              mAppWidgetId = AppWidgetManager.INVALID_APPWIDGET_ID;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        // Set the result to CANCELED.  This will cause the widget host to cancel
        // out of the widget placement if the user presses the back button.
        setResult(RESULT_CANCELED);

        setContentView(R.layout.single_widget_configure);
        ButterKnife.bind(this);


        // Find the widget id from the intent.
        Intent intent = getIntent();
        Bundle extras = intent.getExtras();
        if (extras != null) {
            mAppWidgetId = extras.getInt(
                    AppWidgetManager.EXTRA_APPWIDGET_ID,
                    AppWidgetManager.INVALID_APPWIDGET_ID);
        }

        // If this activity was started with an intent without an app widget ID, finish with an error.
        if (mAppWidgetId == AppWidgetManager.INVALID_APPWIDGET_ID) {
            // The result is still RESULT_CANCELED, so the host drops the widget placement.
            finish();
            return;
        }

        initDataView();
    }

    private void initDataView() {

        // Only devices of this type are offered.
        String[] type = {"WoHand"};
        ArrayList<WidgetObject> devices = null;
        try {
            devices = WidgetObject.readWidgetObjectByType(this, type, false);
            // The sort uses WidgetObject's natural ordering.
            Collections.sort(devices);
            WidgetObjectAdapter adapter = new WidgetObjectAdapter(devices);
            mWidgetDeviceRecyclerView.setAdapter(adapter);
            mWidgetDeviceRecyclerView.setLayoutManager(new LinearLayoutManager(this));
            updateEmptyView();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void updateEmptyView() {

        // Shows either the device card or the empty hint, never both.
        if (mWidgetDeviceRecyclerView.getAdapter().getItemCount() < 1) {
            mDeviceCardView.setVisibility(View.GONE);
            mEmptyLinearLayout.setVisibility(View.VISIBLE);
        } else {
            mDeviceCardView.setVisibility(View.VISIBLE);
            mEmptyLinearLayout.setVisibility(View.GONE);

        }

    }

    public void openConfigurationActivity(View v) {

        Logger.e("widget", "scene");

    }


    private class WidgetObjectAdapter extends RecyclerView.Adapter<WidgetObjectAdapter.ViewHolder> {

        ArrayList<WidgetObject> lists;

        private WidgetObjectAdapter(ArrayList<WidgetObject> lists) {
            this.lists = lists;
        }

        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.recyclerview_widget_configuration, parent, false);
            return new ViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

            holder.mTitle.setText(WoUtils.ToDBC(lists.get(position).getName()));
            // This uses the selection variant of the type drawable, not the widget icon.
            Drawable drawable = getResources().getDrawable(WidgetObject.getSelectDrawableByType(lists.get(position).getType()));
            holder.mItemIcon.setImageDrawable(drawable);

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(SingleWidgetConfigureActivity.this);
                    // bind the selected device to this widget
                    lists.get(position).setWidgetId(mAppWidgetId);
                    WidgetObject.writeWidgetIdInfo(SingleWidgetConfigureActivity.this, mAppWidgetId, lists.get(position).getId());
                    WidgetObject.saveWidgetObjectTypeByWidgetId(SingleWidgetConfigureActivity.this,mAppWidgetId, lists.get(position).getType());
                    WidgetObject.saveWidgetObjectNameByWidgetId(SingleWidgetConfigureActivity.this,mAppWidgetId, lists.get(position).getName());

                    // The host does not send an update broadcast after a configuration activity,
                    // so the widget is drawn here.
                    SingleWidget.updateAppWidget(SingleWidgetConfigureActivity.this, appWidgetManager, mAppWidgetId);

                    Logger.d("widget", "widgetInfo: " + mAppWidgetId + ", " + lists.get(position).getId());
                    WoUtils.logInstalBugAndFirebase("widgetTest: singlewidgetInfo: " + mAppWidgetId + ", " + lists.get(position).getId());

                    try {
                        Logger.d("widget", "widgetInfo: " + mAppWidgetId + ", " + lists.get(position).toJSON());
                        Logger.d("widget", "widgetInfo: " + mAppWidgetId + ", " + WidgetObject.readWidgetObject(SingleWidgetConfigureActivity.this, lists.get(position).getId()));
                        WoUtils.logInstalBugAndFirebase("widgetTest: singlewidgetInfo: " + mAppWidgetId + ", " + WidgetObject.readWidgetObject(SingleWidgetConfigureActivity.this, lists.get(position).getId()));

                    } catch (JSONException e) {
                        // logging only, ignore
                    }
                    // RESULT_OK with the widget id confirms the placement to the host.
                    Intent resultValue = new Intent();
                    resultValue.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, mAppWidgetId);
                    setResult(RESULT_OK, resultValue);

                    finish();
                }
            });

        }

        @Override
        public int getItemCount() {
            // A null list counts as empty.
            return lists == null ? 0 : lists.size();
        }


        class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

            AppCompatTextView mTitle;
            AppCompatImageView mItemIcon;

            ViewHolder(@NonNull View itemView) {
                super(itemView);
                mTitle = itemView.findViewById(R.id.recycler_item_text_view);
                mItemIcon = itemView.findViewById(R.id.item_icon);

            }

            @Override
            public void onClick(View view) {


            }
        }

    }
}
