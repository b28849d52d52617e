/*
 * Covers the five rows of the side menu, clicked by position on the list inside the drawer frame,
 * and what they start, read back from Robolectric's record of started activities and services.
 * setUp opens the drawer first so that closing can be checked. The last test drives the feedback
 * screen on its own.
 */
package com.selletor.dataanalyse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.selletor.dataanalyse.service.CheckNewVersionService;
import com.selletor.dataanalyse.ui.activity.AboutActivity;
import com.selletor.dataanalyse.ui.activity.FeedBackActivity;
import com.selletor.dataanalyse.ui.activity.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The side menu's rows, and the feedback and about screens they open. */
@RunWith(RobolectricTestRunner.class)
public class MenuFragmentTest {

    private MainActivity activity;
    private DrawerLayout drawer;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        drawer = activity.findViewById(R.id.drawer_layout);
        drawer.openDrawer(GravityCompat.START, false);
    }

    private void clickRow(int position) {
        // MenuFragment also serves as a pager page, so the search is scoped to fl_menu to reach
        // the drawer's list.
        ListView list = activity.findViewById(R.id.fl_menu).findViewById(R.id.lv_menu_list);
        // performItemClick needs a row view; one is built from the adapter because the list may
        // not have laid that row out.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
    }

    private Intent nextStarted() {
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void feedbackRowOpensFeedBack() {
        clickRow(0);
        assertEquals(FeedBackActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void versionRowStartsCheckAndClosesDrawer() {
        clickRow(1);
        // Row 1 toasts a checking notice and starts CheckNewVersionService.
        assertEquals("正在检测是否有新版本...", ShadowToast.getTextOfLatestToast());
        assertEquals(CheckNewVersionService.class.getName(),
                shadowOf(activity).getNextStartedService().getComponent().getClassName());
        // Row 1 also closes the drawer; settle runs the closing animation to its end.
        MainActivityTest.settle(drawer);
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
    }

    @Test
    public void recommendRowReachesOfferWall() {
        clickRow(2);
        // Row 2 calls the offer wall, which answers with a toast saying it is unavailable.
        assertEquals("应用推荐暂不可用", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aboutRowOpensAboutWithVersion() {
        clickRow(3);
        Intent intent = nextStarted();
        assertEquals(AboutActivity.class.getName(), intent.getComponent().getClassName());
        // The about screen is built from the recorded intent, and its text must contain the
        // installed version name, which includes 1.0.
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class, intent).setup().get();
        assertTrue(((TextView) about.findViewById(R.id.tv_about)).getText().toString().contains("1.0"));
    }

    @Test
    public void exitRowFinishes() {
        clickRow(4);
        // Row 4 finishes MainActivity.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void feedbackNeedsTextThenMailsIt() {
        FeedBackActivity feedback = Robolectric.buildActivity(FeedBackActivity.class).setup().get();
        feedback.findViewById(R.id.bt_send).performClick();
        // Idling lets the snackbar appear before its text view is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("请输入您的意见", ((TextView) feedback.findViewById(android.support.design.R.id.snackbar_text)).getText().toString());
        // Blank input must start nothing.
        assertNull(shadowOf(feedback).getNextStartedActivity());

        ((TextView) feedback.findViewById(R.id.et_feedback)).setText("很好用");
        feedback.findViewById(R.id.bt_send).performClick();
        Intent mail = shadowOf(feedback).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto", mail.getData().getScheme());
        assertEquals("很好用", mail.getStringExtra(Intent.EXTRA_TEXT));
        // A successful send starts the mail intent and finishes the feedback screen.
        assertTrue(feedback.isFinishing());
    }
}
