/*
 * A base-conversion calculator for whole numbers. The digit buttons append to et_show, and its
 * TextWatcher reconverts on every change. convertData parses the text with BigInteger in the radix
 * of sliderNumber and writes it out in the radix of sliderNumber_out. Moving either slider also
 * reconverts and updates its radix label. A tap on the result shows a hint unless a long press has
 * already occurred. The touch handling keeps parent views from taking over gestures on the result
 * text so it can be selected.
 */
package com.selletor.dataanalyse.ui.fragment;

import android.annotation.SuppressLint;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.selletor.dataanalyse.R;
import com.selletor.dataanalyse.ui.view.Slider;
import com.selletor.dataanalyse.utils.TipsUtils;

import java.math.BigInteger;

/**
 * 整数计算的UI 界面
 *
 */
public class IntegerFragment extends Fragment implements View.OnClickListener {

    /**
     * Digit buttons 0–9 and a–f have no case of their own; the default branch of onClick appends
     * their trimmed label.
     */
    private Button bt_0;
    private Button bt_1;
    private Button bt_2;
    private Button bt_3;
    private Button bt_4;
    private Button bt_5;
    private Button bt_6;
    private Button bt_7;
    private Button bt_8;
    private Button bt_9;
    private Button bt_a;
    private Button bt_b;
    private Button bt_c;
    private Button bt_d;
    private Button bt_e;
    private Button bt_f;

    private Button bt_clear;
    private Button bt_delete;
    private Button bt_copy;
    /**
     * The "equals" button; it just reruns convertData, since the watcher already converts on each
     * edit.
     */
    private Button bt_denyu;

    private EditText et_show;
    private TextView tv_out_show;

    /**
     * Input radix; sliderNumber_out holds the output radix, and convertData reads both on each
     * call.
     */
    private Slider sliderNumber;
    private Slider sliderNumber_out;
    private TextView tv_sliderNumber_in;
    private TextView tv_sliderNumber_out;
    /**
     * Set by a long press on the result; the shown code only ever sets it to true, so after the
     * first long press later taps show no hint.
     */
    private boolean userIsLongClick;

    @SuppressLint("InflateParams")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_integer, null);
        initView(view);
        initData();
        initEvent();
        return view;
    }

    private void initData() {
        // 设置默认值
        sliderNumber.setValue(10);
        sliderNumber_out.setValue(2);
    }

    private void initEvent() {
        bt_0.setOnClickListener(this);
        bt_1.setOnClickListener(this);
        bt_2.setOnClickListener(this);
        bt_3.setOnClickListener(this);
        bt_4.setOnClickListener(this);
        bt_5.setOnClickListener(this);
        bt_6.setOnClickListener(this);
        bt_7.setOnClickListener(this);
        bt_8.setOnClickListener(this);
        bt_9.setOnClickListener(this);
        bt_a.setOnClickListener(this);
        bt_b.setOnClickListener(this);
        bt_c.setOnClickListener(this);
        bt_d.setOnClickListener(this);
        bt_e.setOnClickListener(this);
        bt_f.setOnClickListener(this);

        bt_denyu.setOnClickListener(this);
        bt_clear.setOnClickListener(this);
        bt_delete.setOnClickListener(this);
        bt_copy.setOnClickListener(this);
        tv_out_show.setOnClickListener(this);
        sliderNumber.setOnValueChangedListener(onValueChangedListenerSliderNumber);
        sliderNumber_out.setOnValueChangedListener(onValueChangedListenerSliderNumberOut);
        et_show.addTextChangedListener(watcher);

        // 给tv添加长按事件
        tv_out_show.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Returning false leaves the long press unconsumed, so the following click still
                // reaches onClick, which now sees the flag and skips the hint.
                userIsLongClick = true;
                return false;
            }
        });
        tv_out_show.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int action = event.getAction();
                if (v instanceof TextView) {
                    // Stops parent views from intercepting the gesture while the result text is
                    // being touched, e.g. during text selection.
                    v.getParent().requestDisallowInterceptTouchEvent(true);
                }
                if (action == MotionEvent.ACTION_UP) {
                    // On finger up the parents may intercept again.
                    v.getParent().requestDisallowInterceptTouchEvent(false);
                }
                // Returning false lets the normal click and long-click handling still run.
                return false;
            }
        });
    }

    /**
     * Every text change, including programmatic setText from the buttons, triggers a conversion,
     * so the result tracks the input live.
     */
    TextWatcher watcher = new TextWatcher() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            String input = s.toString().trim();
            convertData(input);
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    /**
     * Reconverts the current text and updates the input radix label with the reported value.
     */
    private Slider.OnValueChangedListener onValueChangedListenerSliderNumber = new Slider.OnValueChangedListener() {

        @Override
        public void onValueChanged(int value) {
            String input = et_show.getText().toString().trim();
            convertData(input);
            tv_sliderNumber_in.setText("转换前:" + value + "进制");
        }
    };

    /**
     * Same as the input listener, but for the output radix label.
     */
    private Slider.OnValueChangedListener onValueChangedListenerSliderNumberOut = new Slider.OnValueChangedListener() {

        @Override
        public void onValueChanged(int value) {
            String input = et_show.getText().toString().trim();
            convertData(input);
            tv_sliderNumber_out.setText("转换后:" + value + "进制");
        }
    };

    /**
     * 转换数数据
     *
     * @param input
     */
    private void convertData(String input) {
        // Empty input leaves the previous result on screen, which is why bt_clear clears
        // tv_out_show itself.
        if (input.length() > 0) {
            // Example: "ff" with input radix 16 gives 255, written in radix 2 as "11111111".
            try {
                // 获取要输出的进制的BigInteger,在转换成对应的要输出的进制
                String out = new BigInteger(input, sliderNumber.getValue())
                        .toString(sliderNumber_out.getValue());
                tv_out_show.setText(out);
            } catch (Exception e) {
                // Reached when the text holds a digit invalid for the input radix, e.g. "2" in
                // radix 2, or when BigInteger rejects the radix.
                tv_out_show.setText("进制转换类型错误");
            }
        }
    }

    /**
     * 初始化View
     *
     * @param view
     */
    private void initView(View view) {
        bt_0 = (Button) view.findViewById(R.id.bt_0);
        bt_1 = (Button) view.findViewById(R.id.bt_1);
        bt_2 = (Button) view.findViewById(R.id.bt_2);
        bt_3 = (Button) view.findViewById(R.id.bt_3);
        bt_4 = (Button) view.findViewById(R.id.bt_4);
        bt_5 = (Button) view.findViewById(R.id.bt_5);
        bt_6 = (Button) view.findViewById(R.id.bt_6);
        bt_7 = (Button) view.findViewById(R.id.bt_7);
        bt_8 = (Button) view.findViewById(R.id.bt_8);
        bt_9 = (Button) view.findViewById(R.id.bt_9);
        bt_a = (Button) view.findViewById(R.id.bt_a);
        bt_b = (Button) view.findViewById(R.id.bt_b);
        bt_c = (Button) view.findViewById(R.id.bt_c);
        bt_d = (Button) view.findViewById(R.id.bt_d);
        bt_e = (Button) view.findViewById(R.id.bt_e);
        bt_f = (Button) view.findViewById(R.id.bt_f);
        bt_clear = (Button) view.findViewById(R.id.bt_clear);
        bt_delete = (Button) view.findViewById(R.id.bt_delete);
        bt_copy = (Button) view.findViewById(R.id.bt_copy);
        bt_denyu = (Button) view.findViewById(R.id.bt_denyu);
        et_show = (EditText) view.findViewById(R.id.et_show);
        tv_out_show = (TextView) view.findViewById(R.id.tv_out_show);
        sliderNumber = (Slider) view.findViewById(R.id.sliderNumber);
        sliderNumber_out = (Slider) view.findViewById(R.id.sliderNumber_out);
        tv_sliderNumber_in = (TextView) view.findViewById(R.id.tv_sliderNumber_in);
        tv_sliderNumber_out = (TextView) view.findViewById(R.id.tv_sliderNumber_out);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_out_show:
                if (!userIsLongClick) {
                    TipsUtils.showToast(getActivity(), "长按文本可选择复制");
                }
                break;
            case R.id.bt_clear:// 清空
                // Setting empty text fires the watcher, but convertData ignores empty input, so
                // the output is cleared here explicitly.
                et_show.setText("");
                tv_out_show.setText("");
                break;
            case R.id.bt_delete://删除一个字符
                // The text is trimmed before the last character is removed; setText then fires the
                // watcher, which reconverts.
                String text = et_show.getText().toString().trim();
                if (text.length() > 0) {
                    text = text.substring(0, text.length() - 1);
                }
                et_show.setText(text);
                break;
            case R.id.bt_copy://复制
                try {
                    ClipboardManager cm = (ClipboardManager) getActivity().
                            getSystemService(Context.CLIPBOARD_SERVICE);
                    // Copies the untrimmed result text; any exception ends in the failure toast.
                    cm.setText(tv_out_show.getText().toString());
                    TipsUtils.showToast(getActivity(), "成功复制到系统粘贴板");
                } catch (Exception e) {
                    TipsUtils.showToast(getActivity(), "复制失败!");
                }
                break;
            case R.id.bt_denyu://  等于
                String input = et_show.getText().toString().trim();
                convertData(input);
                break;
            default:// 数字
                // Any other Button counts as a digit key; its label is appended to the untrimmed
                // field text, and the watcher converts the result.
                if (v instanceof Button) {
                    String s = ((Button) v).getText().toString().trim();
                    et_show.setText(et_show.getText().toString() + s);
                }
                break;
        }
    }


}
