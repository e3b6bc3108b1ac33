/*
 * Builds the 15 level-thumbnail resource ids for the category stored under the "Mises" preference
 * key. Levels up to and including the unlock index take the open drawable, and later levels take
 * the locked version. DemoInfiniteAdapter shows the array in three pages of five.
 */
package com.jalnetor.miscellaneous;

import android.content.Context;

import com.jalnetor.diff.R;

public class Mises {

    Context activity;
    boolean isUnlock;
    int category,no_of_diff;

    /**
     * Shared with callers through getUnlockList. It is filled here and refilled by setUnlockList.
     */
    int[] thumbImg =  new int[15];

    /**
     * Must line up with lockThumbImg index for index and hold 15 entries, since the loops read
     * indexes 0 to 14 from both.
     */
    int[] unlockThumbImg = { R.drawable.mises_1_diff3, R.drawable.mises_2_diff3,
            R.drawable.mises_3_diff3, R.drawable.mises_4_diff3 ,R.drawable.mises_5_diff3,
            R.drawable.mises_1_diff4, R.drawable.mises_2_diff4, R.drawable.mises_3_diff4,
            R.drawable.mises_4_diff4, R.drawable.mises_5_diff4, R.drawable.mises_1_diff5,
            R.drawable.mises_2_diff5, R.drawable.mises_3_diff5, R.drawable.mises_4_diff5,
            R.drawable.mises_5_diff5 };

    int[] lockThumbImg = {  R.drawable.mises_1_diff3_lock, R.drawable.mises_2_diff3_lock,
            R.drawable.mises_3_diff3_lock, R.drawable.mises_4_diff3_lock, R.drawable.mises_5_diff3_lock,
            R.drawable.mises_1_diff4_lock, R.drawable.mises_2_diff4_lock, R.drawable.mises_3_diff4_lock,
            R.drawable.mises_4_diff4_lock, R.drawable.mises_5_diff4_lock, R.drawable.mises_1_diff5_lock,
            R.drawable.mises_2_diff5_lock, R.drawable.mises_3_diff5_lock, R.drawable.mises_4_diff5_lock,
            R.drawable.mises_5_diff5_lock};

    public Mises(Context activity, int category,int unlock) {
        this.activity=activity;
        this.category=category;
        for (int i = 0; i < 15; i++) {
            // Inclusive: unlock 0 leaves only the first level open, and any negative value locks
            // them all.
            if (i <= unlock) {
                thumbImg[i] = unlockThumbImg[i];
            } else {
                thumbImg[i] = lockThumbImg[i];
            }
        }
    }

    /**
     * Writes into the existing array rather than making a new one, so an array already handed to a
     * caller updates too.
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
     * Returns the live internal array, so writes made by a caller change this object.
     */
    public int[] getUnlockList() {

        return thumbImg;
    }

}
