package com.valvodor.switchbot.wodevice.curtain.guide;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.valvodor.switchbot.R;
import com.valvodor.switchbot.bean.WoDevice;
import com.valvodor.switchbot.utils.LocalData;

import java.util.ArrayList;

public class CurtainUserGuideSelectRailActivity extends AppCompatActivity {

    /**
     * START_ACTIVITY_SKIP is never started in this class, but onActivityResult still accepts it.
     */
    private static final int START_ACTIVITY_SKIP = 0;
    private static final int START_ACTIVITY_GUIDE_PIC = 1;
    private static final int START_ACTIVITY_GUIDE_VIDEO = 2;

    private static final String TAG = "CurtainUserGuideSelectRailActivity";


    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;

    @BindView(R.id.toolbar_title)
    AppCompatTextView mToolbarTitle;

    WoDevice mItem;
    SelectRailAdapter adapter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_curtain_user_guide_select_rail);
        ButterKnife.bind(this);
        // The device is passed to every guide screen so it can carry on to the later steps.
        mItem = (WoDevice) getIntent().getParcelableExtra("item");
        initView();
        initToolbar();

    }

    void initToolbar(){
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        if(toolbar != null) {
            toolbar.setNavigationOnClickListener(v -> onBackPressed());
        }
    }

    /**
     * The type is a UserGuideRailObject constant. Only U_RAIL (1) and I_RAIL (3) set a video and a
     * device_mode; any other type leaves them out.
     */
    private void showGuideDialog(int type){

        final BottomSheetDialog dialog = new BottomSheetDialog(this);
        View dialogView = getLayoutInflater().inflate(R.layout.dialog_curtain_user_guide_bottom,null);
        ConstraintLayout videoCl = dialogView.findViewById(R.id.video_cl);
        ConstraintLayout pictureCl = dialogView.findViewById(R.id.picture_cl);

        videoCl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                Intent intent = new Intent(CurtainUserGuideSelectRailActivity.this,CurtainUserGuideVideoActivity.class);
                if(type == 1){
                    // The extra holds a string resource id, not the URL text.
                    intent.putExtra("video",R.string.rail_u_installation_video_url);
                    intent.putExtra("device_mode","urail");
                }else if(type == 3){
                    intent.putExtra("video",R.string.rail_i_installation_video_url);
                    intent.putExtra("device_mode","irail");
                }
                intent.putExtra("item",mItem);
                startActivityForResult(intent,START_ACTIVITY_GUIDE_VIDEO);
            }
        });

        pictureCl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                Intent intent = new Intent(CurtainUserGuideSelectRailActivity.this,CurtainUserGuidePictureActivity.class);
                // This reads the row stored in currentSelect, so it must be set to the tapped row
                // before the dialog opens.
                intent.putExtra("image",adapter.list.get(adapter.currentSelect).guideImagesId);
                intent.putExtra("content",adapter.list.get(adapter.currentSelect).guideStringsId);
                if(type == 1){
                    intent.putExtra("device_mode","urail");
                }else if(type == 3){
                    intent.putExtra("device_mode","irail");
                }
                intent.putExtra("item",mItem);
                startActivityForResult(intent,START_ACTIVITY_GUIDE_PIC);
            }
        });
        dialog.setContentView(dialogView);
        dialog.show();
    }

    private void initView(){
        ArrayList<UserGuideRailObject> list = new ArrayList<>();
        list.add(new UserGuideRailObject(getString(R.string.text_curtain_track_u),
                R.drawable.curtain_installation_rail_u,
                R.array.rail_u_installation_guide_text,R.array.rail_u_installation_drawable,
                R.string.rail_u_installation_video_url, UserGuideRailObject.U_RAIL));
        // The roman rod row reuses the U rail text, images and video. Its click path never reads
        // them.
        list.add(new UserGuideRailObject(getString(R.string.test_curtain_track_rod),
                R.drawable.curtain_installation_rail_roman,
                R.array.rail_u_installation_guide_text,R.array.rail_u_installation_drawable,
                R.string.rail_u_installation_video_url, UserGuideRailObject.ROMAN_RAIL));

        int imageRes;
        // language 2 uses the Japanese image set
        if (LocalData.getInstance(this).retLanguage() == 2){
            imageRes = R.array.rail_i_installation_drawable_jp;
        }else {
            imageRes = R.array.rail_i_installation_drawable_en;
        }
        list.add(new UserGuideRailObject(getString(R.string.text_curtain_track_i),
                R.drawable.curtain_installation_rail_i,
                R.array.rail_i_installation_guide_text,imageRes,
                R.string.rail_i_installation_video_url, UserGuideRailObject.I_RAIL));

        adapter = new SelectRailAdapter(list);
        // initView runs again after a cancelled result, which replaces the adapter and resets its
        // selection and cached rows.
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    protected void onPostResume() {
        super.onPostResume();
        // The title is set on every resume, not once in onCreate.
        mToolbarTitle.setText(R.string.text_curtain_select_track);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == START_ACTIVITY_SKIP || requestCode == START_ACTIVITY_GUIDE_PIC || requestCode == START_ACTIVITY_GUIDE_VIDEO){
            // Result code 3 counts as success, just like RESULT_OK. Any other result rebuilds the
            // list and keeps this screen open.
            if (resultCode != RESULT_OK && resultCode != 3){
                runOnUiThread(() -> initView());
            }else {
                setResult(RESULT_OK);
                finish();
            }
        }
    }

    private class ViewHolder extends RecyclerView.ViewHolder {
        ConstraintLayout mainCl;
        AppCompatTextView titleTv;
        AppCompatImageView imgIv;

        public ViewHolder(View itemView) {
            super(itemView);
            mainCl = itemView.findViewById(R.id.main_cl);
            // Each row gets a fixed light opaque background (ARGB 0xFFF8F9FB) when it is created.
            mainCl.setBackgroundColor(0xFFF8F9FB);
            titleTv = itemView.findViewById(R.id.title_tv);
            imgIv = itemView.findViewById(R.id.img_iv);
        }

    }

    private class SelectRailAdapter extends RecyclerView.Adapter<ViewHolder>{
        ArrayList<UserGuideRailObject> list;
        ArrayList<ConstraintLayout> clList;
        /**
         * -1 means no row has been bound yet. Binding changes it as well as tapping, so it holds
         * the last bound row until the user taps one.
         */
        int currentSelect = -1;

        public SelectRailAdapter(ArrayList<UserGuideRailObject> list) {
            this.list = list;
            clList = new ArrayList<>();
        }

        @Override
        public int getItemCount() {
            return list == null ? 0 : list.size();
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.recycler_curtain_user_guide_select_rail,parent,false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, final int position) {
            // Rows are added on every bind and never removed, so the list grows as rows are
            // rebound and can contain duplicates.
            clList.add(holder.mainCl);
            holder.imgIv.setImageResource(list.get(position).drawableId);
            holder.titleTv.setText(list.get(position).title);
            // The tag holds the adapter position from the time of binding.
            holder.mainCl.setTag(position);
            currentSelect = position;
            holder.mainCl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // remember the tapped rail for the picture guide
                    currentSelect = position;
                    if (list.get(position).type == UserGuideRailObject.U_RAIL){
                        showGuideDialog(list.get(position).type);
                    }else if (list.get(position).type == UserGuideRailObject.ROMAN_RAIL){
                    	Intent intent =new Intent(CurtainUserGuideSelectRailActivity.this, CurtainUserGuideRomanVersionActivity.class);
               			intent.putExtra("item",mItem);
               			startActivityForResult(intent,START_ACTIVITY_GUIDE_PIC);
                    } else if (list.get(position).type == UserGuideRailObject.I_RAIL){
                        showGuideDialog(list.get(position).type);
                    }
                }
            });
        }
    }

    /**
     * Holds one rail row: its title, thumbnail, guide text and image arrays, video URL resource
     * and type constant.
     */
    private class UserGuideRailObject {
        String title;
        int drawableId;
        int guideStringsId;
        int guideImagesId;
        int videoUrlRes;
        public static final int U_RAIL = 1;
        public static final int ROMAN_RAIL = 2;
        public static final int I_RAIL = 3;
        int type;

        public UserGuideRailObject(String title, int drawableId, int guideStringsId, int guideImagesId, int videoUrlRes, int type) {
            this.title = title;
            this.drawableId = drawableId;
            this.guideStringsId = guideStringsId;
            this.guideImagesId = guideImagesId;
            this.videoUrlRes = videoUrlRes;
            this.type = type;
        }
    }
}
