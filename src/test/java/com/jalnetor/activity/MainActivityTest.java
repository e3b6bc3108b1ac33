/*
 * Robolectric tests of MainActivity's screen flow, plus helpers the other test classes import
 * statically. launch starts the activity from the package's launcher intent. idle and frames move
 * the main looper's clock forward. current runs pending work and returns the fragment in
 * R.id.container, and adsShown counts ad displays in the log. The tests cover the splash delay,
 * the one-launch FragmentChoice preference, back navigation with its ads, and the exit dialog.
 */
package com.jalnetor.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.jalnetor.diff.R;
import com.jalnetor.fragments.FragmentCategory;
import com.jalnetor.fragments.FragmentHome;
import com.jalnetor.fragments.FragmentLevel;
import com.jalnetor.fragments.FragmentSplash;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    public static SharedPreferences prefs() {
        // Tests seed keys such as FragmentChoice, Category and balance_coin here before a launch,
        // and read them back afterwards.
        return RuntimeEnvironment.getApplication().getSharedPreferences(MainActivity.MyPREFERENCES, Context.MODE_PRIVATE);
    }

    /** Starts the app as its launcher icon does. */
    public static MainActivity launch() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // The activity class comes from the manifest's launcher entry. The cast throws
        // ClassCastException if that entry is not a MainActivity, and setup() takes the activity
        // through create, start and resume.
        return (MainActivity) Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(android.app.Activity.class), launch).setup().get();
    }

    public static void idle(long millis) {
        // Runs every task due within millis of the current clock, so a delayed post fires once the
        // summed idles reach its delay; idle(0) runs only what is due now.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Draws the screen frame by frame, as the device does, which runs scrolls and view animations on. */
    public static void frames(MainActivity activity, int count) {
        View root = activity.getWindow().getDecorView();
        // Bitmap.createBitmap rejects a zero width or height, so the decor view must already be
        // laid out.
        Canvas canvas = new Canvas(Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888));
        for (int i = 0; i < count; i++) {
            // Each pass moves the clock 16 ms, about one frame at 60 per second, before drawing;
            // 40 passes cover 640 ms.
            idle(16);
            root.draw(canvas);
        }
    }

    public static Fragment current(MainActivity activity) {
        // Idling first commits pending fragment transactions, so the lookup does not return the
        // screen being replaced.
        shadowOf(Looper.getMainLooper()).idle();
        return activity.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    /** How many interstitials the ad stand-in has shown so far. */
    public static long adsShown() {
        // The log keeps earlier displays, so callers compare a count taken before an action with
        // one taken after it.
        return ShadowLog.getLogsForTag("INMOBI").stream().filter(log -> log.msg.equals("onAdDisplayed")).count();
    }

    private static String texts(View view) {
        StringBuilder out = new StringBuilder();
        if (view.getVisibility() != View.VISIBLE) {
            return "";
        } else if (view instanceof TextView) {
            out.append('[').append(((TextView) view).getText()).append(']');
        } else if (view.getContentDescription() != null) {
            out.append('[').append(view.getContentDescription()).append(']');
        }
        // Leaf views end the loop at once. Output is depth-first, so a visible layout holding a
        // TextView "Play" and an image described as "Categories" yields "[Play][Categories]".
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            out.append(texts(((ViewGroup) view).getChildAt(i)));
        }
        return out.toString();
    }

    @Test
    public void launcherShowsHomeAfterSplash() throws Exception {
        MainActivity activity = launch();
        assertTrue(current(activity) instanceof FragmentSplash);
        // Seeing the splash at 2900 ms and home at 3000 ms pins the switch to a delay between the
        // two.
        idle(2900);
        assertTrue(current(activity) instanceof FragmentSplash);
        idle(100);
        assertTrue(current(activity) instanceof FragmentHome);
        assertTrue(activity.findViewById(R.id.play_button).isShown());
        assertTrue(activity.findViewById(R.id.category_btn).isShown());
        System.out.println("Screen: " + current(activity).getClass().getSimpleName() + " " + texts(activity.findViewById(R.id.container)));
    }

    @Test
    public void storedLevelChoiceOpensLevelPickerForOneLaunch() throws Exception {
        prefs().edit().putInt("FragmentChoice", 1).commit();
        assertTrue(current(launch()) instanceof FragmentLevel);
        // The app resets the choice to 0, so the second launch starts at the splash again.
        assertEquals(0, prefs().getInt("FragmentChoice", -1));
        assertTrue(current(launch()) instanceof FragmentSplash);
    }

    @Test
    public void backFromLevelPickerOrCategoriesGoesHomeWithAnAd() throws Exception {
        prefs().edit().putInt("FragmentChoice", 1).commit();
        MainActivity activity = launch();
        long ads = adsShown();
        activity.onBackPressed();
        assertTrue(current(activity) instanceof FragmentHome);
        assertEquals(ads + 1, adsShown());

        activity.findViewById(R.id.category_btn).performClick();
        assertTrue(current(activity) instanceof FragmentCategory);
        activity.onBackPressed();
        assertTrue(current(activity) instanceof FragmentHome);
        assertFalse(activity.isFinishing());

        // A new MainActivity brings a new interstitial: the level picker loads it, and back shows it.
        prefs().edit().putInt("FragmentChoice", 1).commit();
        activity = launch();
        ads = adsShown();
        activity.onBackPressed();
        assertEquals(ads + 1, adsShown());
    }

    @Test
    public void theSplashWaitsWhileTheAppIsAwayAndIsNotDoubledByATurn() throws Exception {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        idle(1000);
        controller.pause().stop();
        // The splash is visible for 1000 ms, then stopped for 3000 ms, and is still shown on
        // resume, so time spent stopped does not count toward its delay. After 1000 ms more,
        // recreating and idling 3000 ms ends on home with one fragment, not two.
        idle(3000);
        controller.restart().resume();
        assertTrue(current(controller.get()) instanceof FragmentSplash);
        idle(1000);
        controller.recreate();
        idle(3000);
        assertTrue(current(controller.get()) instanceof FragmentHome);
        assertEquals(1, controller.get().getSupportFragmentManager().getFragments().size());
    }

    @Test
    public void backFromHomeOrSplashAsksBeforeClosing() throws Exception {
        MainActivity activity = launch();
        activity.onBackPressed();
        AlertDialog exit = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Are you sure you want to close this app?", shadowOf(exit).getMessage());
        exit.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle(0);
        assertFalse(activity.isFinishing());

        // Idling 3000 ms reaches home, so back is checked there too. Cancelling the dialog keeps
        // the app open, as the negative button does, and only the positive button finishes it.
        idle(3000);
        activity.onBackPressed();
        ShadowAlertDialog.getLatestAlertDialog().cancel();
        idle(0);
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle(0);
        assertTrue(activity.isFinishing());
    }
}
