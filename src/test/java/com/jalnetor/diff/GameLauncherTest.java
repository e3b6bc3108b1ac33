/*
 * Robolectric tests of the GameLauncher game activity, run with the Gpu shadow so libGDX can
 * create its surface and render frames on the test thread. open seeds the category and level,
 * builds the activity, brings up the surface and draws a first frame. Taps then reach gameView as
 * touch events, with points in the reference picture mapped to view coordinates. Results are read
 * from the counter TextViews, the life button's drawable, the end dialog's buttons and the stored
 * preferences.
 */
package com.jalnetor.diff;

import static com.jalnetor.activity.MainActivityTest.adsShown;
import static com.jalnetor.activity.MainActivityTest.prefs;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.ImageButton;
import android.widget.TextView;

import com.badlogic.gdx.math.Rectangle;
import com.jalnetor.activity.MainActivity;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = Gpu.class)
public class GameLauncherTest {
    /** A point of the pictures that no difference of any level covers, in the 688 x 543 picture. */
    private static final int[] BLANK = {222, 256};

    private static GameLauncher open(int category, int level) {
        prefs().edit().putInt("Category", category).putInt("CurrentLevel", level).commit();
        // ShadowMediaPlayer needs media info registered for a data source before that source can
        // be played, so the button sound's resource URI gets an entry first.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://com.jalnetor.diff/" + R.raw.button_sound),
                new ShadowMediaPlayer.MediaInfo());
        GameLauncher game = Robolectric.buildActivity(GameLauncher.class).setup().get();
        // The game is created once the surface has its size, so surface must come before the first
        // frame.
        Gpu.surface(game);
        Gpu.frame(game);
        return game;
    }

    /** The differences of a level, from its data file. */
    private static JSONArray differences(int category, int level) throws Exception {
        try (InputStream in = RuntimeEnvironment.getApplication().getAssets().open("levels/" + category + "/" + level + ".json")) {
            // This is the same path AssetsStore.load parses for the game. Each element of
            // data.diff gives a point x, y in the reference picture.
            return new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getJSONObject("data").getJSONArray("diff");
        }
    }

    /** Touches the screen at x, y (y down) for one frame. */
    private static void tap(GameLauncher game, float x, float y) {
        long now = SystemClock.uptimeMillis();
        // Down and up share one time and position, which makes a tap without movement. Each of the
        // two frames ends by running the UI thread's queued work, so the counters the game updates
        // are current afterwards.
        game.gameView.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        game.gameView.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0));
        Gpu.frame(game);
        Gpu.frame(game);
    }

    /** Touches a point given in the reference picture, in the upper or the lower picture. */
    private static void tapPicture(GameLauncher game, boolean upper, int x, int y) {
        Rectangle picture = upper ? game.gameScreen.upperBGRect : game.gameScreen.lowerBGRect;
        // The reference picture is 688 wide and 49% of 1108, or 542.92, high. For example, if
        // frustumWidth were 344, scaleX would be 0.5 and x = 222 would land 111 units right of
        // picture.x.
        float scaleX = GameScreen.frustumWidth / 688f, scaleY = (GameScreen.frustumHeight * 49 / 100) / (1108 * 49 / 100f);
        // picture.y + picture.height is the top edge in y-up world units. Going down y * scaleY
        // from it and subtracting the result from frustumHeight gives the view's y-down
        // coordinate, with view pixels taken as world units.
        tap(game, picture.x + x * scaleX, GameScreen.frustumHeight - (picture.y + picture.height - y * scaleY));
    }

    private static void tapDifference(GameLauncher game, boolean upper, JSONObject difference) throws Exception {
        tapPicture(game, upper, difference.getInt("x"), difference.getInt("y"));
    }

    private static void tapButton(GameLauncher game, Rectangle button) {
        tap(game, button.x + button.width / 2, GameScreen.frustumHeight - (button.y + button.height / 2));
    }

    private static void winAndWait(GameLauncher game, JSONArray differences) throws Exception {
        // Even indices go to the upper picture and odd ones to the lower. The 1100 ms is real
        // time; the retry test shows the end dialog ignoring taps until such a pause has passed.
        for (int i = 0; i < differences.length(); i++) tapDifference(game, i % 2 == 0, differences.getJSONObject(i));
        Thread.sleep(1100);
        Gpu.frame(game);
    }

    private static String text(GameLauncher game, int id) {
        return ((TextView) game.findViewById(id)).getText().toString();
    }

    private static int hearts(GameLauncher game) {
        // The tests expect heart_1 with no wrong taps and one step more per wrong tap, up to
        // heart_4 at the third.
        return shadowOf(((ImageButton) game.findViewById(R.id.game_life_btn)).getDrawable()).getCreatedFromResId();
    }

    private static void assertBackAtLevelPicker(GameLauncher game) {
        // getNextStartedActivity removes the intent it returns. FragmentChoice 1 makes the
        // relaunched MainActivity open the level picker.
        Intent next = shadowOf(game).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(1, prefs().getInt("FragmentChoice", 0));
        assertTrue(game.isFinishing());
    }

    @Test
    public void opensTheStoredLevel() {
        prefs().edit().putInt("balance_coin", 80).commit();
        GameLauncher game = open(2, 11);
        // Level index 11 is shown one-based as 12, and this level has five differences.
        assertEquals("Level - 12", text(game, R.id.game_level));
        assertEquals("80", text(game, R.id.game_coin_count));
        assertEquals("Spot - 0/5", text(game, R.id.game_diff_count));
        assertEquals(R.drawable.heart_1, hearts(game));
    }

    @Test
    public void aTapOnADifferenceInEitherPictureFindsItOnce() throws Exception {
        GameLauncher game = open(2, 11);
        JSONArray differences = differences(2, 11);
        tapDifference(game, true, differences.getJSONObject(3));
        assertEquals("Spot - 1/5", text(game, R.id.game_diff_count));
        tapDifference(game, false, differences.getJSONObject(0));
        assertEquals("Spot - 2/5", text(game, R.id.game_diff_count));
        assertEquals(R.drawable.heart_1, hearts(game));
        // Difference 3 was already found in the upper picture, so tapping it in the lower one
        // leaves the count at 2.
        tapDifference(game, false, differences.getJSONObject(3));
        assertEquals("Spot - 2/5", text(game, R.id.game_diff_count));
    }

    @Test
    public void aWrongTapInAPictureCostsALifeAndOneOutsideCostsNothing() {
        GameLauncher game = open(0, 0);
        tapPicture(game, true, BLANK[0], BLANK[1]);
        assertEquals(R.drawable.heart_2, hearts(game));
        // y = 1 is at the top of the view, outside both pictures, so this tap costs no life.
        tap(game, GameScreen.frustumWidth / 2f, 1);
        assertEquals(R.drawable.heart_2, hearts(game));
        tapPicture(game, false, BLANK[0], BLANK[1]);
        assertEquals(R.drawable.heart_3, hearts(game));
        assertEquals("Spot - 0/3", text(game, R.id.game_diff_count));
    }

    @Test
    public void theThirdWrongTapFailsTheRoundWhichRetryOrHomeLeaves() throws Exception {
        GameLauncher game = open(0, 0);
        // Taps go to the lower, upper and lower pictures. A retry tapped at once is ignored, and
        // only after 900 ms does it reset the lives and the found count.
        for (int i = 0; i < 3; i++) tapPicture(game, i == 1, BLANK[0], BLANK[1]);
        assertEquals(R.drawable.heart_4, hearts(game));
        tapButton(game, game.gameScreen.dialog.retryButton);
        assertEquals(R.drawable.heart_4, hearts(game));
        Thread.sleep(900);
        tapButton(game, game.gameScreen.dialog.retryButton);
        assertEquals(R.drawable.heart_1, hearts(game));
        assertEquals("Spot - 0/3", text(game, R.id.game_diff_count));
        tapDifference(game, true, differences(0, 0).getJSONObject(0));
        assertEquals("Spot - 1/3", text(game, R.id.game_diff_count));

        for (int i = 0; i < 3; i++) tapPicture(game, true, BLANK[0], BLANK[1]);
        Thread.sleep(900);
        tapButton(game, game.gameScreen.dialog.homeButton);
        assertBackAtLevelPicker(game);
        // Losing unlocks nothing: Monuments, the count for category 0, stays 0.
        assertEquals(0, prefs().getInt("Monuments", 0));
    }

    @Test
    public void winningAddsCoinsUnlocksTheNextLevelAndPlaysIt() throws Exception {
        GameLauncher game = open(0, 0);
        winAndWait(game, differences(0, 0));
        tapButton(game, game.gameScreen.dialog.nextLevelButton);
        // An unset balance starts at 100, as the hint test's 75 shows, and a win adds 25. The next
        // level loads in this activity, so no activity is started.
        assertEquals(125, prefs().getInt("balance_coin", 0));
        assertEquals(1, prefs().getInt("Monuments", 0));
        assertEquals(1, prefs().getInt("CurrentLevel", 0));
        assertEquals("Level - 2", text(game, R.id.game_level));
        assertEquals("125", text(game, R.id.game_coin_count));
        assertEquals("Spot - 0/3", text(game, R.id.game_diff_count));
        assertNull(shadowOf(game).getNextStartedActivity());
    }

    @Test
    public void replayingAnOlderLevelKeepsTheUnlocksAndHomeGoesBackToThePicker() throws Exception {
        prefs().edit().putInt("Birds", 9).commit();
        GameLauncher game = open(1, 5);
        winAndWait(game, differences(1, 5));
        tapButton(game, game.gameScreen.dialog.homeButton);
        // Winning level index 5 leaves the higher stored 9 as it is, while coins are still added.
        assertEquals(9, prefs().getInt("Birds", 0));
        assertEquals(125, prefs().getInt("balance_coin", 0));
        assertBackAtLevelPicker(game);
    }

    @Test
    public void afterTheLastLevelNextMovesToTheNextCategoryAndFromTheLastToTheFirst() throws Exception {
        // Index 14 is the last of 15 levels. Next stores (category + 1) % 5, so 3 goes to 4 and 4
        // wraps to 0, then returns to the picker. Winning the last Mises level leaves that count
        // at 15.
        for (int category : new int[] {3, 4}) {
            GameLauncher game = open(category, 14);
            winAndWait(game, differences(category, 14));
            tapButton(game, game.gameScreen.dialog.nextLevelButton);
            assertEquals((category + 1) % 5, prefs().getInt("Category", -1));
            assertBackAtLevelPicker(game);
        }
        assertEquals(15, prefs().getInt("Mises", 0));
    }

    @Test
    public void aHintCosts25CoinsAndRevealsTheNextDifference() throws Exception {
        GameLauncher game = open(0, 0);
        tapDifference(game, true, differences(0, 0).getJSONObject(0));
        game.findViewById(R.id.game_hint_btn).performClick();
        Gpu.frame(game);
        // 100 less 25 is 75. The hint reveals difference 1, the one after the already found 0.
        assertEquals(75, prefs().getInt("balance_coin", 0));
        assertEquals("75", text(game, R.id.game_coin_count));
        assertEquals("Spot - 2/3", text(game, R.id.game_diff_count));
        assertTrue(game.gameScreen.mList.get(1).isVisible);
    }

    @Test
    public void withoutCoinsTheHintIsGrantedAfterAWatchedAdOnly() {
        prefs().edit().putInt("balance_coin", 20).commit();
        GameLauncher game = open(0, 0);
        game.findViewById(R.id.game_hint_btn).performClick();
        // With 20 coins, fewer than the 25 a hint costs, the button opens an offer dialog.
        // Cancelling it grants nothing, while the video button shows one ad and grants the hint
        // with the coins untouched.
        ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.ad_cancel_button).performClick();
        Gpu.frame(game);
        assertEquals("Spot - 0/3", text(game, R.id.game_diff_count));

        long ads = adsShown();
        game.findViewById(R.id.game_hint_btn).performClick();
        AlertDialog offer = ShadowAlertDialog.getLatestAlertDialog();
        offer.findViewById(R.id.video_ad_btn).performClick();
        Gpu.frame(game);
        assertEquals(ads + 1, adsShown());
        assertEquals("Spot - 1/3", text(game, R.id.game_diff_count));
        assertEquals("20", text(game, R.id.game_coin_count));
    }

    @Test
    public void backLeavesForTheLevelPickerWithAnAd() {
        GameLauncher game = open(0, 0);
        long ads = adsShown();
        game.onBackPressed();
        Gpu.frame(game);
        assertBackAtLevelPicker(game);
        assertEquals(ads + 1, adsShown());
    }
}
