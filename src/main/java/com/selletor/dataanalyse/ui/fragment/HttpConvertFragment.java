/*
 * Converts a typed URL into four download-link forms and lets each result be copied to the
 * clipboard. onCreateView finds the views, sizes the input box and hides the outputs, then wires
 * the clicks. The tap on tv_encrypt checks the input and applies the selected charset to the
 * ToshibaDEUtils singleton. It then fills all four output views from that singleton's converters.
 * The charset dialog changes the encoding and currentEncodePostion, which a later conversion reads
 * back.
 */
package com.selletor.dataanalyse.ui.fragment;

import android.annotation.SuppressLint;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selletor.dataanalyse.R;
import com.selletor.dataanalyse.utils.TipsUtils;
import com.selletor.dataanalyse.utils.ToshibaDEUtils;

/**
 * 网络URL链接转换
 *
 */
public class HttpConvertFragment extends Fragment implements View.OnClickListener {

    private TextView tv_charset; //字符编码
    private TextView tv_encrypt; //URL转换按钮
    private EditText et_input;//要转换的URL网址

    private LinearLayout ll_out;//输出
    private TextView tv_output_qqdl; //转换成QQdl形式
    private TextView tv_output_flashget;//转换成flashget/快车 形式
    private TextView tv_output_thunder;//转换成迅雷链接形式
    private TextView tv_output_http;//转换成HTTP

    /**
     * Copy buttons; each one copies the trimmed text of its matching output view, not the raw
     * input.
     */
    private TextView tv_copy_thunder;
    private TextView tv_copy_flashget;
    private TextView tv_copy_qqdl;
    private TextView tv_copy_http;

    /**
     * Built once per fragment instance and reused if the view is recreated; it serves both as the
     * dialog list and as the lookup for the stored charset index.
     */
    private ArrayAdapter<String> mCharsetAdapter;

    /**
     * The order matters because only the selected index is kept: the default index 3 maps to
     * "UTF-8".
     */
    private String[] charsetArray = new String[]{
            "ISO-8859-1", "GB2312", "GBK", "UTF-8", "UTF-16", "UTF-16BE", "UTF-16LE", "US-ASCII"};

    // 当前编码的下标
    private int currentEncodePostion = 3;


    @SuppressLint("InflateParams")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflating with a null parent means the root's XML layout_ attributes are not applied,
        // which is what the lint suppression covers.
        View view = inflater.inflate(R.layout.fragment_httpconvert, null);
        // initView must run first, since initData and initEvent both use the views it finds.
        initView(view);
        initData();
        initEvent();
        return view;
    }

    private void initData() {
        // Outputs start hidden and only become visible after a successful conversion.
        showOutPutLayout(false);
        if (mCharsetAdapter == null) {
            mCharsetAdapter = new ArrayAdapter<String>(getActivity(), R.layout.item_dialog, charsetArray);
        }
        // The input box gets 30% of the screen height, e.g. 1920 px tall gives 576 px; the new
        // LinearLayout params assume et_input sits in a LinearLayout.
        int et_height = (int) (getResources().getDisplayMetrics().heightPixels * 0.30f);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, et_height);
        et_input.setLayoutParams(params);
    }

    private void showOutPutLayout(boolean show) {
        int childCount = ll_out.getChildCount();
        // Starts at index 2, so the first two children of ll_out are never toggled; with six
        // children, indices 2 to 5 change.
        for (int i = 2; i < childCount; i++) {
            if (show) {
                ll_out.getChildAt(i).setVisibility(View.VISIBLE);
            } else {
                // INVISIBLE keeps the children's space in the layout, so the area does not
                // collapse while hidden.
                ll_out.getChildAt(i).setVisibility(View.INVISIBLE);
            }
        }
    }

    private void initEvent() {
        tv_charset.setOnClickListener(this);
        tv_encrypt.setOnClickListener(this);

        tv_copy_thunder.setOnClickListener(this);
        tv_copy_flashget.setOnClickListener(this);
        tv_copy_qqdl.setOnClickListener(this);
        tv_copy_http.setOnClickListener(this);
    }

    private void initView(View view) {
        ll_out = (LinearLayout) view.findViewById(R.id.ll_out);
        et_input = (EditText) view.findViewById(R.id.et_input);
        tv_charset = (TextView) view.findViewById(R.id.tv_charset);
        tv_encrypt = (TextView) view.findViewById(R.id.tv_encrypt);
        tv_output_qqdl = (TextView) view.findViewById(R.id.tv_output_qqdl);
        tv_output_flashget = (TextView) view.findViewById(R.id.tv_output_flashget);
        tv_output_thunder = (TextView) view.findViewById(R.id.tv_output_thunder);
        tv_output_http = (TextView) view.findViewById(R.id.tv_output_http);

        tv_copy_thunder = (TextView) view.findViewById(R.id.tv_copy_thunder);
        tv_copy_flashget = (TextView) view.findViewById(R.id.tv_copy_flashget);
        tv_copy_qqdl = (TextView) view.findViewById(R.id.tv_copy_qqdl);
        tv_copy_http = (TextView) view.findViewById(R.id.tv_copy_http);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_charset:
                TipsUtils.showListDialog(getActivity(), "请选择编码类型", mCharsetAdapter, "取消", true, new View.OnClickListener() {
                            // The cancel callback does nothing of its own.
                            @Override
                            public void onClick(View v) {

                            }
                        }, new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                // Sets the label and the singleton's charset, then stores the
                                // position so the next conversion applies the same entry again.
                                String charset = mCharsetAdapter.getItem(position);
                                tv_charset.setText("字符编码: " + charset);
                                ToshibaDEUtils.getInstance().setCharsetEncode(charset.trim());
                                currentEncodePostion = position;
                            }
                        }
                );
                break;
            case R.id.tv_encrypt:
                String checkInputIsOk = checkInputIsOk();
                // A null result means the input was empty and the snackbar has already been shown.
                // Otherwise the charset is re-applied from the stored position before converting,
                // so the default UTF-8 is used even if the dialog was never opened.
                if (checkInputIsOk != null) {
                    // 需要设置字符编码
                    ToshibaDEUtils.getInstance().setCharsetEncode(mCharsetAdapter.getItem(currentEncodePostion));
                    tv_output_qqdl.setText(ToshibaDEUtils.getInstance().URLConvertToQQdl(checkInputIsOk));
                    tv_output_flashget.setText(ToshibaDEUtils.getInstance().URLConvertToFlashget(checkInputIsOk));
                    tv_output_thunder.setText(ToshibaDEUtils.getInstance().URLConvertToThunder(checkInputIsOk));
                    tv_output_http.setText(ToshibaDEUtils.getInstance().URLConvertToHttp(checkInputIsOk));
                    // Outputs are revealed only after all four views have been filled.
                    showOutPutLayout(true);
                }
                break;
            case R.id.tv_copy_qqdl:
                setTextToClipBoard(tv_output_qqdl.getText().toString().trim());
                break;
            case R.id.tv_copy_flashget:
                setTextToClipBoard(tv_output_flashget.getText().toString().trim());
                break;
            case R.id.tv_copy_thunder:
                setTextToClipBoard(tv_output_thunder.getText().toString().trim());
                break;
            case R.id.tv_copy_http:
                setTextToClipBoard(tv_output_http.getText().toString().trim());
                break;

            default:
                break;
        }
    }

    /**
     * Any exception while getting the clipboard service or setting the text is caught and reported
     * with a failure toast.
     */
    private void setTextToClipBoard(String text) {
        try {
            ClipboardManager cm = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
            cm.setText(text);
            TipsUtils.showToast(getActivity(), "成功复制到系统粘贴板");
        } catch (Exception e) {
            TipsUtils.showToast(getActivity(), "复制失败!");
        }
    }

    /**
     * Returns the input untrimmed, or null when it is empty. Only a zero-length string is
     * rejected, so input made only of spaces passes through.
     */
    private String checkInputIsOk() {
        String input = et_input.getText().toString();
        if (input.length() == 0) {
            TipsUtils.showSnackBar(getActivity(), "请输入要转换的网址链接");
            input = null;
        }
        return input;
    }
}
