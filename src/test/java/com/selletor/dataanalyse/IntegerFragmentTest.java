/*
 * Exercises the integer base converter on the first tab by clicking its digit keys and setting its
 * two Slider controls, then reading the input and output views. Keys 2, 5, 5 giving 11111111 show
 * that the page starts with a decimal input base and a binary output base.
 */
package com.selletor.dataanalyse;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.widget.TextView;

import com.selletor.dataanalyse.ui.activity.MainActivity;
import com.selletor.dataanalyse.ui.view.Slider;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The first tab, the integer base converter, driven by its keys and sliders. */
@RunWith(RobolectricTestRunner.class)
public class IntegerFragmentTest {

    private Activity activity;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.findViewById(R.id.tab1_title).performClick();
    }

    private void press(int... ids) {
        for (int id : ids) {
            activity.findViewById(id).performClick();
        }
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void keysConvertDecimalToBinary() {
        press(R.id.bt_2, R.id.bt_5, R.id.bt_5);
        // 255 is 2^8 - 1, so in base 2 it is eight ones.
        assertEquals("11111111", text(R.id.tv_out_show));
    }

    @Test
    public void outputBaseSliderConvertsAgainAndRelabels() {
        press(R.id.bt_2, R.id.bt_5, R.id.bt_5);
        ((Slider) activity.findViewById(R.id.sliderNumber_out)).setValue(16);
        assertEquals("ff", text(R.id.tv_out_show));
        assertEquals("转换后:16进制", text(R.id.tv_sliderNumber_out));
    }

    @Test
    public void digitTheInputBaseCannotHoldShowsError() {
        ((Slider) activity.findViewById(R.id.sliderNumber)).setValue(2);
        // Setting the input base to 2 relabels the input side at once.
        assertEquals("转换前:2进制", text(R.id.tv_sliderNumber_in));
        // 9 is not a base-2 digit, so the output shows the error text instead of a number.
        press(R.id.bt_1, R.id.bt_9);
        assertEquals("进制转换类型错误", text(R.id.tv_out_show));
    }

    @Test
    public void deleteDropsLastDigitAndClearEmptiesBoth() {
        // Delete drops the last digit, leaving 25, which converts to 11001, that is 16 + 8 + 1.
        press(R.id.bt_2, R.id.bt_5, R.id.bt_5, R.id.bt_delete);
        assertEquals("25", text(R.id.et_show));
        assertEquals("11001", text(R.id.tv_out_show));
        press(R.id.bt_clear);
        assertEquals("", text(R.id.et_show));
        assertEquals("", text(R.id.tv_out_show));
    }

    @Test
    public void copyPutsResultOnClipboard() {
        // 15 converts to 1111; copy puts the output text, not the input, on the clipboard and
        // confirms with a toast.
        press(R.id.bt_1, R.id.bt_5, R.id.bt_copy);
        ClipboardManager cm = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("1111", cm.getText().toString());
        assertEquals("成功复制到系统粘贴板", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void tapOnResultHintsLongPressUntilFirstLongPress() {
        press(R.id.tv_out_show);
        assertEquals("长按文本可选择复制", ShadowToast.getTextOfLatestToast());
        activity.findViewById(R.id.tv_out_show).performLongClick();
        press(R.id.tv_out_show);
        // Only the first tap shows the hint; after one long press the same tap shows nothing, so
        // the count stays at 1.
        assertEquals(1, ShadowToast.shownToastCount());
    }
}
