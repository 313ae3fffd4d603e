package com.valvodor.switchbot.newMainUI.ui.notifications;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.valvodor.switchbot.R;
import com.valvodor.switchbot.UI.TextViewSettingItemView;
import com.valvodor.switchbot.newMainUI.HomeMainActivity;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NotificationsFragment extends Fragment implements AdapterView.OnItemClickListener {

    private static final String TAG = "PreferenceActivity";
    private NotificationsViewModel notificationsViewModel;
    private HomeMainActivity baseAcivity;
    private MineAdapter adapter;
    private List<String> data =new ArrayList<>();
    private CallBackListener callBackListener;
    public interface CallBackListener{
        void onClickListItem(int position);
    }

    public static NotificationsFragment getInstance(String title) {
        NotificationsFragment fragment = new NotificationsFragment();
        Bundle bundle = new Bundle();
        bundle.putString("data", title);
        Log.d(TAG, "getInstance: ");
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The host activity must implement CallBackListener; any other activity fails this cast
        // with a ClassCastException when the fragment is created.
        callBackListener = (CallBackListener ) getActivity();
    }

    @BindView(R.id.version_name)
    TextView version_name;

    @BindView(R.id.perfrence_setting)
    TextViewSettingItemView perfrence_setting;

    @BindView(R.id.faq_setting)
    TextViewSettingItemView faq_setting;

    @BindView(R.id.feedback_setting)
    TextViewSettingItemView feedback_setting;

    @BindView(R.id.legal_info_setting)
    TextViewSettingItemView legal_info_setting;

    @BindView(R.id.cvMine3)
    CardView cvMine3;

    @BindView(R.id.ivHeadView)
    ImageView ivHeadView;

    @BindView(R.id.tvUsername)
    TextView tvUsername;

    @BindView(R.id.tvSign)
    TextView tvSign;

    @BindView(R.id.cvMine1)
    CardView cvMine1;

    @BindView(R.id.head_arrow_iv)
    AppCompatImageView head_arrow_iv;

     Unbinder unbinder;
     private View view;

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        notificationsViewModel = new NotificationsViewModel(getActivity());
        view = inflater.inflate(R.layout.fragment_mine, container, false);
        unbinder = ButterKnife.bind(this, view);
        // The guard matters because refresh re-runs initView but onCreateView can run again after
        // a view is destroyed; registering twice would throw from EventBus.
        if (!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this);
        }
        initView();
        return view;
    }

    private void initView() {
        // The host is also cast to HomeMainActivity, so this fragment only works inside that
        // activity.
        baseAcivity= (HomeMainActivity) getActivity();
        // 是否有登入
        Boolean isLogin = baseAcivity.getIotStatus();

        notificationsViewModel.getText().observe(getViewLifecycleOwner(), new Observer<String>() {
            @Override
            public void onChanged(String s) {
            }
        });

        // The list comes straight from the per_names array, so index 0 is the user name (or its
        // placeholder) and index 5 is the sign text.
        data = notificationsViewModel.getDataList(isLogin) ;
        String version_code = notificationsViewModel.getVersion();
        version_name.setText(version_code);

        if(isLogin){
            ivHeadView.setImageResource(R.drawable.switch_logo_login);
            ivHeadView.setBackgroundResource(R.drawable.shape_corner_red);
            cvMine3.setVisibility(View.VISIBLE);
            head_arrow_iv.setVisibility(View.INVISIBLE);
        }else{
            ivHeadView.setImageResource(R.drawable.switch_logo_login);
            ivHeadView.setBackgroundResource(R.drawable.shape_corner_grey);
            cvMine3.setVisibility(View.GONE);
            head_arrow_iv.setVisibility(View.VISIBLE);
        }
        // Both reads are bounded by size, so a shorter per_names array leaves the text unchanged
        // instead of throwing.
        if(data.size()>0)
        tvUsername.setText(data.get(0));
        if(data.size()>=6)
        tvSign.setText(data.get(5));

        // Positions 0 to 5 index into per_names; the resource id found there, not the position, is
        // what reaches the activity.
        cvMine1.setOnClickListener(view -> {
            onClickListView(0);
        });

        perfrence_setting.setOnSettingItemListener(view -> {
            onClickListView(1);
        });

        faq_setting.setOnSettingItemListener(view -> {
            onClickListView(2);
        });

        feedback_setting.setOnSettingItemListener(view -> {
            onClickListView(3);
        });

        legal_info_setting.setOnSettingItemListener(view -> {
            onClickListView(4);
        });

        cvMine3.setOnClickListener(view -> {
            onClickListView(5);
        });

    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    }

    public void onClickListView(int position) {
        int index=notificationsViewModel.getStringResByName(position);
        callBackListener.onClickListItem(index);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls every bound view, so no EventBus delivery may reach initView after this;
        // unregistering right after keeps that order.
        unbinder.unbind();
        if (EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().unregister(this);
        }
    }

    public void refresh() {
        initView();
    }


    /**
     * Runs on the main thread because refresh touches views; only the codes 100 and 12 trigger a
     * reload, any other Integer is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getData(Integer data){
        if(data == 100){
            refresh();
        }else if(data == 12){
            Log.d(TAG, "getData: "+baseAcivity.getIotStatus());
            refresh();
        }
    }
}
