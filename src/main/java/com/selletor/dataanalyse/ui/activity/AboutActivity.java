/*
 * Shows the app name and the installed versionName on one screen, filled once in onCreate after
 * the layout is inflated.
 */
package com.selletor.dataanalyse.ui.activity;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.TextView;

import com.selletor.dataanalyse.R;

/**
 * 关于
 */
public class AboutActivity extends Activity {

    private TextView tv_about;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        initView();
        initData();
    }

    private void initView() {
        tv_about = (TextView) findViewById(R.id.tv_about);
    }

    private void initData() {
        String versionName;
        try {
            versionName = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            versionName = "";
        }
        tv_about.setText(getString(R.string.app_name) + "\n版本: " + versionName);
    }
}
