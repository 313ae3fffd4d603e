package com.valvodor.switchbot.UI;

import android.app.FragmentManager;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;

import com.valvodor.switchbot.alarm.base.OnListItemInteractionListener;
import com.valvodor.switchbot.bean.WoDevice;

public class BaseListViewHolder extends BaseViewHolder<WoDevice> {
    private static final String TAG = "BaseListHolder";
    OnListItemInteractionListener<WoDevice> listener;
    private final FragmentManager mFragmentManager;

    BaseListViewHolder(ViewGroup parent, int itemLayoutId, OnListItemInteractionListener<WoDevice> listener) {
        super(parent, itemLayoutId, listener);
        this.listener = listener;
        // The cast assumes the parent's context is an AppCompatActivity; a wrapped context or
        // plain Activity throws ClassCastException here.
        mFragmentManager = ((AppCompatActivity) getContext()).getFragmentManager();
    }

    @Override
    public void onBind(WoDevice woDevice) {
        super.onBind(woDevice);
    }

    /**
     * Hidden views use GONE, so they take no layout space rather than leaving a gap.
     */
    protected final void setVisibility(View view, boolean isVisible) {
        view.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }
}
