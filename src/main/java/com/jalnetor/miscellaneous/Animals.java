/*
 * Builds the 15 level-thumbnail resource ids for the animal category. Levels up to and including
 * the unlock index get the normal drawable, and the rest get the lock variant. DemoInfiniteAdapter
 * reads the result through getUnlockList and shows it five per page.
 */
package com.jalnetor.miscellaneous;

import android.content.Context;

import com.jalnetor.diff.R;

public class Animals {

    Context activity;
    boolean isUnlock;

    int category,no_of_diff;

    /**
     * The array handed out to callers. It is filled by the constructor and refilled in place by
     * setUnlockList.
     */
    int[] thumbImg =  new int[15];

    /**
     * Must stay index-aligned with lockThumbImg and hold exactly 15 entries, because both loops
     * index them up to 14.
     */
    int[] unlockThumbImg = { R.drawable.animal_1_diff3, R.drawable.animal_2_diff3,
            R.drawable.animal_3_diff3, R.drawable.animal_4_diff3 ,R.drawable.animal_5_diff3,
            R.drawable.animal_1_diff4, R.drawable.animal_2_diff4, R.drawable.animal_3_diff4,
            R.drawable.animal_4_diff4, R.drawable.animal_5_diff4, R.drawable.animal_1_diff5,
            R.drawable.animal_2_diff5, R.drawable.animal_3_diff5, R.drawable.animal_4_diff5,
            R.drawable.animal_5_diff5};

    int[] lockThumbImg = { R.drawable.animal_1_diff3_lock, R.drawable.animal_2_diff3_lock,
            R.drawable.animal_3_diff3_lock, R.drawable.animal_4_diff3_lock ,R.drawable.animal_5_diff3_lock,
            R.drawable.animal_1_diff4_lock, R.drawable.animal_2_diff4_lock, R.drawable.animal_3_diff4_lock,
            R.drawable.animal_4_diff4_lock, R.drawable.animal_5_diff4_lock, R.drawable.animal_1_diff5_lock,
            R.drawable.animal_2_diff5_lock, R.drawable.animal_3_diff5_lock, R.drawable.animal_4_diff5_lock,
            R.drawable.animal_5_diff5_lock};

    public Animals(Context activity, int category,int unlock) {
        this.activity=activity;
        this.category=category;
        for (int i = 0; i < 15; i++) {
            // The test is inclusive: unlock 0 leaves level 0 open, -1 locks every level, and 14 or
            // more opens all of them.
            if (i <= unlock) {
                thumbImg[i] = unlockThumbImg[i];
            } else {
                thumbImg[i] = lockThumbImg[i];
            }
        }
    }

    /**
     * Rewrites the same array in place, so an array returned earlier by getUnlockList sees the
     * change.
     */
    public void setUnlockList(int unlock) {

        for (int i = 0; i < 15; i++) {
            if (i <= unlock) {
                thumbImg[i] = unlockThumbImg[i];
            } else {
                thumbImg[i] = lockThumbImg[i];
            }
        }
    }

    /**
     * Returns the live array, not a copy, so writes made by a caller change this object.
     */
    public int[] getUnlockList() {

        return thumbImg;
    }
}
