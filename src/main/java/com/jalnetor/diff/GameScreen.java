/*
 * Runs one level of a spot-the-difference game: it draws the same picture twice, one copy above
 * the other, and checks each new touch against paired rectangles that sit at the same place in
 * both copies. On create, saved preferences pick the category and level, AssetsStore.load supplies
 * the difference table, and each table row becomes a MissingObjectBounds pair. Each render polls
 * input through update(), draws the pictures and markers, and, after a short delay, shows a
 * success or failure dialog once every pair is found or the three lives are used up. Dialog
 * buttons retry the level, advance it, or hand control back to the launcher, and preferences keep
 * the coin balance and the highest level reached in each category.
 */
package com.jalnetor.diff;

import android.content.Context;
import android.content.SharedPreferences;

import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.jalnetor.gdxfiles.AssetsStore;
import com.jalnetor.gdxfiles.GameOverDialog;
import com.jalnetor.gdxfiles.MissingObjectBounds;
import com.jalnetor.gdxfiles.OverlapTester;
import com.jalnetor.gdxfiles.WrongTouchBounds;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * The InputProcessor callbacks all return false and do nothing; touches are instead polled with
 * Gdx.input inside render().
 */
public class GameScreen implements ApplicationListener, InputProcessor {

	public GameScreen(Context ctx, GameLauncher launcher) {
		this.ctx = ctx;
		this.launcher = launcher;
	}

	/**
	 * Static, so every instance shares them; set in setScreenSize to the raw screen size in
	 * pixels, and frustumHeight also flips touch Y.
	 */
	public static int frustumWidth;
	public static int frustumHeight;

	Context ctx;
	/**
	 * Reference size that the difference coordinates are written in; getboundX and getboundY
	 * divide by it to scale those coordinates to the screen.
	 */
	Vector2 boundPoint;
	Iterator iterator;
	GameLauncher launcher;

	private OrthographicCamera camera;

	SpriteBatch batcher;

	Rectangle baseBGRect;
	Rectangle upperBGRect;
	Rectangle lowerBGRect;

	GameOverDialog dialog;

	private Animation animationWrongCross;
	private Animation animationRightCircle;

	List<MissingObjectBounds> mList;
	List<WrongTouchBounds> wBoundList;
	float elapsedTime = 0;

	long flameTime = System.currentTimeMillis();

	float touchX;
	float touchY;
	/**
	 * Set true by circleBounddrawTrue when a touch finds a difference, so the same touch is not
	 * also counted as a miss.
	 */
	boolean isWrongTouch = false;
	/**
	 * Number of pairs found; the level is complete once it reaches mList.size().
	 */
	int spotDiff = 0;
	int wrongTouchCount = 3;
	/**
	 * Time at which the level ended, or 0 during play; render and the touch handlers wait 800 or
	 * 1000 ms after it.
	 */
	public long gameOverTime = 0;
	int category;
	int currentLevels;
	int unlockLevels;

	SharedPreferences mPref;
	String categoryName;

	private void setScreenSize() {
		frustumWidth = Gdx.graphics.getWidth();
		frustumHeight = Gdx.graphics.getHeight();
		boundPoint = new Vector2(688, 1108);
		// Scales the reference height to the 49% share of the screen covered by baseBGRect: 49 *
		// 1108 / 100 = 542.92.
		boundPoint.y = 49 * boundPoint.y / 100;
		camera = new OrthographicCamera(frustumWidth, frustumHeight);
		// Centring the camera on half the viewport puts world (0,0) at the bottom-left corner, so
		// one world unit equals one screen pixel.
		camera.position.set(camera.viewportWidth / 2f, camera.viewportHeight / 2f, 0);
	}

	/**
	 * Reveals the first pair not yet found and counts it exactly as a correct touch; does nothing
	 * once all are found.
	 */
	public void setHintImg() {
		for (MissingObjectBounds bounds : mList) {
			if (!bounds.isVisible) {
				bounds.isVisible = true;
				circleBounddrawTrue();
				break;
			}
		}
	}

	/**
	 * Moves to the next level index and saves it. The category's unlock key is raised only when
	 * the new index passes the stored one, for example stored 4 and currentLevels 4 gives 5.
	 * Replaying level 2 gives 3, which leaves it at 4. A category outside 0–4 writes no unlock
	 * key.
	 */
	private void setPref(int balanceCoin) {
		currentLevels++;
		launcher.editor.putInt("Category", category);
		launcher.editor.putInt("CurrentLevel", currentLevels);
		if (currentLevels > unlockLevels) {
			switch (category) {
			case 0:
				launcher.editor.putInt("Monuments", currentLevels);
				break;
			case 1:
				launcher.editor.putInt("Birds", currentLevels);
				break;
			case 2:
				launcher.editor.putInt("Food", currentLevels);
				break;
			case 3:
				launcher.editor.putInt("Animals", currentLevels);
				break;
			case 4:
				launcher.editor.putInt("Mises", currentLevels);
				break;
			}
		}
		launcher.editor.putInt("balance_coin", balanceCoin);
		launcher.editor.commit();
		// Read back after commit so the launcher shows the stored balance, or 100 if none is
		// stored.
		launcher.setGame_Coin(launcher.sharedpreferences.getInt("balance_coin", 100));
	}

	/**
	 * Missing keys default to 0. A category outside 0–4 leaves unlockLevels and categoryName
	 * unchanged. The launcher gets the level as 1-based and lives reset to 3.
	 */
	private void getPreferenceSetting() {
		category = launcher.sharedpreferences.getInt("Category", 0);
		currentLevels = launcher.sharedpreferences.getInt("CurrentLevel", 0);
		switch (category) {
		case 0:
			unlockLevels = launcher.sharedpreferences.getInt("Monuments", 0);
			categoryName = "Monuments";
			break;
		case 1:
			unlockLevels = launcher.sharedpreferences.getInt("Birds", 0);
			categoryName = "Birds";
			break;
		case 2:
			unlockLevels = launcher.sharedpreferences.getInt("Food", 0);
			categoryName = "Foods";
			break;
		case 3:
			unlockLevels = launcher.sharedpreferences.getInt("Animals", 0);
			categoryName = "Animals";
			break;
		case 4:
			unlockLevels = launcher.sharedpreferences.getInt("Mises", 0);
			categoryName = "Mises";
			break;
		}
		launcher.setGame_level(currentLevels + 1);
		launcher.setGame_Coin(launcher.sharedpreferences.getInt("balance_coin", 100));
		launcher.setGame_life(3);
	}

	/**
	 * Used for retry and next level: reloads the level data and resets counters and lists, reusing
	 * the camera, batch and picture rectangles built in create().
	 */
	private void initLevelAssets() {
		getPreferenceSetting();
		AssetsStore.load(category, currentLevels);
		mList = new ArrayList<MissingObjectBounds>();

		wBoundList = new ArrayList<WrongTouchBounds>();
		for (int i = 0; i < AssetsStore.diff.length; i++) {
			// Each row is read as centre x, centre y, width and height in reference units. With
			// baseBGRect.width 1080, a centre x of 344 and a width of 100 give 540 − 78.5 = 461.5.
			float x = getboundX(AssetsStore.diff[i][0]) - getboundX(AssetsStore.diff[i][2]) / 2;
			float y = getboundY(AssetsStore.diff[i][1]) + getboundY(AssetsStore.diff[i][3]) / 2;
			float width = getboundX(AssetsStore.diff[i][2]);
			float height = getboundY(AssetsStore.diff[i][3]);
			createObjectBound(x, y, width, height);
		}
		launcher.setGame_Progress(0, mList.size());
		spotDiff = 0;
		gameOverTime = 0;
		wrongTouchCount = 3;
	}

	@Override
	public void create() {
		// Order matters: preferences must be read before load, and baseBGRect must exist before
		// the first getboundX call on the next lines.
		getPreferenceSetting();
		AssetsStore.load(category, currentLevels);
		setScreenSize();
		batcher = new SpriteBatch();
		// The lower picture area covers the bottom 49% of the screen; gamePlayScreen draws a
		// second copy directly above it.
		baseBGRect = new Rectangle(0, 0, frustumWidth, frustumHeight * 49 / 100);
		// Both picture rectangles have the same inset and size; the upper one is only shifted up
		// by baseBGRect.height.
		upperBGRect = new Rectangle(getboundX(12), baseBGRect.height + getboundY(18), baseBGRect.width - getboundX(22), baseBGRect.height - getboundY(31));
		lowerBGRect = new Rectangle(getboundX(12), getboundY(18), baseBGRect.width - getboundX(22), baseBGRect.height - getboundY(31));

		mList = new ArrayList<MissingObjectBounds>();
		wBoundList = new ArrayList<WrongTouchBounds>();
		for (int i = 0; i < AssetsStore.diff.length; i++) {
			float x = getboundX(AssetsStore.diff[i][0]) - getboundX(AssetsStore.diff[i][2]) / 2;
			float y = getboundY(AssetsStore.diff[i][1]) + getboundY(AssetsStore.diff[i][3]) / 2;
			float width = getboundX(AssetsStore.diff[i][2]);
			float height = getboundY(AssetsStore.diff[i][3]);
			createObjectBound(x, y, width, height);
		}
		Gdx.input.setInputProcessor(this);
		launcher.setGame_Progress(0, mList.size());
		dialog = new GameOverDialog(camera);
		animationRightCircle = AssetsStore.getRightAnimation();
		animationWrongCross = AssetsStore.getWrongAnimation();
	}

	private float getboundX(float newX) {
		return (newX * baseBGRect.width) / boundPoint.x;
	}

	private float getboundY(float newY) {
		return (newY * baseBGRect.height) / boundPoint.y;
	}

	/**
	 * y is measured down from the top of the picture, so it is subtracted from the rectangle's top
	 * edge to get libGDX's bottom-up coordinate. The same x and y in both pictures make the two
	 * rectangles match.
	 */
	private void createObjectBound(float x, float y, float width, float height) {
		Rectangle upperBound = new Rectangle(upperBGRect.x + x, upperBGRect.y + upperBGRect.height - y, width, height);
		Rectangle lowerBound = new Rectangle(lowerBGRect.x + x, lowerBGRect.y + lowerBGRect.height - y, width, height);
		MissingObjectBounds bounds = new MissingObjectBounds(lowerBound, upperBound);
		mList.add(bounds);
	}

	/**
	 * Inclusive on both ends: min 1 and max 3 gives 1 + [0, 3), truncated to 1, 2 or 3.
	 */
	int getRandom(int min, int max) {
		return (int) (min + Math.random() * ((max - min) + 1));
	}

	/**
	 * Completion is checked first, so finding the last pair wins even if a life was also lost on
	 * an earlier touch.
	 */
	public void update() {
		if (mList.size() <= spotDiff) {
			gameOverTouch();
		} else {
			if (wrongTouchCount < 1) {
				gameFailedTouch();
			} else {
				touchUpdate();
			}
		}
	}

	/**
	 * Shared by touch hits and hints; stamps gameOverTime when the last pair is found, which
	 * starts the 1000 ms dialog delay.
	 */
	private void circleBounddrawTrue() {
		isWrongTouch = true;
		spotDiff++;
		launcher.setGame_Progress(spotDiff, mList.size());
		AssetsStore.playSound(AssetsStore.rightSound);
		if (spotDiff >= mList.size()) {
			gameOverTime = System.currentTimeMillis();
		}
	}

	private void touchUpdate() {
		if (Gdx.input.justTouched()) {
			isWrongTouch = false;
			// Gdx.input.getY counts from the top, so it is flipped to match the camera's
			// bottom-left origin.
			touchY = frustumHeight - Gdx.input.getY();
			touchX = Gdx.input.getX();
			// No break: a touch that lies inside several pairs not yet found marks all of them.
			for (MissingObjectBounds bounds : mList) {
				if (!bounds.isVisible
						& (OverlapTester.pointInRectangle(bounds.lowerObjBound, touchX, touchY) | OverlapTester.pointInRectangle(
								bounds.upperObjectBound, touchX, touchY))) {
					bounds.isVisible = true;
					circleBounddrawTrue();
				}
			}
			// A miss costs a life only inside a picture area; touches on the borders or between
			// the pictures are ignored.
			if (!isWrongTouch) {
				if (OverlapTester.pointInRectangle(upperBGRect, touchX, touchY)) {
					// The constructor is given 2 for a touch in the upper picture (1 in the lower
					// branch) and the picture height.
					WrongTouchBounds bounds = new WrongTouchBounds(touchX, touchY, 2, baseBGRect.height);
					// Start time for the 600 ms cross shown by gamePlayScreen.
					bounds.elapsedTime = System.currentTimeMillis();
					wBoundList.add(bounds);
					wrongTouchCount--;
					launcher.setGame_life(wrongTouchCount);
					AssetsStore.playSound(AssetsStore.wrongSound);
					if (wrongTouchCount < 1) {
						gameOverTime = System.currentTimeMillis();
					}
				} else if (OverlapTester.pointInRectangle(lowerBGRect, touchX, touchY)) {
					WrongTouchBounds bounds = new WrongTouchBounds(touchX, touchY, 1, baseBGRect.height);
					bounds.elapsedTime = System.currentTimeMillis();
					wBoundList.add(bounds);
					wrongTouchCount--;
					launcher.setGame_life(wrongTouchCount);
					AssetsStore.playSound(AssetsStore.wrongSound);
					if (wrongTouchCount < 1) {
						gameOverTime = System.currentTimeMillis();
					}
				}
			}
		}
	}

	@Override
	public void render() {
		camera.update();
		// Input is handled before drawing, so a touch's result appears in the same frame.
		update();
		Gdx.gl.glClearColor(0, 0, 0, 0);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT | GL20.GL_DEPTH_BUFFER_BIT);
		batcher.setProjectionMatrix(camera.combined);
		batcher.begin();
		gamePlayScreen();
		// These delays match the gates in gameOverTouch (1000 ms) and gameFailedTouch (800 ms), so
		// buttons only react once the dialog is visible.
		if (mList.size() <= spotDiff & System.currentTimeMillis() - gameOverTime > 1000) {
			gameOverScreen();
		}
		if ((wrongTouchCount < 1) & System.currentTimeMillis() - gameOverTime > 800) {
			gameFailedScreen();
		}
		batcher.end();
	}

	private void gamePlayScreen() {
		batcher.draw(AssetsStore.baseBG, baseBGRect.x, baseBGRect.y, baseBGRect.width, baseBGRect.height);
		batcher.draw(AssetsStore.lowerBG, lowerBGRect.x, lowerBGRect.y, lowerBGRect.width, lowerBGRect.height);
		batcher.draw(AssetsStore.baseBG, 0, baseBGRect.height, baseBGRect.width, baseBGRect.height);
		batcher.draw(AssetsStore.upperBG, upperBGRect.x, upperBGRect.y, upperBGRect.width, upperBGRect.height);
		for (MissingObjectBounds bounds : mList) {
			if (bounds.isVisible) {
				batcher.draw((TextureRegion) animationRightCircle.getKeyFrame(bounds.animationTime, false), bounds.positionCircleLower.x,
						bounds.positionCircleLower.y);
				batcher.draw((TextureRegion) animationRightCircle.getKeyFrame(bounds.animationTime, false), bounds.positionCircleUpper.x,
						bounds.positionCircleUpper.y);
				// Each pair keeps its own animation clock, advanced only while shown; a
				// non-looping getKeyFrame then holds the last frame.
				bounds.animationTime += Gdx.graphics.getDeltaTime();
			}
		}
		// An explicit iterator allows removing crosses older than 600 ms while looping over them.
		iterator = wBoundList.iterator();
		while (iterator.hasNext()) {
			WrongTouchBounds bounds = (WrongTouchBounds) iterator.next();
			if ((System.currentTimeMillis() - bounds.elapsedTime) < 600l) {
				batcher.draw((TextureRegion) animationWrongCross.getKeyFrame(bounds.animationTime, false), bounds.positionLower.x,
						bounds.positionLower.y, bounds.width, bounds.height);
				batcher.draw((TextureRegion) animationWrongCross.getKeyFrame(bounds.animationTime, false), bounds.positionUpper.x,
						bounds.positionUpper.y, bounds.width, bounds.height);
				bounds.animationTime += Gdx.graphics.getDeltaTime();
			} else {
				iterator.remove();
			}
		}
	}

	private void gameFailedScreen() {
		batcher.draw(AssetsStore.gameOverDialog, dialog.dialogGameOver.x, dialog.dialogGameOver.y, dialog.dialogGameOver.width,
				dialog.dialogGameOver.height);
		batcher.draw(AssetsStore.homeButton, dialog.homeButton.x, dialog.homeButton.y, dialog.homeButton.width, dialog.homeButton.height);
		// Failure text is drawn 120 units higher than the matching success text positions.
		AssetsStore.typeFontBold.draw(batcher, "  Failed ", dialog.successText.x, dialog.successText.y + 120);
		AssetsStore.typeFontNormal.draw(batcher, " Category     :", dialog.categoryText.x, dialog.categoryText.y + 120);
		AssetsStore.typeFontNormal.draw(batcher, " " + categoryName, dialog.categoryName.x, dialog.categoryName.y + 120);
		AssetsStore.typeFontNormal.draw(batcher, " Level     :", dialog.levelText.x, dialog.levelText.y + 120);
		AssetsStore.typeFontNormal.draw(batcher, " " + (currentLevels + 1), dialog.levelName.x, dialog.levelName.y + 120);
		batcher.draw(AssetsStore.retryButton, dialog.retryButton.x, dialog.retryButton.y, dialog.retryButton.width, dialog.retryButton.height);
	}

	private void gameOverScreen() {
		batcher.draw(AssetsStore.gameOverDialog, dialog.dialogGameOver.x, dialog.dialogGameOver.y, dialog.dialogGameOver.width,
				dialog.dialogGameOver.height);
		batcher.draw(AssetsStore.nextLevelButton, dialog.nextLevelButton.x, dialog.nextLevelButton.y, dialog.nextLevelButton.width,
				dialog.nextLevelButton.height);
		batcher.draw(AssetsStore.homeButton, dialog.homeButton.x, dialog.homeButton.y, dialog.homeButton.width, dialog.homeButton.height);
		batcher.draw(AssetsStore.giftButton, dialog.coinBoxPos.x, dialog.coinBoxPos.y);
		AssetsStore.typeFontBold.draw(batcher, " Success ", dialog.successText.x, dialog.successText.y);
		AssetsStore.typeFontNormal.draw(batcher, " Category     :", dialog.categoryText.x, dialog.categoryText.y);
		AssetsStore.typeFontNormal.draw(batcher, " " + categoryName, dialog.categoryName.x, dialog.categoryName.y);
		AssetsStore.typeFontNormal.draw(batcher, " Level     :", dialog.levelText.x, dialog.levelText.y);
		AssetsStore.typeFontNormal.draw(batcher, " " + (currentLevels + 1), dialog.levelName.x, dialog.levelName.y);
	}

	private void gameFailedTouch() {
		if (Gdx.input.justTouched() & (System.currentTimeMillis() - gameOverTime > 800)) {
			touchY = frustumHeight - Gdx.input.getY();
			touchX = Gdx.input.getX();
			if (OverlapTester.pointInRectangle(dialog.homeButton, touchX, touchY)) {
				launcher.onBackcategory();
			}
			if (OverlapTester.pointInRectangle(dialog.retryButton, touchX, touchY)) {
				// Retry keeps currentLevels, so the same level reloads.
				initLevelAssets();
			}
		}
	}

	private void gameOverTouch() {
		if (Gdx.input.justTouched() & (System.currentTimeMillis() - gameOverTime > 1000)) {
			touchY = frustumHeight - Gdx.input.getY();
			touchX = Gdx.input.getX();
			if (OverlapTester.pointInRectangle(dialog.nextLevelButton, touchX, touchY)) {
				// Either button awards 25 coins and advances the level through setPref, so
				// currentLevels is already incremented when it is tested.
				setPref(launcher.sharedpreferences.getInt("balance_coin", 100) + 25);
				// For example, finishing the level shown as 15 makes currentLevels 15 and returns
				// to the category screen instead of loading another level.
				if (currentLevels == 15) {
					backToCategoryScreen();
				} else {
					initLevelAssets();
				}
			}
			if (OverlapTester.pointInRectangle(dialog.homeButton, touchX, touchY)) {
				setPref(launcher.sharedpreferences.getInt("balance_coin", 100) + 25);
				launcher.onBackcategory();
			}
		}
	}

	/**
	 * Selects the next category for the next visit, wrapping from 4 back to 0.
	 */
	private void backToCategoryScreen() {
		if (category == 4) {
			launcher.editor.putInt("Category", 0);
		} else {
			launcher.editor.putInt("Category", category + 1);
		}
		launcher.editor.commit();
		launcher.onBackcategory();
	}

	@Override
	public void resize(int width, int height) {
	}

	@Override
	public void pause() {
	}

	@Override
	public void resume() {
	}

	@Override
	public void dispose() {
		// Only the batch is disposed here.
		batcher.dispose();
	}

	@Override
	public boolean keyDown(int keycode) {
		return false;
	}

	@Override
	public boolean keyTyped(char character) {
		return false;
	}

	@Override
	public boolean keyUp(int keycode) {
		return false;
	}

	@Override
	public boolean mouseMoved(int screenX, int screenY) {
		return false;
	}

	@Override
	public boolean scrolled(float amountX, float amountY) {
		return false;
	}

	@Override
	public boolean touchDown(int screenX, int screenY, int pointer, int button) {
		return false;
	}

	@Override
	public boolean touchDragged(int screenX, int screenY, int pointer) {
		return false;
	}

	public boolean touchMoved(int x, int y) {
		return false;
	}

	@Override
	public boolean touchUp(int x, int y, int pointer, int button) {
		return false;
	}

}
