package com.valvodor.remote.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.valvodor.switchbot.R;

import java.util.List;

/**
 * keyList and keyNameList are parallel lists. Every mutator changes both at the same index, so
 * their sizes must always match. A sentinel key marks the trailing "add" button.
 */
public class KeyDetailExtensiveRecyclerViewAdapter extends RecyclerView.Adapter<KeyDetailExtensiveRecyclerViewAdapter.ViewHolder> {

    private List<String> keyList;
    private List<String> keyNameList;
    private View.OnClickListener listener;
    private View.OnClickListener addListener;
    private Context context;

    public KeyDetailExtensiveRecyclerViewAdapter(Context context, List<String> keyList, List<String> keyNameList, View.OnClickListener listener, View.OnClickListener addListener) {
        this.keyList = keyList;
        this.keyNameList = keyNameList;
        this.listener = listener;
        this.addListener = addListener;
        this.context = context;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.recyclerview_remote_extensive_item,parent,false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.keyNameTv.setActivated(true);
        holder.keyNameTv.setText(keyNameList.get(position));
        // The tag carries the key so the shared click listeners can tell which item was tapped.
        holder.itemView.setTag("" + keyList.get(position));
        // this key marks the "add" item, which gets the add listener
        if (keyList.get(position).equals("Idg62wfl30NXxm2ovmHTIvApE7hNvWfxvk1fNvjEyNzrsOTYGN")) {
            holder.keyNameTv.setTextColor(Color.WHITE);
            holder.keyNameTv.setBackground(context.getResources().getDrawable(R.drawable.button_selector_blue));
            holder.itemView.setOnClickListener(addListener);
        }  else {
            holder.keyNameTv.setTextColor(context.getResources().getColor(R.color.default_blue_light));
            holder.keyNameTv.setBackground(context.getResources().getDrawable(R.drawable.customize_stroke_black_selector_bg));
            holder.itemView.setOnClickListener(listener);
        }

    }

    @Override
    public int getItemCount() {
        return keyList == null ? 0 : keyList.size();
    }

    public List<String> getKeyList() {
        return this.keyList;
    }

    public int getItemByKey(String key) {
        // indexOf already returns -1 when the key is absent, so contains() only adds a second
        // scan.
        if (keyList.contains(key)) {
            return keyList.indexOf(key);
        }
        return  -1;
    }

    public void setItem(int index, String key, String keyName) {
        keyList.set(index, key);
        keyNameList.set(index, keyName);
        notifyDataSetChanged();
    }

    public void insertItem(int index, String key, String keyName) {
        keyList.add(index, key);
        keyNameList.add(index, keyName);
        notifyDataSetChanged();
    }

    public void insertItem(String key, String keyName) {
        // Keeps the add sentinel last by inserting just before it. This assumes the sentinel is at
        // the final index.
        if (keyList.contains("Idg62wfl30NXxm2ovmHTIvApE7hNvWfxvk1fNvjEyNzrsOTYGN")) {
            insertItem(keyList.size() - 1, key, keyName);
        } else {
            insertItem(keyList.size(), key, keyName);
        }
    }

    public void removeItem(String key) {
        int index = keyList.indexOf(key);
        // Whether or not the key is found, the view is refreshed.
        if (index >= 0 && index < keyList.size()) {
            keyList.remove(index);
            keyNameList.remove(index);
        }
        notifyDataSetChanged();
    }

    /**
     * An existing key only has its name replaced, and notifyDataSetChanged is then called on that
     * branch. A new key goes through insertItem, which does refresh.
     */
    public void insertOrSetItem(String key, String keyName) {
        if (keyList.contains(key)) {
            keyNameList.set(keyList.indexOf(key), keyName);
            notifyDataSetChanged();
        } else {
            insertItem(key, keyName);
        }
    }

    public void clearList() {
        keyList.clear();
        keyNameList.clear();
        notifyDataSetChanged();
    }


    class ViewHolder extends RecyclerView.ViewHolder {

        AppCompatTextView keyNameTv;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            keyNameTv = itemView.findViewById(R.id.key_name_tv);
        }
    }
}
