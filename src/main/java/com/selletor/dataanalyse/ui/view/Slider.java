/*
 * Maps a SeekBar's zero-based progress onto base values 2 to 16: progress 0 to 14 stands for 2 to
 * 16, and each accessor adds or subtracts MIN.
 */
package com.selletor.dataanalyse.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.SeekBar;

/**
 * 选择进制的滑块,取值 2 到 16
 */
public class Slider extends SeekBar {

    private static final int MIN = 2;
    private static final int MAX = 16;

    public Slider(Context context, AttributeSet attrs) {
        super(context, attrs);
        // setMax(14), so progress 0 reads as base 2 and progress 14 as base 16.
        setMax(MAX - MIN);
    }

    public void setValue(int value) {
        // SeekBar clamps progress to its range: setValue(20) asks for progress 18, which becomes
        // 14, read back as 16.
        setProgress(value - MIN);
    }

    public int getValue() {
        return getProgress() + MIN;
    }

    public void setOnValueChangedListener(final OnValueChangedListener listener) {
        setOnSeekBarChangeListener(new OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // fromUser is ignored, so setValue also notifies the listener; this call replaces
                // any SeekBar listener set earlier.
                listener.onValueChanged(progress + MIN);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
    }

    public interface OnValueChangedListener {
        void onValueChanged(int value);
    }
}
