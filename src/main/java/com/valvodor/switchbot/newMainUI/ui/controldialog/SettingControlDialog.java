package com.valvodor.switchbot.newMainUI.ui.controldialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.valvodor.switchbot.R;
import com.valvodor.switchbot.newMainUI.ui.adapter.SettingAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Plain dialog listing the given strings with SettingAdapter.
 */
public class SettingControlDialog extends Dialog  {
    private List<String> datalist;
    private Context mContext;
    private SettingAdapter adapter;
    private ListView list;
    private TextView list_name;
    private TextView d_ok;
    private RadioGroup radioGroup;
    /**
     * Starts at -1 meaning nothing chosen; no constructor changes it.
     */
    private int SELECT_KEY = -1;
    public SettingControlDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.mContext = context;

    }

    /**
     * This constructor keeps the given list for the adapter.
     */
    public SettingControlDialog(Context mContext, ArrayList dataList) {
        super(mContext);
        this.mContext = mContext;
        this.datalist = dataList;

    }

    public SettingControlDialog(Context mContext,String[] data,int selected_key) {
        super(mContext);
        this.mContext = mContext;
        // Arrays.asList is a fixed-size view over the array: changes to the array show in the
        // list, and add or remove throw.
        this.datalist = Arrays.asList(data);


    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_setting);
        init();
    }
    private void init( ){

        list = findViewById(R.id.list);
        list_name = findViewById(R.id.list_name);
        // Item taps are accepted but do nothing.
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

            }
        });
        adapter = new SettingAdapter(mContext, datalist);
        list.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }
}
