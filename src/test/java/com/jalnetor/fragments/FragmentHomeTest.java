/*
 * Tests of the home screen, reached by launching and idling past the 3000 ms splash. They check
 * that play opens the level picker and that each category button stores its index and opens that
 * category's levels. They also check that reopening the categories screen shows an ad.
 */
package com.jalnetor.fragments;

import static com.jalnetor.activity.MainActivityTest.adsShown;
import static com.jalnetor.activity.MainActivityTest.current;
import static com.jalnetor.activity.MainActivityTest.idle;
import static com.jalnetor.activity.MainActivityTest.launch;
import static com.jalnetor.activity.MainActivityTest.prefs;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.jalnetor.activity.MainActivity;
import com.jalnetor.diff.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FragmentHomeTest {

    private static MainActivity home() throws Exception {
        MainActivity activity = launch();
        idle(3000);
        return activity;
    }

    @Test
    public void playButtonOpensLevelPickerWhenItsBounceEnds() throws Exception {
        MainActivity activity = home();
        // current idles the looper after the click, so the button's pending work finishes before
        // the screen is read.
        activity.findViewById(R.id.play_button).performClick();
        assertTrue(current(activity) instanceof FragmentLevel);
    }

    @Test
    public void eachCategoryButtonSavesItsCategoryAndOpensItsLevels() throws Exception {
        // Button order matches the stored indices 0 to 4 and the names the picker shows, from
        // "Monument" to "Mises".
        int[] buttons = {R.id.setting_monument, R.id.setting_bird, R.id.setting_food, R.id.setting_animal, R.id.setting_mises};
        String[] names = {"Monument", "Bird", "Food", "Animal", "Mises"};
        MainActivity activity = home();
        for (int category = 0; category < 5; category++) {
            activity.findViewById(R.id.category_btn).performClick();
            assertTrue(current(activity) instanceof FragmentCategory);
            activity.findViewById(buttons[category]).performClick();
            assertTrue(current(activity) instanceof FragmentLevel);
            assertEquals(category, prefs().getInt("Category", -1));
            assertEquals(names[category], ((TextView) activity.findViewById(R.id.level_name)).getText().toString());
            // Back from the picker returns home, so each pass starts from the same screen.
            activity.onBackPressed();
            assertTrue(current(activity) instanceof FragmentHome);
        }
    }

    @Test
    public void categoryScreenOffersAnAd() throws Exception {
        MainActivity activity = home();
        activity.findViewById(R.id.category_btn).performClick();
        // The first visit and return run before counting, so the assertion covers a later opening,
        // which must show exactly one ad.
        current(activity);
        activity.onBackPressed();
        current(activity);
        long ads = adsShown();
        activity.findViewById(R.id.category_btn).performClick();
        assertTrue(current(activity) instanceof FragmentCategory);
        assertEquals(ads + 1, adsShown());
    }
}
