/*
 * Tests of the level picker, opened by storing FragmentChoice 1 before launch. They cover the
 * category name, unlock count and coins, a looping pager of five-thumbnail pages with page dots, a
 * drawer that switches category, and starting only unlocked levels. page finds the page on screen,
 * and thumbnail reads which drawable an image there was made from, so lock states show up as
 * resource ids.
 */
package com.jalnetor.fragments;

import static com.jalnetor.activity.MainActivityTest.frames;
import static com.jalnetor.activity.MainActivityTest.launch;
import static com.jalnetor.activity.MainActivityTest.prefs;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;

import com.asksira.loopingviewpager.LoopingViewPager;
import com.jalnetor.activity.MainActivity;
import com.jalnetor.diff.GameLauncher;
import com.jalnetor.diff.R;
import com.rd.PageIndicatorView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FragmentLevelTest {

    private static MainActivity openLevels() throws Exception {
        prefs().edit().putInt("FragmentChoice", 1).commit();
        return launch();
    }

    private static String text(MainActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The page of five thumbnails on screen. */
    private static View page(MainActivity activity) {
        LoopingViewPager pager = activity.findViewById(R.id.viewpager);
        // The pager also holds neighbouring pages as children, including the end copies
        // LoopingPagerAdapter adds. Only the child whose left edge equals the scroll offset is on
        // screen, and a scroll stopped between pages throws.
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (pager.getChildAt(i).getLeft() == pager.getScrollX()) return pager.getChildAt(i);
        }
        throw new AssertionError("no page on screen");
    }

    private static int thumbnail(MainActivity activity, int id) {
        return shadowOf(page(activity).findViewById(id).getBackground()).getCreatedFromResId();
    }

    private static void next(MainActivity activity) {
        activity.findViewById(R.id.level_nextBtn).performClick();
        // 40 frames advance 640 ms, which lets the page scroll finish.
        frames(activity, 40);
    }

    @Test
    public void showsTheCategoryItsUnlockedLevelsAndCoins() throws Exception {
        prefs().edit().putInt("Category", 1).putInt("Birds", 4).commit();
        MainActivity activity = openLevels();
        assertEquals("Bird", text(activity, R.id.level_name));
        // A stored 4 reads as five unlocked levels, so levels 1 to 5 on the first page are open,
        // while level 6, the first on page two, shows its lock drawable.
        assertEquals("Unlock 5/15", text(activity, R.id.level_count));
        assertEquals("100", text(activity, R.id.level_coins));
        assertEquals(R.drawable.bird_1_diff3, thumbnail(activity, R.id.img1));
        assertEquals(R.drawable.bird_5_diff3, thumbnail(activity, R.id.img5));
        next(activity);
        assertEquals(R.drawable.bird_1_diff4_lock, thumbnail(activity, R.id.img1));
    }

    @Test
    public void nextButtonTurnsThePagesInALoopAndTheDotsFollow() throws Exception {
        MainActivity activity = openLevels();
        PageIndicatorView dots = activity.findViewById(R.id.indicator);
        // From page 0, three presses go to pages 1, 2 and back to 0, and the dots follow. With no
        // unlocks stored, only level 1 is open, so pages 1 and 2 start with lock drawables.
        for (int page : new int[] {1, 2, 0}) {
            next(activity);
            assertEquals(page, dots.getSelection());
            assertEquals(new int[] {R.drawable.monu_1_diff3_t, R.drawable.monu_1_diff4_tlock, R.drawable.monu_1_diff5_tlock}[page],
                    thumbnail(activity, R.id.img1));
        }
    }

    @Test
    public void drawerSwitchesTheCategoryAndCloses() throws Exception {
        prefs().edit().putInt("Mises", 15).putInt("balance_coin", 150).commit();
        MainActivity activity = openLevels();
        DrawerLayout drawer = activity.findViewById(R.id.drawerlayout);
        activity.findViewById(R.id.option_ids).performClick();
        frames(activity, 40);
        assertTrue(drawer.isDrawerOpen(Gravity.LEFT));
        activity.findViewById(R.id.menu_mises).performClick();
        frames(activity, 40);
        assertFalse(drawer.isDrawerOpen(Gravity.LEFT));
        assertEquals(4, prefs().getInt("Category", -1));
        assertEquals("Mises", text(activity, R.id.level_name));
        // A stored 15 reads 15/15, while the Bird test's stored 4 read 5/15.
        assertEquals("Unlock 15/15", text(activity, R.id.level_count));
        assertEquals("150", text(activity, R.id.level_coins));
        assertEquals(R.drawable.mises_1_diff3, thumbnail(activity, R.id.img1));

        activity.findViewById(R.id.option_ids).performClick();
        frames(activity, 40);
        // close_menu shuts the drawer without changing the category.
        activity.findViewById(R.id.close_menu).performClick();
        frames(activity, 40);
        assertFalse(drawer.isDrawerOpen(Gravity.LEFT));
        assertEquals(4, prefs().getInt("Category", -1));
    }

    @Test
    public void tappingAnUnlockedLevelStartsItAndALockedOneDoesNothing() throws Exception {
        // A stored 7 opens levels 1 to 8; on page two, img3 is level 8 and img4 is level 9. The
        // locked tap starts nothing and leaves CurrentLevel unset. The open one stores its index
        // 7, starts GameLauncher and finishes the picker.
        prefs().edit().putInt("Monuments", 7).commit();
        MainActivity activity = openLevels();
        next(activity);
        page(activity).findViewById(R.id.img4).performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals(-1, prefs().getInt("CurrentLevel", -1));

        page(activity).findViewById(R.id.img3).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(GameLauncher.class.getName(), started.getComponent().getClassName());
        assertEquals(7, prefs().getInt("CurrentLevel", -1));
        assertTrue(activity.isFinishing());
    }
}
