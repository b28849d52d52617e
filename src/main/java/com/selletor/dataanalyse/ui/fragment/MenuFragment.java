/*
 * Builds the side drawer: a header area and a list of five menu actions, sized from the screen
 * metrics. Each row's action is chosen by its list position in the click listener. That position
 * has to match the order of the addItem calls in initData. The root view consumes all touches,
 * keeping them from reaching views underneath.
 */
package com.selletor.dataanalyse.ui.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.android.ads.OWManager;
import com.selletor.dataanalyse.R;
import com.selletor.dataanalyse.adapter.MenuAdapter;
import com.selletor.dataanalyse.entity.MenuItem;
import com.selletor.dataanalyse.service.CheckNewVersionService;
import com.selletor.dataanalyse.ui.activity.AboutActivity;
import com.selletor.dataanalyse.ui.activity.FeedBackActivity;
import com.selletor.dataanalyse.ui.activity.MainActivity;
import com.selletor.dataanalyse.utils.TipsUtils;

/**
 * 侧滑栏
 */
public class MenuFragment extends Fragment {

    private ListView lv_menu_list;//侧边栏ListView
    private RelativeLayout rl_h_bg;//ListView顶部布局(添加背景)

    private MenuAdapter menuAdapter;

    @SuppressLint("InflateParams")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_drawer_left, null);
        initView(view);
        initData();
        initEvent();
        view.setOnTouchListener(new View.OnTouchListener() {
            @SuppressLint("ClickableViewAccessibility")
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;          //消费触摸事件,防止传递到下层视图
            }

        });
        return view;
    }

    private void initData() {
        // The add order fixes list positions 0–4, which the click listener's switch relies on;
        // reordering here requires reordering the cases.
        menuAdapter = new MenuAdapter(getActivity());
        menuAdapter.addItem(new MenuItem("意见反馈", R.drawable.ic_feedback));
        menuAdapter.addItem(new MenuItem("版本更新", R.drawable.ic_check_version_update));
        menuAdapter.addItem(new MenuItem("应用推荐", R.drawable.ic_app_download));
        menuAdapter.addItem(new MenuItem("关于", R.drawable.ic_about));
        menuAdapter.addItem(new MenuItem("退出", R.drawable.ic_exit));

        lv_menu_list.setAdapter(menuAdapter);
    }

    private void initEvent() {
        lv_menu_list.setOnItemClickListener(mItemlistener);
    }

    private void initView(View view) {
        lv_menu_list = (ListView) view.findViewById(R.id.lv_menu_list);
        rl_h_bg = (RelativeLayout) view.findViewById(R.id.rl_h_bg);

        int width = getResources().getDisplayMetrics().widthPixels;
        int height = getResources().getDisplayMetrics().heightPixels;

        // The drawer is the screen width minus width/5.2, e.g. 1080 px gives 1080 − 207.7 ≈ 872
        // px.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                (int) (width - width / 5.2f),
                RelativeLayout.LayoutParams.MATCH_PARENT);
        view.setLayoutParams(params);

        // The header takes height/3.2 of the screen, e.g. 1920 px gives 600 px; the LinearLayout
        // params assume rl_h_bg sits in a LinearLayout.
        LinearLayout.LayoutParams h_w = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int) (height / 3.2f));
        rl_h_bg.setLayoutParams(h_w);
    }

    private AdapterView.OnItemClickListener mItemlistener = new AdapterView.OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Positions map to menu rows in initData's add order.
            switch (position) {
                case 0:// 意见反馈
                    startActivity(new Intent(getActivity(), FeedBackActivity.class));
                    break;
                case 1:// 版本更新
                    TipsUtils.showToast(getActivity(), "正在检测是否有新版本...");
                    // Starts the check as a service, then closes the drawer through a cast that
                    // requires the host activity to be MainActivity.
                    getActivity().startService(new Intent(getActivity(), CheckNewVersionService.class));
                    ((MainActivity) getActivity()).closeMenu();
                    break;
                case 2:// 应用推荐
                    // Opens the offer wall activity through the OWManager singleton.
                    OWManager.getInstance(getActivity()).showOfferWallActivity();
                    break;
                case 3:// 关于
                    startActivity(new Intent(getActivity(), AboutActivity.class));
                    break;
                case 4:// 退出
                    // Exit finishes only the host activity.
                    getActivity().finish();
                    break;
                default:
                    break;
            }
        }
    };

}
