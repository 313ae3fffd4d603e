package com.valvodor.switchbot.newMainUI.ui.notifications;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.valvodor.switchbot.R;
import com.valvodor.switchbot.UI.TextViewSettingItemView;

import java.util.List;

/**
 * List adapter for the settings screen; the layout of each row depends on its position and on
 * whether the user is logged in.
 */
public class MineAdapter extends BaseAdapter {
    private static final String TAG = "MineAdapter";
    private LayoutInflater mInflater = null;
    private List<String> list;
    private Context mContext;
    private List<Integer> iclist;
    private OnItemChrldListner onItemChrldListner;
    private Boolean login;

    class ViewHolder {
        public ConstraintLayout mine_info;
        public LinearLayout mine_info_2;
        public android.view.View view_line;
        public android.widget.ImageView ivHeadView;
        public TextViewSettingItemView perfrence_setting;
    }

    /**
     * The adapter keeps the list as passed in, so later changes to it show after the adapter is
     * notified.
     */
    public MineAdapter(Context context, List<String> list, Boolean login) {
        this.list = list;
        mContext = context;
        this.login = login;

        this.mInflater = (LayoutInflater) mContext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

    }

    @Override
    public int getCount() {
        //返回数组的长度
        return this.list.size();
    }

    @Override
    public Object getItem(int i) {
        //获得数组对应应该的数据项
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        //获得数组对应应该的下标
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view;
        ViewHolder viewHolder;

        // Rows are recycled, so every branch below must set each view property it uses again, or a
        // reused row keeps the values of its last position.
        if (convertView == null) {
//            获取组件布局
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.mine_info, parent, false);
            viewHolder = new ViewHolder();
            viewHolder.mine_info_2 = (LinearLayout) view.findViewById(R.id.mine_info_2);
            viewHolder.perfrence_setting = (TextViewSettingItemView) view.findViewById(R.id.perfrence_setting);
            viewHolder.view_line = view.findViewById(R.id.view_line);
            viewHolder.ivHeadView = (ImageView) view.findViewById(R.id.ivHeadView);
            viewHolder.mine_info = (ConstraintLayout) view.findViewById(R.id.mine_info_1);
//            找到对应的组件
            view.setTag(viewHolder);
        } else {
            view = convertView;//将convertView中的布局载入变量view
            viewHolder = (ViewHolder) view.getTag();
        }
        // When logged out, the last row is hidden but still takes up its space.
        if (login == false && position == (list.size() - 1)) {
            Log.d(TAG, "getView -8: " + position);
            view.setVisibility(View.INVISIBLE);
        } else {
            view.setVisibility(View.VISIBLE);
        }

        // Row 0 is the user header: a 20dp line above it, the head image shown, and no icon.
        if (position == 0) {
            //用户首部信息
            ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) viewHolder.view_line.getLayoutParams();
            //改变width和height值
            lp.width = ConstraintLayout.LayoutParams.MATCH_PARENT;
            // Converts 20 dp to pixels, e.g. 60 px on a screen with density 3.0.
            int virtualHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20, mContext.getResources().getDisplayMetrics());
            lp.height = virtualHeight;
            viewHolder.view_line.setLayoutParams(lp);
            viewHolder.view_line.setVisibility(View.VISIBLE);
            viewHolder.perfrence_setting.setIconIvDrawableVisiable(false);
            viewHolder.ivHeadView.setVisibility(View.VISIBLE);
            // Logged in and logged out use the same image; only the background and the arrow
            // differ.
            if (this.login == true) {
                viewHolder.ivHeadView.setImageResource(R.drawable.switch_logo_login);
                viewHolder.ivHeadView.setBackgroundResource(R.drawable.shape_corner_red);
                viewHolder.perfrence_setting.setArrowVisiable(false);
            } else {
                viewHolder.ivHeadView.setImageResource(R.drawable.switch_logo_login);
                viewHolder.ivHeadView.setBackgroundResource(R.drawable.shape_corner_grey);
                viewHolder.perfrence_setting.setArrowVisiable(true);
            }
            viewHolder.mine_info.setBackgroundResource(R.color.back_color);
            viewHolder.mine_info_2.setBackgroundResource(R.drawable.shape_corner);
        } else if (position == 1) {
            //用户基本功能
            viewHolder.view_line.setVisibility(View.GONE);
            viewHolder.ivHeadView.setVisibility(View.GONE);
            viewHolder.perfrence_setting.setIconIvDrawableVisiable(true);
            viewHolder.mine_info_2.setBackgroundResource(R.drawable.shape_corner_up);
            viewHolder.mine_info.setBackgroundResource(R.color.back_color);
        } else if (position == (list.size() - 2)) {
            //用户基本功能
            viewHolder.view_line.setVisibility(View.VISIBLE);
            viewHolder.ivHeadView.setVisibility(View.GONE);
            viewHolder.perfrence_setting.setIconIvDrawableVisiable(true);
            viewHolder.mine_info.setBackgroundResource(R.color.back_color);
            viewHolder.mine_info_2.setBackgroundResource(R.drawable.shape_corner_down);
        } else if (position == (list.size() - 1)) {
            //用户基本功能
            viewHolder.view_line.setVisibility(View.GONE);
            viewHolder.ivHeadView.setVisibility(View.GONE);
            viewHolder.mine_info_2.setBackgroundResource(R.drawable.shape_corner);
            viewHolder.mine_info.setBackgroundResource(R.color.back_color);
            viewHolder.perfrence_setting.setIconIvDrawableVisiable(true);
        } else {
            //用户基本功能
            viewHolder.view_line.setVisibility(View.GONE);
            viewHolder.ivHeadView.setVisibility(View.GONE);
            viewHolder.mine_info.setBackgroundResource(R.color.colorPrimaryDark);
            viewHolder.mine_info_2.setBackgroundResource(R.color.colorPrimaryDark);
            viewHolder.perfrence_setting.setIconIvDrawableVisiable(true);
        }


        // Row icons come from R.array.per_ic, indexed by the same position as the titles, so that
        // array must be at least as long as the list; a missing entry gives -1.
        if (position > 0) {
            // The TypedArray is never recycled here.
            TypedArray perfrence_name_picture = mContext.getResources().obtainTypedArray(R.array.per_ic);
            int ic_id = perfrence_name_picture.getResourceId(position, -1);
            viewHolder.perfrence_setting.setIconIvDrawable(ic_id);
        }
        view.setClickable(true);//第一步：将布局设置为可点击
        view.setFocusable(true);//第二步：将布局设置为可获取焦点
        view.setFocusableInTouchMode(true);//第三步：将布局设置为可触控焦点
        // A new listener is set on every bind so the captured position matches the current row; a
        // null listener would crash on click.
        viewHolder.perfrence_setting.setOnSettingItemListener(new TextViewSettingItemView.SettingItemClickListener() {
            @Override
            public void onClick(View settingItemView) {
                Log.d(TAG, "onClick");
                onItemChrldListner.onCall(settingItemView, position);
            }
        });
        viewHolder.perfrence_setting.setTitle(list.get(position));
//        给各个组件赋值
        return view;
//        返回
    }

    public void setOnItemChrldListner(OnItemChrldListner onItemChrldListner) {
        this.onItemChrldListner = onItemChrldListner;
    }

    //        点击事件回调接口
    public interface OnItemChrldListner {
        public void onCall(View v, int position);

    }

}
