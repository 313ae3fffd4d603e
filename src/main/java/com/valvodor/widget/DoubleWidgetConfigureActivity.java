package com.valvodor.widget;

import android.appwidget.AppWidgetManager;
import android.content.Context;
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
 * The configuration screen for the {@link DoubleWidget DoubleWidget} AppWidget.
 */
public class DoubleWidgetConfigureActivity extends BaseActivity {

    /**
     * This stays INVALID_APPWIDGET_ID unless the launching intent carries an id, in which case the
     * activity finishes at once.
     */
    int mAppWidgetId = AppWidgetManager.INVALID_APPWIDGET_ID;

    @BindView(R.id.widget_device_recycler_view)
    RecyclerView mWidgetDeviceRecyclerView;

    @BindView(R.id.device_card_view)
    CardView mDeviceCardView;

    @BindView(R.id.empty_linear_layout)
    LinearLayout mEmptyLinearLayout;

    @Override
    public void onCreate(Bundle icicle) {
        super.onCreate(icicle);
        // 0 is RESULT_CANCELED. Leaving without a pick tells the host to drop the new widget.
        setResult(0);

        // Set the view layout resource to use.
        setContentView(R.layout.double_widget_configure);
        ButterKnife.bind(this);

        // Find the widget id from the intent.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            mAppWidgetId = extras.getInt(
                    AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID);
        }

        // If they gave us an intent without the widget id, just bail.
        if (mAppWidgetId == AppWidgetManager.INVALID_APPWIDGET_ID) {
            finish();
            return;
        }

        initDataView();

    }

    /**
     * Bots and the other four listed device types go into one list, sorted by WidgetObject's
     * natural order. No other types are offered. On a read failure no adapter is set and both
     * panels keep their layout defaults.
     */
    private void initDataView() {
        try {
            ArrayList<WidgetObject> botListObject = WidgetObject.readWidgetObjectByType(this, new String[]{"WoHand"}, true);
            ArrayList<WidgetObject> deviceListObject = WidgetObject.readWidgetObjectByType(this, new String[]{"WoHumi", "WoFan", "WoPlug", "WoCurtain"}, false);
            botListObject.addAll(deviceListObject);

            Collections.sort(botListObject);

            WidgetObjectAdapter widgetObjectAdapter = new WidgetObjectAdapter(botListObject);
            mWidgetDeviceRecyclerView.setAdapter(widgetObjectAdapter);
            mWidgetDeviceRecyclerView.setLayoutManager(new LinearLayoutManager(this));
            updateEmptyView();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void updateEmptyView() {
        // An adapter must be set before this runs. An empty list shows the empty panel in place of
        // the card.
        if (mWidgetDeviceRecyclerView.getAdapter().getItemCount() < 1) {
            mDeviceCardView.setVisibility(View.GONE);
            mEmptyLinearLayout.setVisibility(View.VISIBLE);
        } else {
            mDeviceCardView.setVisibility(View.VISIBLE);
            mEmptyLinearLayout.setVisibility(View.GONE);
        }
    }

    private class WidgetObjectAdapter extends RecyclerView.Adapter<WidgetObjectAdapter.ViewHolder> {

        ArrayList<WidgetObject> lists;

        private WidgetObjectAdapter(ArrayList<WidgetObject> lists) {
            this.lists = lists;
        }

        @NonNull
        @Override
        public WidgetObjectAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.recyclerview_widget_configuration, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull WidgetObjectAdapter.ViewHolder holder, final int position) {
            holder.mTitle.setText(WoUtils.ToDBC(lists.get(position).getName()));

            Drawable res_draw = getResources().getDrawable(WidgetObject.getSelectDrawableByType(lists.get(position).getType()));
            holder.mItemIcon.setImageDrawable(res_draw);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Context context = DoubleWidgetConfigureActivity.this;
                    AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
                    // The id mapping, type and name are stored before rendering, because
                    // updateAppWidget and its fallback read them back by widget id.
                    lists.get(position).setWidgetId(mAppWidgetId);
                    WidgetObject.writeWidgetIdInfo(context, mAppWidgetId, lists.get(position).getId());
                    WidgetObject.saveWidgetObjectTypeByWidgetId(context, mAppWidgetId, lists.get(position).getType());
                    WidgetObject.saveWidgetObjectNameByWidgetId(context, mAppWidgetId, lists.get(position).getName());
                    DoubleWidget.updateAppWidget(context, appWidgetManager, mAppWidgetId);
                    Logger.d("widget", "widgetInfo: " + mAppWidgetId + ", " + lists.get(position).getId());
                    try {
                        Logger.d("widget", "widgetInfo: " + mAppWidgetId + ", " + lists.get(position).toJSON());
                        Logger.d("widget", "widgetInfo: " + mAppWidgetId + ", " + WidgetObject.readWidgetObject(context, lists.get(position).getId()));
                    } catch (JSONException e) {
                    }

                    // Make sure we pass back the original appWidgetId
                    Intent resultValue = new Intent();
                    // RESULT_OK with the same id confirms the placement to the host.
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
