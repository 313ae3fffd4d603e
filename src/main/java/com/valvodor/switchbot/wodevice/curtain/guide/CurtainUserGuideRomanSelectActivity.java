package com.valvodor.switchbot.wodevice.curtain.guide;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.valvodor.switchbot.BaseActivity;
import com.valvodor.switchbot.R;
import com.valvodor.switchbot.bean.WoDevice;

import java.util.ArrayList;

/**
 * Lists the curtain types for a rod rail and opens the guide for the chosen one. The "romanType"
 * extra picks the flow: 0 shows a sheet offering video or pictures, 1 opens the V3 picture guide
 * directly, and any other value makes a tap do nothing.
 */
public class CurtainUserGuideRomanSelectActivity extends BaseActivity {

    /**
     * Request code shared by every child screen launched here; onActivityResult only handles this
     * code.
     */
    private static final int START_ACTIVITY_INITIALIZED = 0;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.toolbar_title)
    AppCompatTextView mToolbarTitle;
    WoDevice mItem;
    SelectRomaTypeAdapter adapter;
    private int romanType = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_curtain_user_guide_roman_selected);
        ButterKnife.bind(this);
        // "item" may be absent. A null device means the guide is only being browsed, so child
        // screens are started without waiting for a result.
        mItem = getIntent().getParcelableExtra("item");
        romanType = getIntent().getIntExtra("romanType", 0);
        initView();

        initToolbar(getString(R.string.curtain_style_title));
    }

    private void initView() {
        // List order is the display order and is not sorted by type number. The last argument is
        // the type id (grommet 1, grommet alternative 2, ring top 3, tab top 4, back tab 5), which
        // must match the constants in CurtainUserGuideRomanV3Activity.
        ArrayList<UserGuideRailObject> list = new ArrayList<>();
        list.add(new UserGuideRailObject(getString(R.string.curtain_type_grommet), R.drawable.grommet_type, R.string.rail_roman_grommet_video_url, 1));
        list.add(new UserGuideRailObject(getString(R.string.curtain_type_ring_top), R.drawable.ring_top_type, R.string.rail_roman_ring_top_video_url, 3));
        list.add(new UserGuideRailObject(getString(R.string.curtain_type_tag_top), R.drawable.tab_top_type, R.string.rail_roman_tab_top_video_url, 4));
        list.add(new UserGuideRailObject(getString(R.string.curtain_type_back_tab), R.drawable.back_tab_type, R.string.rail_roman_back_tab_video_url, 5));
        list.add(new UserGuideRailObject(getString(R.string.curtain_type_grommet_alter), R.drawable.grommet_alter_type, R.string.rail_roman_grommet_alter_video_url, 2));
        adapter = new SelectRomaTypeAdapter(list);
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
    }

    /**
     * The toolbar's own title is hidden so the text goes into mToolbarTitle instead.
     * getSupportActionBar() is dereferenced before the null check on toolbar, so that check does
     * not guard those calls.
     */
    void initToolbar(String title) {
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        mToolbarTitle.setText(title);
        if (toolbar != null) {
            toolbar.setNavigationOnClickListener(v -> onBackPressed());
        }

    }

    /**
     * Bottom sheet for romanType 0. Both choices dismiss the sheet before starting the next
     * screen.
     */
    private void showGuideDialog(UserGuideRailObject object) {
        final BottomSheetDialog dialog = new BottomSheetDialog(this);
        View dialogView = getLayoutInflater().inflate(R.layout.dialog_curtain_user_guide_bottom, null);
        ConstraintLayout videoCL = dialogView.findViewById(R.id.video_cl);
        ConstraintLayout pictureCL = dialogView.findViewById(R.id.picture_cl);
        videoCL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                Intent newIntent = new Intent(CurtainUserGuideRomanSelectActivity.this, CurtainUserGuideVideoActivity.class);
                // Passes the string resource id of the video URL, not the URL text. The title is
                // sent as "rail_type" as the localized display string.
                newIntent.putExtra("video", object.videoUrlRes);
                newIntent.putExtra("item", mItem);
                newIntent.putExtra("device_mode", "rrail");
                newIntent.putExtra("rail_type", object.title);
                // With a device bound, a result is awaited so this screen can close along with the
                // setup flow. Without one, the child is started plainly and onActivityResult never
                // fires for it.
                if (mItem != null) {
                    startActivityForResult(newIntent, START_ACTIVITY_INITIALIZED);
                } else {
                    startActivity(newIntent);
                }
            }
        });

        pictureCL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                Intent newIntent = new Intent(CurtainUserGuideRomanSelectActivity.this, CurtainUserGuideRomanActivity.class);
                newIntent.putExtra("type", object.type);
                newIntent.putExtra("item", mItem);
                if (mItem != null) {
                    startActivityForResult(newIntent, START_ACTIVITY_INITIALIZED);
                } else {
                    startActivity(newIntent);
                }
            }
        });

        dialog.setContentView(dialogView);
        dialog.show();

    }

    /**
     * RESULT_OK or 3 from a child means setup went ahead, so this screen also reports RESULT_OK
     * and closes. Any other result rebuilds the list.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == START_ACTIVITY_INITIALIZED) {
            if (resultCode == RESULT_OK || resultCode == 3) {
                setResult(RESULT_OK);
                finish();
            } else {
                // Builds a new adapter and list from scratch each time, so earlier selection state
                // is dropped.
                initView();
            }
        }
    }

    private class ViewHolder extends RecyclerView.ViewHolder {
        LinearLayout mainCl;
        AppCompatTextView titleTv;
        AppCompatImageView imgIv;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            mainCl = itemView.findViewById(R.id.main_cl);
            // Every row gets the same fixed background colour when it is created.
            mainCl.setBackgroundColor(0xFFF8F9FB);
            titleTv = itemView.findViewById(R.id.title_tv);
            imgIv = itemView.findViewById(R.id.img_iv);
        }
    }

    /**
     * clList only grows: each bind appends the row view again, including recycled views, and
     * nothing reads it here.
     */
    private class SelectRomaTypeAdapter extends RecyclerView.Adapter<ViewHolder> {

        ArrayList<UserGuideRailObject> list;
        ArrayList<LinearLayout> clList;
        int currentSelect = -1;

        public SelectRomaTypeAdapter(ArrayList<UserGuideRailObject> list) {
            this.list = list;
            this.clList = new ArrayList<>();
        }

        @Override
        public int getItemCount() {
            return list == null? 0: list.size();
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            final View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.recycler_user_guide_select_roma, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
            clList.add(holder.mainCl);
            holder.imgIv.setImageResource(list.get(position).drawableId);
            holder.titleTv.setText(list.get(position).title);
            // The tag holds the bound position, but the click handler uses the captured position
            // instead.
            holder.mainCl.setTag(position);
            holder.mainCl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (romanType == 0) {
                        showGuideDialog(list.get(position));
                    } else if(romanType == 1){
                        Intent newIntent = new Intent(CurtainUserGuideRomanSelectActivity.this, CurtainUserGuideRomanV3Activity.class);
                        newIntent.putExtra("type", list.get(position).type);
                        newIntent.putExtra("item", mItem);
                        if (mItem != null) {
                            startActivityForResult(newIntent, START_ACTIVITY_INITIALIZED);
                        } else {
                            startActivity(newIntent);
                        }
                    }
                }
            });


        }
    }

    /**
     * One row: title shown, preview drawable, string resource id of the video URL, and type id.
     */
    private class UserGuideRailObject {
        String title;
        int drawableId;
        int videoUrlRes;
        int type;

        public UserGuideRailObject(String t, int d, int r, int type) {
            title = t;
            drawableId = d;
            videoUrlRes = r;
            this.type = type;
        }
    }

}
