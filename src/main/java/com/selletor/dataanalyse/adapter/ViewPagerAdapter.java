/*
 * Supplies the main screen's three pages by index: 0 is IntegerFragment, 1 is HttpConvertFragment,
 * and any other index a MenuFragment.
 */
package com.selletor.dataanalyse.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.selletor.dataanalyse.ui.fragment.HttpConvertFragment;
import com.selletor.dataanalyse.ui.fragment.IntegerFragment;
import com.selletor.dataanalyse.ui.fragment.MenuFragment;

/**
 * 主界面的三个页面,顺序与 MainFragment 的三个标题一致
 */
public class ViewPagerAdapter extends FragmentPagerAdapter {

    public ViewPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 0:
                return new IntegerFragment();
            case 1:
                return new HttpConvertFragment();
            // default also catches index 2, the last page; getCount must stay in step with these
            // cases, because a fourth index would get another MenuFragment.
            default:
                return new MenuFragment();
        }
    }

    @Override
    public int getCount() {
        return 3;
    }
}
