package com.jalnetor.gdxfiles;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.jalnetor.reader.ImageModel;

/**
 * The game's art, sounds and fonts from the app's assets, and the current level's pictures and
 * differences from its data file, levels/{category}/{level}.json.
 */
public class AssetsStore {
    /**
     * Rows of x, y, w, h as ImageModel reads them.
     */
    public static int[][] diff;
    public static Texture baseBG, upperBG, lowerBG, gameOverDialog, homeButton, nextLevelButton, retryButton, giftButton,
            rightCircle, wrongCircle;
    public static Sound rightSound, wrongSound;
    public static BitmapFont typeFontBold, typeFontNormal;
    private static Animation<TextureRegion> rightAnimation, wrongAnimation;
    /**
     * The shared assets belong to the GL context of the game they were loaded for.
     */
    private static Application loadedFor;

    public static void load(int category, int level) {
        // A new Gdx.app means a new game and GL context, so every shared asset is created again
        // for it. A repeat call on the same app keeps them and only swaps the level pictures.
        if (loadedFor != Gdx.app) {
            loadedFor = Gdx.app;
            baseBG = new Texture("base_bg.png");
            gameOverDialog = new Texture("game_over_dialog.png");
            homeButton = new Texture("home.png");
            nextLevelButton = new Texture("next.png");
            retryButton = new Texture("retry.png");
            giftButton = new Texture("gift.png");
            rightCircle = new Texture("right_circle.png");
            wrongCircle = new Texture("wrong_circle.png");
            rightSound = Gdx.audio.newSound(Gdx.files.internal("right.wav"));
            wrongSound = Gdx.audio.newSound(Gdx.files.internal("wrong.wav"));
            typeFontBold = new BitmapFont();
            // Doubles the size of the default font's glyphs.
            typeFontBold.getData().setScale(2);
            typeFontNormal = new BitmapFont();
            rightAnimation = animation("right_anim.png", rightCircle);
            wrongAnimation = animation("wrong_anim.png", wrongCircle);
        } else {
            // These are the previous level's textures from an earlier call on this app, freed
            // before the new pair replaces them.
            upperBG.dispose();
            lowerBG.dispose();
        }
        ImageModel model = new ImageModel();
        model.parse("levels/" + category + "/" + level + ".json");
        diff = model.diff;
        upperBG = new Texture(model.image_a);
        lowerBG = new Texture(model.image_b);
    }

    /**
     * Frames side by side in one strip, each the size of the still texture.
     */
    private static Animation<TextureRegion> animation(String strip, Texture still) {
        // Only the first row of the split is used. At 0.1 s a frame, a strip of five frames plays
        // in 0.5 s.
        return new Animation<TextureRegion>(0.1f, TextureRegion.split(new Texture(strip), still.getWidth(), still.getHeight())[0]);
    }

    public static Animation<TextureRegion> getRightAnimation() {
        return rightAnimation;
    }

    public static Animation<TextureRegion> getWrongAnimation() {
        return wrongAnimation;
    }

    public static void playSound(Sound sound) {
        sound.play();
    }
}
