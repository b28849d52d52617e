/*
 * Drives the link converter page inside MainActivity: setUp switches to the second tab, convert
 * types into et_input and taps tv_encrypt, and the assertions read the output rows. The tests
 * cover the four output forms, decoding a link back, falling back on a broken link, the charset
 * dialog with its GBK choice, empty input and a copy button.
 */
package com.selletor.dataanalyse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.selletor.dataanalyse.ui.activity.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The second tab, the download-link converter. */
@RunWith(RobolectricTestRunner.class)
public class HttpConvertFragmentTest {

    private static final String URL = "http://example.com/a.zip";
    /**
     * The expected thunder form of URL under the default UTF-8 charset, also reused as input.
     */
    private static final String THUNDER = "thunder://QUFodHRwOi8vZXhhbXBsZS5jb20vYS56aXBaWg==";

    private Activity activity;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Selects the converter page before any test looks up its views.
        activity.findViewById(R.id.tab2_title).performClick();
    }

    private void convert(String input) {
        ((TextView) activity.findViewById(R.id.et_input)).setText(input);
        activity.findViewById(R.id.tv_encrypt).performClick();
        // Idling lets work posted to the main thread finish before the views are read.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private AlertDialog openCharsetList() {
        activity.findViewById(R.id.tv_charset).performClick();
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void addressGivesTheFourForms() {
        convert(URL);
        assertEquals(THUNDER, text(R.id.tv_output_thunder));
        assertEquals("flashget://W0ZMQVNIR0VUXWh0dHA6Ly9leGFtcGxlLmNvbS9hLnppcFtGTEFTSEdFVF0=", text(R.id.tv_output_flashget));
        assertEquals("qqdl://aHR0cDovL2V4YW1wbGUuY29tL2Euemlw", text(R.id.tv_output_qqdl));
        assertEquals(URL, text(R.id.tv_output_http));
        // Child 2 of ll_out is a row that stays invisible until a conversion succeeds, as the
        // empty-input test checks.
        assertEquals(View.VISIBLE, ((LinearLayout) activity.findViewById(R.id.ll_out)).getChildAt(2).getVisibility());
    }

    @Test
    public void linksDecodeBackAndBrokenOnesAreUsedAsTyped() {
        convert(THUNDER);
        assertEquals(URL, text(R.id.tv_output_http));
        assertEquals("qqdl://aHR0cDovL2V4YW1wbGUuY29tL2Euemlw", text(R.id.tv_output_qqdl));
        // The test expects this input unchanged in the http row, through the catch in
        // URLConvertToHttp.
        convert("thunder://!!");
        assertEquals("thunder://!!", text(R.id.tv_output_http));
    }

    @Test
    public void charsetListPicksGbkOrCancels() {
        AlertDialog dialog = openCharsetList();
        // Cancel must close the dialog and leave the charset label at UTF-8.
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        assertFalse(dialog.isShowing());
        assertEquals("字符编码: UTF-8", text(R.id.tv_charset));

        dialog = openCharsetList();
        ListView list = dialog.getListView();
        // Item 2 of the charset list is expected to be GBK; clicking it applies that charset and
        // closes the dialog.
        list.performItemClick(list.getAdapter().getView(2, null, list), 2, 2);
        assertFalse(dialog.isShowing());
        assertEquals("字符编码: GBK", text(R.id.tv_charset));

        String address = "http://例子.com/文件.zip";
        convert(address);
        // Under GBK the Chinese characters turn into different bytes, so the qqdl form differs
        // from the UTF-8 one; feeding the thunder output back in must still restore the address.
        assertEquals("qqdl://aHR0cDovL8D919MuY29tL87EvP4uemlw", text(R.id.tv_output_qqdl));
        convert(text(R.id.tv_output_thunder));
        assertEquals(address, text(R.id.tv_output_http));
    }

    @Test
    public void emptyInputShowsSnackbarAndKeepsRowsHidden() {
        convert("");
        assertEquals("请输入要转换的网址链接", text(android.support.design.R.id.snackbar_text));
        // Empty input shows the prompt snackbar and leaves the row invisible, not gone.
        assertEquals(View.INVISIBLE, ((LinearLayout) activity.findViewById(R.id.ll_out)).getChildAt(2).getVisibility());
    }

    @Test
    public void copyButtonPutsItsRowOnClipboard() {
        convert(URL);
        activity.findViewById(R.id.tv_copy_thunder).performClick();
        ClipboardManager cm = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        // The copy button beside the thunder row puts exactly that row's text on the clipboard.
        assertEquals(THUNDER, cm.getText().toString());
    }
}
