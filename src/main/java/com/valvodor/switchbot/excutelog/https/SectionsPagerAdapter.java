package com.valvodor.switchbot.excutelog.https;

import android.content.Context;
import android.content.res.Resources;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.valvodor.switchbot.R;
import com.valvodor.switchbot.newMainUI.ui.dashboard.fragment.UnionSceneLogFragment;

/**
 * A [FragmentPagerAdapter] that returns a fragment corresponding to
 * one of the sections/tabs/pages.
 */
public class SectionsPagerAdapter extends FragmentPagerAdapter {

    private final Context mContext;
    private String[] TAB_TITLES ;


    public SectionsPagerAdapter(Context context, FragmentManager fm) {
        super(fm);
        mContext = context;
        Resources res =context.getResources();
        TAB_TITLES = res.getStringArray(R.array.log_tab_text);

    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        // getItem is called to instantiate the fragment for the given page.
        return UnionSceneLogFragment.newInstance("senceType");
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        // The log_tab_text array needs at least getCount() entries, or this throws for the higher
        // positions.
        return TAB_TITLES[position];
    }

    @Override
    public int getCount() {
        // Show 2 total pages.
        return 2;
    }
}
