package com.valvodor.switchbot.newMainUI.ui.dashboard.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.valvodor.switchbot.R;
import com.valvodor.switchbot.union.UnionBean.UnionScene;

import java.util.ArrayList;

public class UnionBasicAdapter extends RecyclerView.Adapter<UnionBasicAdapter.ViewHolder> implements View.OnClickListener {

    public Context mContext;
    ArrayList<UnionScene> scenes;
    public class ViewHolder extends RecyclerView.ViewHolder {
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
            itemCb = (SwitchCompat) itemView.findViewById(R.id.item_cb);
            // Six icon slots, matching item_icon1 to item_icon6 in the row layout.
            imageView = new AppCompatImageView[6];
            imageView[0] = (AppCompatImageView) itemView.findViewById(R.id.item_icon1);
            imageView[1] = (AppCompatImageView)itemView.findViewById(R.id.item_icon2);
            imageView[2] = (AppCompatImageView)itemView.findViewById(R.id.item_icon3);
            imageView[3] = (AppCompatImageView)itemView.findViewById(R.id.item_icon4);
            imageView[4] = (AppCompatImageView)itemView.findViewById(R.id.item_icon5);
            imageView[5] = (AppCompatImageView)itemView.findViewById(R.id.item_icon6);
        }
    }
    /**
     * 监听
     */
    private OnItemClickListener onItemClickListener;

    public interface OnItemClickListener {
        void onItemClick(int position);

        void onButtenClick(int postion);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;

    }
    public UnionBasicAdapter(ArrayList<UnionScene> scene, FragmentActivity activity) {
        mContext = activity;
        scenes = scene;
    }



    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.recyclerview_activity_basic, parent, false);
        // One adapter instance handles every row click; the row position is read back from the
        // view tag.
        itemView.setOnClickListener(this);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // A null list yields a count of zero, so this guard only matters if the list is swapped
        // mid-layout.
        if (scenes == null)
            return;

        holder.mTitle.setText(scenes.get(position).getName());
        for (int i = 0; i < 6; i++) {
            setImageViewDrawable(holder, position, i);

        }
        // Manual scenes show a run button; any other type shows an enable switch. Both branches
        // set every control so recycled rows never keep stale state.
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
        holder.manualBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Uses the position captured at bind time and assumes a listener has been set;
                // unlike onClick there is no null check here.
                onItemClickListener.onButtenClick(position);
            }
        });
        //将position保存在itemView的Tag中，以便点击时进行获取
        holder.itemView.setTag(position);
    }
    /**
     * Fills icon slot i as: conditions, then the react separator, then actions, then blanks. Slot
     * 5 becomes the "more" icon when there are over 4 conditions or conditions plus actions exceed
     * 5. Example: 2 conditions and 2 actions give cond, cond, react, act, act, blank.
     */
    void setImageViewDrawable(ViewHolder holder, int position, int i) {
        Drawable drawable;
        if (i > 4 && (scenes.get(position).getConditions().size() > 4 || scenes.get(position).getConditions().size() + scenes.get(position).getActions().size() > 5)) {
            drawable = mContext.getResources().getDrawable(R.drawable.more_scene);

        } else if (scenes.get(position).getConditions().size() > i) {
            drawable = scenes.get(position).getConditions().get(i).getObject().getIcon(mContext);
        } else if (scenes.get(position).getConditions().size() == i) {
            drawable = mContext.getResources().getDrawable(R.drawable.react);

        } else if (scenes.get(position).getConditions().size() + scenes.get(position).getActions().size() + 1 > i) {
            // Action index skips the conditions and the one separator slot, e.g. 2 conditions put
            // action 0 at slot 3.
            drawable = scenes.get(position).getActions().get(i - scenes.get(position).getConditions().size() - 1).getObject().getIcon(mContext);
        } else {
            drawable = mContext.getResources().getDrawable(R.drawable.blank);
        }
        holder.imageView[i].setImageDrawable(drawable);
    }
    @Override
    public int getItemCount() {
        return scenes == null ? 0 : scenes.size();
    }

    @Override
    public void onClick(View v) {
        //注意这里使用getTag方法获取position
        int position = (int) v.getTag();
        //判断是否设置了监听器
        if (onItemClickListener != null) {
            onItemClickListener.onItemClick(position);
        }
    }

    /**
     * Replaces the list and redraws every row; no item-level animations.
     */
    public void setItems(ArrayList<UnionScene> scenes) {
        this.scenes = scenes;
        notifyDataSetChanged();
    }

}
