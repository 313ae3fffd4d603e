package com.valvodor.switchbot.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

import com.valvodor.switchbot.R;

/**
 * Base for fragments that inflate contentLayout(), bind its views with ButterKnife and set up the
 * host activity's toolbar.
 */
public abstract class BaseFragment extends Fragment {

    Activity mActivity;
    AppCompatActivity mAppCompatActivity;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(contentLayout(), container, false);
        ButterKnife.bind(this, view);
        // mActivity must be set before initToolbar, which casts it to AppCompatActivity and so
        // requires an AppCompat host.
        mActivity = getActivity();

        // Every subclass gets the same default title here and may call initToolbar again to
        // replace it.
        initToolbar(getString(R.string.title_activity_timer_settings));
        return view;
    }

    protected abstract @LayoutRes
    int contentLayout();

    /**
     * Looks up the toolbar in the activity, not in the fragment view, so a layout without
     * R.id.toolbar just returns null.
     */
    public Toolbar initToolbar(CharSequence title) {
        mAppCompatActivity = (AppCompatActivity) mActivity;
        Toolbar mToolbar = mAppCompatActivity.findViewById(R.id.toolbar);
        if (null != mToolbar) {
            mToolbar.setTitle(title);
            mToolbar.setNavigationOnClickListener(view -> backListener());

        }
        return mToolbar;
    }

    protected void backListener() {

    }

    /**
     * Unlike the CharSequence overload, this one installs the toolbar as the support action bar
     * and hides the up arrow; it assumes the toolbar exists.
     */
    public Toolbar initToolbar(int resTitle) {
        AppCompatActivity mAppCompatActivityTemp = (AppCompatActivity) mActivity;
        Toolbar mToolbar = mAppCompatActivityTemp.findViewById(R.id.toolbar);
        mToolbar.setTitle(resTitle);
        mAppCompatActivityTemp.setSupportActionBar(mToolbar);
        ActionBar bar = mAppCompatActivityTemp.getSupportActionBar();
        if (bar != null) {
            bar.setDisplayHomeAsUpEnabled(false);
        }
        return mToolbar;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
