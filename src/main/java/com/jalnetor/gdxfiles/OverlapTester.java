/*
 * Static axis-aligned hit tests on libGDX rectangles.
 */
package com.jalnetor.gdxfiles;

import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;

public class OverlapTester {

    /**
     * The comparisons are strict, so rectangles that only share an edge do not count as
     * overlapping.
     */
    public static boolean overlapRectangles(Rectangle r1, Rectangle r2) {
        return r1.x < r2.x + r2.width && r1.x + r1.width > r2.x && r1.y < r2.y
                + r2.height && r1.y + r1.height > r2.y;
    }

    /**
     * The bounds are inclusive, so a point lying exactly on an edge counts as inside.
     */
    public static boolean pointInRectangle(Rectangle rectangle, Vector2 point) {
        return rectangle.x <= point.x && rectangle.x + rectangle.width >= point.x
                && rectangle.y <= point.y && rectangle.y + rectangle.height >= point.y;
    }

    /**
     * The same inclusive test, taking separate coordinates instead of a Vector2.
     */
    public static boolean pointInRectangle(Rectangle r, float x, float y) {
        return r.x <= x && r.x + r.width >= x && r.y <= y && r.y + r.height >= y;
    }

}
