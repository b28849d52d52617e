/*
 * Collects feedback text and hands it to an email app: the send button rejects blank input with a
 * snackbar, otherwise builds a mailto intent to the feedback_email resource with the app name in
 * the subject and the text as body, starts it and closes this screen.
 */
package com.selletor.dataanalyse.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.selletor.dataanalyse.R;
import com.selletor.dataanalyse.utils.TipsUtils;

/**
 * 意见反馈:把意见交给邮件应用发送
 */
public class FeedBackActivity extends Activity {

    private EditText et_feedback;
    private Button bt_send;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);
        initView();
        initEvent();
    }

    private void initView() {
        et_feedback = (EditText) findViewById(R.id.et_feedback);
        bt_send = (Button) findViewById(R.id.bt_send);
    }

    private void initEvent() {
        bt_send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String text = et_feedback.getText().toString().trim();
                // The text is trimmed first, so input of only spaces counts as empty and nothing
                // is sent.
                if (text.length() == 0) {
                    TipsUtils.showSnackBar(FeedBackActivity.this, "请输入您的意见");
                    return;
                }
                Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + getString(R.string.feedback_email)));
                intent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name) + "意见反馈");
                intent.putExtra(Intent.EXTRA_TEXT, text);
                startActivity(intent);
                // finish() runs right after startActivity, so returning from the mail app skips
                // this screen; if no app handles mailto, startActivity throws before finish is
                // reached.
                finish();
            }
        });
    }
}
