/*
 * Works out, once from the camera viewport size and the texture sizes in AssetsStore, where each
 * part of the end-of-level dialog goes: hit rectangles for the home, next-level and retry buttons,
 * the panel area, and anchor points for the texts and coin graphics. Coordinates follow libGDX's
 * y-up convention with the origin at bottom-left. No shown method recomputes these values, so they
 * stay fixed at the viewport size passed in.
 */
package com.jalnetor.gdxfiles;

import com.badlogic.gdx.graphics.Camera;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;

public class GameOverDialog {
    public Rectangle dialogGameOver;
    public Rectangle nextLevelButton;
    public Rectangle retryButton,homeButton;
    public Vector2 categoryName,coinBoxPos,coinPos;
    public Vector2 successText;
    public Vector2 levelName;
    public Vector2 categoryText;
    public Vector2 levelText;
    public GameOverDialog(Camera camera){
        // The right edge of the home button sits 0.2 button widths in from the viewport edge, and
        // the button is centred vertically on viewportHeight/1.3; e.g. width 800 with a 100-wide
        // button gives x = 680.
        homeButton = new Rectangle(camera.viewportWidth-(AssetsStore.homeButton.getWidth()*1.2f)
                ,(camera.viewportHeight/1.3f)-(AssetsStore.homeButton.getHeight()/2f),AssetsStore.homeButton.getWidth(),AssetsStore.homeButton.getHeight());
        // Centred horizontally by its own width, but the vertical offset below the one-third line
        // uses the home button's height.
        nextLevelButton = new Rectangle( (camera.viewportWidth/2)-(AssetsStore.nextLevelButton.getWidth()/2f),
                (camera.viewportHeight/3)-(AssetsStore.homeButton.getHeight()/1.5f),AssetsStore.nextLevelButton.getWidth(),AssetsStore.nextLevelButton.getHeight());
        // The panel spans the full width and runs from one third of the height upward for half the
        // height.
        dialogGameOver =  new Rectangle(0,(camera.viewportHeight/3),camera.viewportWidth,camera.viewportHeight/2);
        successText = new Vector2(camera.viewportWidth/ 4,camera.viewportHeight/2+camera.viewportHeight/7);
        categoryText = new Vector2(camera.viewportWidth/ 6,camera.viewportHeight/2+(AssetsStore.homeButton.getWidth()/2));
        categoryName= new Vector2(camera.viewportWidth/ 1.8f,camera.viewportHeight/2+(AssetsStore.homeButton.getWidth()/2));
        levelText = new Vector2(camera.viewportWidth/6,camera.viewportHeight/2 - 20 );
        levelName= new Vector2(camera.viewportWidth/1.8f,camera.viewportHeight/2 - 20);
        // Centred on the same height as the home button, using the gift button texture size.
        coinBoxPos= new Vector2((camera.viewportWidth/2)-(AssetsStore.giftButton.getWidth()/2f),(camera.viewportHeight/1.3f)-(AssetsStore.giftButton.getHeight()/2f));
        coinPos= new Vector2(camera.viewportWidth/2-100,camera.viewportHeight/2+(camera.viewportHeight/4));
        // Set half its own height above the one-third line. The x position is centred by the retry
        // texture width, but the size comes from the next-level texture.
        retryButton = new Rectangle((camera.viewportWidth/2)-(AssetsStore.retryButton.getWidth()/2f),
                (camera.viewportHeight/3)+(AssetsStore.retryButton.getHeight()/2f),AssetsStore.nextLevelButton.getWidth(),AssetsStore.nextLevelButton.getHeight());
    }
}
