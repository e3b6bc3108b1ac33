/*
 * Places the wrongCircle mark for a missed tap on both pictures. It takes the tap point in one
 * picture and puts a copy in the other, shifted vertically by the picture height plus a 20-unit
 * gap. Both positions are the bottom-left corners of the mark, so the mark is centred on the
 * point.
 */
package com.jalnetor.gdxfiles;

import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;

public class WrongTouchBounds {
    public Vector2 positionUpper,positionLower;
    Rectangle objBound;
    public long elapsedTime = 0;
    public boolean isVisible = false;
    public float animationTime = 0f;
    /**
     * The mark is drawn at 70% of the texture size using integer maths, which truncates; a
     * 45-pixel texture gives 31.
     */
    public int width = AssetsStore.wrongCircle.getWidth()*70/100;
    public int height;
    public WrongTouchBounds(float upper_posX,float upper_posY,int turn,float objHeight){
        height = AssetsStore.wrongCircle.getHeight()*70/100;

        // With turn 1 the given point becomes the lower mark and the upper mark is raised by
        // objHeight+20. Any other turn makes the point the upper mark and lowers the other mark by
        // the same amount.
        if(turn==1){
            // width/2 is integer division, so a width of 31 shifts the mark by 15.
            positionUpper = new Vector2((upper_posX)-(width/2),(objHeight+20+upper_posY)-(height/2));
            positionLower = new Vector2((upper_posX)-(width/2),(upper_posY)-(height/2));
        }else {
            positionUpper = new Vector2((upper_posX)-(width/2),(upper_posY)-(height/2));
            positionLower = new Vector2((upper_posX)-(width/2),(upper_posY)-(height/2)-(objHeight+20));
        }
    }
    /**
     * Replaces objBound with a new rectangle. The constructor never sets objBound, so it is null
     * until this method is called.
     */
    public void changePosition(float posX,float posY,float width,float height){
        objBound = new Rectangle(posX,posY,width,height);
    }
}
