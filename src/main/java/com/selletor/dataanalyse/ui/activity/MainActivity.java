/*
 * Hosts two fragments inside a DrawerLayout: the content frame gets MainFragment and the
 * start-side drawer frame gets MenuFragment, added in one transaction only on a fresh start.
 * closeMenu lets other code shut the drawer.
 */
package com.selletor.dataanalyse.ui.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;

import com.selletor.dataanalyse.R;
import com.selletor.dataanalyse.ui.fragment.MainFragment;
import com.selletor.dataanalyse.ui.fragment.MenuFragment;

/**
 * 主界面:内容区放 MainFragment,左侧滑栏放 MenuFragment
 */
public class MainActivity extends FragmentActivity {

    private DrawerLayout drawer_layout;// 侧滑布局

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        initView();
        // 重建时 FragmentManager 会自己恢复两个 Fragment
        if (savedInstanceState == null) {
            initData();
        }
    }

    private void initView() {
        drawer_layout = (DrawerLayout) findViewById(R.id.drawer_layout);
    }

    /**
     * Both fragments go in one commit so they appear together; running this on recreation would
     * stack a second copy over each restored fragment.
     */
    private void initData() {
        getSupportFragmentManager().beginTransaction()
                .add(R.id.fl_content, new MainFragment())
                .add(R.id.fl_menu, new MenuFragment())
                .commit();
    }

    /**
     * 关闭侧滑栏
     */
    public void closeMenu() {
        drawer_layout.closeDrawer(GravityCompat.START);
    }
}
