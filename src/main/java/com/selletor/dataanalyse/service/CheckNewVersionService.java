/*
 * Runs a one-shot update check on the IntentService worker thread: it downloads the JSON at the
 * update_url string resource, compares its versionCode with the installed package's, and either
 * opens the JSON's url in a viewer or reports that the app is current. Every outcome, including
 * any exception from the network, the JSON parsing or a missing key, ends in a toast, which
 * showToast posts to the main thread.
 */
package com.selletor.dataanalyse.service;

import android.app.IntentService;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.selletor.dataanalyse.R;
import com.selletor.dataanalyse.utils.TipsUtils;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 检测新版本:在后台线程读取更新服务器上的最新版本,有新版本就打开下载地址,做完自行停止
 */
public class CheckNewVersionService extends IntentService {

    public CheckNewVersionService() {
        super("CheckNewVersionService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        try {
            JSONObject json = new JSONObject(readUrl(getString(R.string.update_url)));
            int versionCode = getPackageManager().getPackageInfo(getPackageName(), 0).versionCode;
            // Only a strictly greater code counts as new; an equal one, such as server 1 against
            // installed 1, falls to the up-to-date branch.
            if (json.getInt("versionCode") > versionCode) {
                showToast("发现新版本" + json.getString("versionName"));
                Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse(json.getString("url")));
                // Starting an activity from a Service context needs FLAG_ACTIVITY_NEW_TASK, or
                // startActivity throws.
                view.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(view);
            } else {
                showToast("当前已是最新版本");
            }
        } catch (Exception e) {
            showToast("检测新版本失败");
        }
    }

    private String readUrl(String url) throws Exception {
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        // Both timeouts cap their phase at five seconds, so a silent server ends in the failure
        // toast instead of holding the worker thread.
        conn.setConnectTimeout(5000);
        conn.setReadTimeout(5000);
        try {
            InputStream in = conn.getInputStream();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[1024];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            // The body is read as UTF-8 whatever the response headers say.
            return out.toString("UTF-8");
        } finally {
            conn.disconnect();
        }
    }

    // Toast 要在主线程显示
    private void showToast(final String text) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                TipsUtils.showToast(getApplicationContext(), text);
            }
        });
    }
}
