package com.valvodor.switchbot.newMainUI.ui.dashboard.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.library.tabstrip.PagerSlidingTabStrip;
import com.valvodor.switchbot.R;
import com.valvodor.switchbot.newMainUI.ui.dashboard.DashboardViewModel;
import com.valvodor.switchbot.newMainUI.ui.dashboard.adapter.PagerAdapter;
import com.valvodor.switchbot.union.UnionBean.UnionScene;
import com.valvodor.switchbot.union.UnionSceneSettingActivity;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Hosts the scene list and execution log tabs, and reloads both on any Integer posted on the
 * EventBus.
 */
public class DashboardFragment extends Fragment {
    public static final String SCENE_ENTER_ID ="intent.enter.scene.id";
    private static final String TAG = "DashboardFragment";
    @BindView(R.id.tabs)
    PagerSlidingTabStrip tabs;
    @BindView(R.id.vpSlideFragment)
    ViewPager pager;
    Unbinder unbinder;

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.toolbar_title)
    AppCompatTextView toolbar_title;

    private DashboardViewModel dashboardViewModel;

    public PagerAdapter adapter;
    public UnionSceneListFragment unionSceneListFragment;
    public UnionSceneLogFragment unionSceneLogFragment;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        dashboardViewModel =
                ViewModelProviders.of(this).get(DashboardViewModel.class);
        View root = inflater.inflate(R.layout.fragment_dashboard, container,false);
        unbinder = ButterKnife.bind(this, root);
        toolbar_title.setText(getResources().getString(R.string.scene_title));

        // Checked because onCreateView can run again for the same fragment after onDestroyView,
        // and EventBus rejects a second registration.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        initViews();


        return root;
    }

    public void initViews() {
        unionSceneListFragment = UnionSceneListFragment.newInstance();
        // Fresh child fragments are made on every view creation; the fields always point at the
        // latest pair.
        unionSceneLogFragment = UnionSceneLogFragment.newInstance("senceType");

        List<String> pagerTitles = new ArrayList<>();
        pagerTitles.add(getString(R.string.scene_title));
        pagerTitles.add(getString(R.string.text_excute_log));

        List<Fragment> fragmentList = new ArrayList<>();
        fragmentList.add(unionSceneListFragment);
        fragmentList.add(unionSceneLogFragment);
        adapter = new PagerAdapter(getChildFragmentManager(), pagerTitles, fragmentList);
        pager.setAdapter(adapter);

        // ShouldExpand is set twice; the second call has no further effect.
        tabs.setShouldExpand(true);
        tabs.setAllCaps(false);
        tabs.setIndicatorHeight(6);
        tabs.setTextSize(getResources().getDimensionPixelSize(R.dimen.action_bar_text));
        tabs.setTextColor(getResources().getColor(R.color.tab_color));
        tabs.setIndicatorColor(getResources().getColor(R.color.tab_indicator));
        tabs.setShouldExpand(true);
        // Colors are ARGB: opaque black for the selected tab, fully transparent underline and
        // divider to hide them.
        tabs.setSelectedTextColor(0xff000000);
        tabs.setUnderlineColor(0x00000000);
        tabs.setDividerColor(0x00000000);
        tabs.setIndicatorinFollower(true);
        tabs.setTabBackground(0);
        tabs.setViewPager(pager);

        // A tap on a log entry opens the matching scene in the list tab.
        unionSceneLogFragment.setOnDataTransmissionListener(((sceneId, sceneName) -> {
            Log.d(TAG, "dataTransmission: ");
            unionSceneListFragment.openScene(sceneId,sceneName);
        }));
        // Tapping the toolbar, like the top-right menu item, opens the settings screen with an
        // empty scene in add mode. Both use request code 100.
        toolbar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), UnionSceneSettingActivity.class);
                UnionScene scene = new UnionScene();
                intent.putExtra("com.valvodor.switchbot.union.UnionBasicActivity.intent_union_scence", scene);
                intent.putExtra("com.valvodor.switchbot.union.UnionBasicActivity.intent_union_scence_is_add", true);
                startActivityForResult(intent, 100);
            }
        });
    }


    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Cleared first so the host activity's items do not remain next to this fragment's.
        menu.clear();
        inflater.inflate(R.menu.activity_real_union_basic_toolbar_menu, menu);
        for (int i = 0; i < menu.size(); i++) {
            menu.getItem(i).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS | MenuItem.SHOW_AS_ACTION_WITH_TEXT);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_right_top) {
            Intent intent = new Intent(getActivity(), UnionSceneSettingActivity.class);
            UnionScene scene = new UnionScene();
            intent.putExtra("com.valvodor.switchbot.union.UnionBasicActivity.intent_union_scence", scene);
            intent.putExtra("com.valvodor.switchbot.union.UnionBasicActivity.intent_union_scence_is_add", true);
            startActivityForResult(intent, 100);

        }
        // Returns true for every item, so the host never handles menu items reaching this
        // fragment.
        return true;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinds before unregistering; an event delivered between the two would touch views
        // already nulled by the unbinder.
        unbinder.unbind();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    public void refresh() {
        if (unionSceneListFragment != null) {
            unionSceneListFragment.refresh();
        }
        if (unionSceneLogFragment != null) {
            unionSceneLogFragment.refresh();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getData(Integer code) {
        if (code == 12) {
            if (unionSceneListFragment != null) {
                unionSceneListFragment.initData();
            }
            if (unionSceneLogFragment != null) {
                unionSceneLogFragment.refresh();
            }
        } else if (code == 100) {
            if (unionSceneListFragment != null) {
                unionSceneListFragment.initData();
            }
            if (unionSceneLogFragment != null) {
                unionSceneLogFragment.refresh();
            }

        } else if (code == 200) {
            if (unionSceneListFragment != null) {
                unionSceneListFragment.initData();
            }
            if (unionSceneLogFragment != null) {
                unionSceneLogFragment.refresh();
            }
        } else {
            if (unionSceneListFragment != null) {
                unionSceneListFragment.initData();
            }
            if (unionSceneLogFragment != null) {
                unionSceneLogFragment.refresh();
            }
        }

    }
}
