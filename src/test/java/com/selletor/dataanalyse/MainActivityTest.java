/*
 * Checks the main screen's tab titles and its drawer. Each tab click must move the pager to that
 * page and make a view id from that page findable under the pager; closeMenu must leave an open
 * drawer closed once its animation has run.
 */
package com.selletor.dataanalyse;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.view.GravityCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;

import com.selletor.dataanalyse.ui.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /** Lets the drawer's animation run until it settles (it never does by itself here). */
    static void settle(DrawerLayout drawer) {
        // 100 passes of 50 ms advance the clock five seconds, and computeScroll steps the drawer's
        // scroller after each advance.
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            drawer.computeScroll();
        }
    }

    @Test
    public void eachTabTitleShowsItsPage() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewPager pager = activity.findViewById(R.id.viewpager);
        int[] tabs = {R.id.tab1_title, R.id.tab2_title, R.id.tab3_title};
        int[] pageViews = {R.id.et_show, R.id.et_input, R.id.lv_menu_list};
        // The pager starts on page 0, so clicking from the last tab down makes every click change
        // the current item.
        for (int i : new int[]{2, 1, 0}) {
            activity.findViewById(tabs[i]).performClick();
            // Idling lets the pager attach the selected page's views before they are searched.
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(i, pager.getCurrentItem());
            assertNotNull(pager.findViewById(pageViews[i]));
        }
    }

    @Test
    public void closeMenuClosesTheOpenDrawer() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        DrawerLayout drawer = activity.findViewById(R.id.drawer_layout);
        // Passing false opens the drawer at once without animation, so the test starts from a
        // known open state.
        drawer.openDrawer(GravityCompat.START, false);
        activity.closeMenu();
        settle(drawer);
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
    }
}
