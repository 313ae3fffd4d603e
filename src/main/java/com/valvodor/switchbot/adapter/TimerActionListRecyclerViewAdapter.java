package com.valvodor.switchbot.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valvodor.remote.deviceroom.TimerDetail;
import com.valvodor.remote.face.OnListItemInteractionListener;
import com.valvodor.remote.utils.ETGlobal;
import com.valvodor.remote.utils.RemoteUtils;
import com.valvodor.switchbot.R;
import com.valvodor.switchbot.interfaces.ItemTouchHelperAdapter;
import com.valvodor.switchbot.utils.WoUtils;

import java.util.Collections;
import java.util.List;

/**
 * Lists timer actions with icon, delay and action text, and supports drag reordering through
 * ItemTouchHelperAdapter.
 */
public class TimerActionListRecyclerViewAdapter extends RecyclerView.Adapter<TimerActionListRecyclerViewAdapter.ViewHolder> implements ItemTouchHelperAdapter {

    private static final String TAG = "TimerListRecyclerViewAd";


    private Context mContext;

    private List<TimerDetail> mDataArray;

    private OnListItemInteractionListener<TimerDetail> mListener;

    public TimerActionListRecyclerViewAdapter(Context context, List<TimerDetail> timerDetails){
        this.mContext = context;
        this.mDataArray = timerDetails;
    }

    public void setOnListener(OnListItemInteractionListener<TimerDetail> listener){
        this.mListener = listener;
    }

    @Override
    public int getItemCount() {
        return mDataArray==null ? 0:mDataArray.size();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.recylerview_timer_action_list_item, parent, false);
        return new ViewHolder(view);

    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        TimerDetail device = mDataArray.get(position);

        holder.mTypeNameTv.setText(device.getName());

        // The type is stored as a string and must parse as an integer; otherwise
        // NumberFormatException is thrown while binding.
        int resId = RemoteUtils.getResInt(Integer.parseInt(device.getType()));

        holder.mTypeIv.setImageResource(ETGlobal.mDeviceImages[resId]);

        // Delay shown in seconds, e.g. a delay of 5 reads as the delay label, then "5s".
        holder.mDelayDesTv.setText(mContext.getString(R.string.text_delay) + " " + device.getDelay() + "s");

        String actionDes = WoUtils.getRemoteActionDes(mContext, Integer.parseInt(device.getType()),device.getIndex(),device.getDes());
        holder.mActionDesTv.setText(actionDes);

        // The position is read from the holder at click time, so it stays current after a drag.
        holder.mRootLl.setOnClickListener(view -> {
            int pos = holder.getAdapterPosition();
            if (mListener != null && pos != RecyclerView.NO_POSITION) {
                mListener.onListItemClick(mDataArray.get(pos), pos);
            }
        });

        // Deletion is left to the listener; the adapter neither removes the row nor notifies.
        holder.mDeleteDesIv.setOnClickListener(v -> {
            int pos = holder.getAdapterPosition();
            if (mListener != null && pos != RecyclerView.NO_POSITION) {
                mListener.onListItemDeleted(mDataArray.get(pos));
            }
        });
    }

    @Override
    public boolean onItemMove(int fromPosition, int toPosition) {
        Log.i(TAG, "onItemMove:");
        mDataArray.get(fromPosition).setSortIndex(toPosition);
        mDataArray.get(toPosition).setSortIndex(fromPosition);
        Collections.swap(mDataArray,fromPosition,toPosition);
        // Only a move is notified; the swapped rows are not rebound here.
        notifyItemMoved(fromPosition, toPosition);
        return true;
    }

    @Override
    public void onItemDismiss(int position) {
        Log.i(TAG, "onItemDismiss:");
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.type_iv)
        AppCompatImageView mTypeIv;
        @BindView(R.id.type_name_tv)
        AppCompatTextView mTypeNameTv;
        @BindView(R.id.action_des_tv)
        AppCompatTextView mActionDesTv;
        @BindView(R.id.delay_des_tv)
        AppCompatTextView mDelayDesTv;
        @BindView(R.id.root_ll)
        ConstraintLayout mRootLl;
        @BindView(R.id.delete_des_iv)
        AppCompatImageView mDeleteDesIv;
        ViewHolder(View view) {
            super(view);
            // Fills the @BindView fields from the row view.
            ButterKnife.bind(this,view);
        }
    }
}
