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
 * The configuration screen for the {@link SingleSceneWidget SingleSceneWidget} AppWidget.
 */
public class SingleSceneWidgetConfigureActivity extends BaseActivity {
    /**
     * Stays INVALID_APPWIDGET_ID unless the launching intent carries an id. onCreate finishes
     * early in that case.
     */
    int mAppWidgetId = AppWidgetManager.INVALID_APPWIDGET_ID;

    @BindView(R.id.widget_scene_recycler_view)
    RecyclerView mWidgetSceneRecyclerView;
    @BindView(R.id.empty_linear_layout)
    LinearLayout mEmptyLinearLayout;
    @BindView(R.id.scene_card_view)
    CardView mSceneCardView;

    @Override
    public void onCreate(Bundle icicle) {
        super.onCreate(icicle);

        // Set the result to CANCELED.  This will cause the widget host to cancel
        // out of the widget placement if the user presses the back button.
        setResult(RESULT_CANCELED);

        setContentView(R.layout.single_scene_widget_configure);
        ButterKnife.bind(this);
        // Find the widget id from the intent.
        Intent intent = getIntent();
        Bundle extras = intent.getExtras();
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

    private void initDataView() {
        try {
            // Lists every stored scene object and sorts it with the natural ordering of
            // WidgetObject.
            ArrayList<WidgetObject> widgetObjects = WidgetObject.readWidgetObjectByType(this, new String[]{"scene"},false);
            Collections.sort(widgetObjects);
            WidgetObjectAdapter widgetObjectAdapter = new WidgetObjectAdapter(widgetObjects);
            mWidgetSceneRecyclerView.setAdapter(widgetObjectAdapter);
            mWidgetSceneRecyclerView.setLayoutManager(new LinearLayoutManager(this));
            updateEmptyView();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private class WidgetObjectAdapter extends RecyclerView.Adapter<WidgetObjectAdapter.ViewHolder> {

        ArrayList<WidgetObject> lists;

        private WidgetObjectAdapter(ArrayList<WidgetObject> widgetObjects) {
            lists = widgetObjects;
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.recyclerview_widget_configuration, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

            holder.mTitle.setText(WoUtils.ToDBC(lists.get(position).getName()));

            Drawable drawable = getResources().getDrawable(WidgetObject.getSelectDrawableByType(lists.get(position).getType()));
            holder.mItemIcon.setImageDrawable(drawable);
            // The position is captured when the row is bound. The list is never changed while this
            // screen is open, so it still refers to the same item when tapped.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Bind the selected scene to this widget and store its info locally
                    AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(SingleSceneWidgetConfigureActivity.this);
                    // The id, type and name are saved separately so that getEmptyRemoteViews can
                    // still draw the widget if the full object later fails to parse. They must be
                    // written before updateAppWidget reads them.
                    lists.get(position).setWidgetId(mAppWidgetId);
                    WidgetObject.writeWidgetIdInfo(SingleSceneWidgetConfigureActivity.this, mAppWidgetId, lists.get(position).getId());
                    WidgetObject.saveWidgetObjectTypeByWidgetId(SingleSceneWidgetConfigureActivity.this, mAppWidgetId, lists.get(position).getType());
                    WidgetObject.saveWidgetObjectNameByWidgetId(SingleSceneWidgetConfigureActivity.this, mAppWidgetId, lists.get(position).getName());
                    SingleSceneWidget.updateAppWidget(SingleSceneWidgetConfigureActivity.this, appWidgetManager, mAppWidgetId);
                    Logger.d("widget", "widgetInfo: " + mAppWidgetId + ", " + lists.get(position).getId());
                    WoUtils.logInstalBugAndFirebase("widgetTest: single scenewidgetInfo: " + mAppWidgetId + ", " + lists.get(position).getId());
                    try {
                        Logger.d("widget", "widgetInfo: " + mAppWidgetId + ", " + lists.get(position).toJSON());
                        Logger.d("widget", "widgetInfo: " + mAppWidgetId + ", " + WidgetObject.readWidgetObject(SingleSceneWidgetConfigureActivity.this, lists.get(position).getId()));
                        WoUtils.logInstalBugAndFirebase("widgetTest: widgetInfo: " + mAppWidgetId + ", " + WidgetObject.readWidgetObject(SingleSceneWidgetConfigureActivity.this, lists.get(position).getId()));
                    } catch (JSONException e) {
                    }
                    // Make sure we pass back the original appWidgetId
                    Intent resultValue = new Intent();
                    // The host requires RESULT_OK carrying the same widget id to keep the widget.
                    // Otherwise the RESULT_CANCELED set in onCreate makes the host remove it.
                    resultValue.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, mAppWidgetId);
                    setResult(RESULT_OK, resultValue);
                    finish();

                }
            });
        }

        @Override
        public int getItemCount() {
            return lists == null ? 0 : lists.size();
        }

        class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
            AppCompatTextView mTitle;
            AppCompatImageView mItemIcon;

            ViewHolder(View itemView) {
                super(itemView);
                mTitle = itemView.findViewById(R.id.recycler_item_text_view);
                mItemIcon = itemView.findViewById(R.id.item_icon);
            }

            @Override
            public void onClick(View v) {
            }
        }

    }

    private void updateEmptyView() {
        // The empty-state layout replaces the card when there are no scenes to choose.
        if (mWidgetSceneRecyclerView.getAdapter().getItemCount() < 1) {
            mSceneCardView.setVisibility(View.GONE);
            mEmptyLinearLayout.setVisibility(View.VISIBLE);
        } else {
            mSceneCardView.setVisibility(View.VISIBLE);
            mEmptyLinearLayout.setVisibility(View.GONE);
        }
    }

    public void openConfigurationActivity(View view) {
        Logger.e("widget", "scene");
    }
}
