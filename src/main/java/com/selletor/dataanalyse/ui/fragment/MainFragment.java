/*
 * A three-tab container: a ViewPager holds the pages, and three title views switch it to pages 0,
 * 1 and 2. A thin indicator image one third of the screen wide slides under the titles. Its left
 * margin is recalculated on every scroll callback, using the params object shared with initData.
 */
package com.selletor.dataanalyse.ui.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selletor.dataanalyse.R;
import com.selletor.dataanalyse.adapter.ViewPagerAdapter;

/**
 * 整数计算和URL转换
 *
 */
public class MainFragment extends Fragment implements View.OnClickListener {

    private TextView tab1_title;// 整数计算的title
    private TextView tab2_title;// URL转换的title
    private TextView tab3_title;


    private ImageView titleImg;// 标题的背景图片

    private ViewPager viewPager;// 主布局

    /**
     * Shared with the scroll listener, which mutates leftMargin and reapplies it; initData must
     * create it before any scroll.
     */
    private LinearLayout.LayoutParams params;// 动态设置标题图片的参数

    @SuppressLint("InflateParams")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_main, null);
        initView(view);
        initData();
        initEvent();
        return view;
    }


    private void initData() {
        int width  = getResources().getDisplayMetrics().widthPixels;
        // Indicator is one third of the screen wide and 5 px high, e.g. 1080 px wide gives 360 px.
        params = new LinearLayout.LayoutParams(width / 3, 5);
        titleImg.setLayoutParams(params);
    }

    private void initEvent() {
        viewPager.setOnPageChangeListener(new MyOnPageChangeListener());
        tab1_title.setOnClickListener(this);
        tab2_title.setOnClickListener(this);
        tab3_title.setOnClickListener(this);
    }

    private void initView(View view) {
        viewPager = (ViewPager) view.findViewById(R.id.viewpager);
        // The adapter uses the activity's support FragmentManager, not this fragment's child
        // manager.
        viewPager.setAdapter(new ViewPagerAdapter(getActivity().getSupportFragmentManager()));
        titleImg = (ImageView) view.findViewById(R.id.titleImg);
        tab1_title = (TextView) view.findViewById(R.id.tab1_title);
        tab2_title = (TextView) view.findViewById(R.id.tab2_title);
        tab3_title = (TextView) view.findViewById(R.id.tab3_title);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tab1_title:
                viewPager.setCurrentItem(0);
                break;
            case R.id.tab2_title:
                viewPager.setCurrentItem(1);
                break;
            case R.id.tab3_title:
                viewPager.setCurrentItem(2);
                break;
            default:
                break;
        }
    }

    class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageSelected(int position) {
        }

        @Override // 在滑动过程中触发
        public void onPageScrolled(int tabNum, float offset, int offsetPixels) {
            // The margin follows the finger: indicator 360 px, page 0 scrolled halfway (offset
            // 0.5) gives a leftMargin of 180 px.
            params.leftMargin = (int) (titleImg.getWidth() * (tabNum + offset));
            titleImg.setLayoutParams(params);
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }

    }
}
