/*
 * Pairs the two rectangles that mark one hidden difference, one in the lower picture and one in
 * the upper. It also works out where to draw the rightCircle texture so that it is centred on each
 * rectangle. The visibility flag and animation timer start cleared, and callers change them.
 */
package com.jalnetor.gdxfiles;

import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;

public class MissingObjectBounds {
    public Vector2 positionCircleLower = new Vector2(0,0);
    public Vector2 positionCircleUpper = new Vector2(0,0);
    public Rectangle lowerObjBound,upperObjectBound;
    public boolean isVisible = false;
    public float animationTime = 0f;
    public MissingObjectBounds(Rectangle lowerBound,Rectangle upperBound){
        this.lowerObjBound  = lowerBound;
        this.upperObjectBound = upperBound;
        // The centre of the bound minus half the circle gives the texture's bottom-left corner;
        // e.g. x = 100 and width = 60 with a 40-wide circle gives 110.
        positionCircleLower.x = lowerBound.x+(lowerBound.width/2) - AssetsStore.rightCircle.getWidth()/2;
        positionCircleLower.y = lowerBound.y+(lowerBound.height/2) - AssetsStore.rightCircle.getHeight()/2;

        positionCircleUpper.x = upperBound.x+(upperBound.width/2) - AssetsStore.rightCircle.getWidth()/2;
        positionCircleUpper.y = upperBound.y+(upperBound.height/2) - AssetsStore.rightCircle.getHeight()/2;
    }
}
