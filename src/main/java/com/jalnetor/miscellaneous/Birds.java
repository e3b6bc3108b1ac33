/*
 * Builds the 15 level-thumbnail resource ids for the bird category. Each index up to and including
 * the unlock value takes the open drawable, and the rest take the locked one. The adapter shows
 * the array in pages of five.
 */
package com.jalnetor.miscellaneous;

import android.content.Context;

import com.jalnetor.diff.R;

public class Birds {

    boolean isUnlock;
    int category,no_of_diff;
    Context activity;

    /**
     * Filled by the constructor and refilled by setUnlockList. Callers get this same array.
     */
    int[] thumbImg =  new int[15];

    /**
     * Index i here must match index i of lockThumbImg. Exactly 15 entries are required, because
     * the loops run i from 0 to 14.
     */
    int[] unlockThumbImg = { R.drawable.bird_1_diff3, R.drawable.bird_2_diff3,
            R.drawable.bird_3_diff3, R.drawable.bird_4_diff3 ,R.drawable.bird_5_diff3,
            R.drawable.bird_1_diff4, R.drawable.bird_2_diff4, R.drawable.bird_3_diff4,
            R.drawable.bird_4_diff4, R.drawable.bird_5_diff4, R.drawable.bird_1_diff5,
            R.drawable.bird_2_diff5, R.drawable.bird_3_diff5, R.drawable.bird_4_diff5,
            R.drawable.bird_5_diff5};

    int[] lockThumbImg = { R.drawable.bird_1_diff3_lock, R.drawable.bird_2_diff3_lock,
            R.drawable.bird_3_diff3_lock, R.drawable.bird_4_diff3_lock ,R.drawable.bird_5_diff3_lock,
            R.drawable.bird_1_diff4_lock, R.drawable.bird_2_diff4_lock, R.drawable.bird_3_diff4_lock,
            R.drawable.bird_4_diff4_lock, R.drawable.bird_5_diff4_lock, R.drawable.bird_1_diff5_lock,
            R.drawable.bird_2_diff5_lock, R.drawable.bird_3_diff5_lock, R.drawable.bird_4_diff5_lock,
            R.drawable.bird_5_diff5_lock};

    public Birds(Context activity, int category,int unlock) {
        this.activity=activity;
        this.category=category;
        for (int i = 0; i < 15; i++) {
            // Inclusive comparison: unlock 4 opens levels 0 to 4 and locks 5 to 14. A negative
            // value locks every level.
            if (i <= unlock) {
                thumbImg[i] = unlockThumbImg[i];
            } else {
                thumbImg[i] = lockThumbImg[i];
            }
        }
    }

    /**
     * Refills the existing array rather than making a new one, so earlier holders of it see the
     * update.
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
     * Returns the internal array itself, so writes made by a caller change this object.
     */
    public int[] getUnlockList() {

        return thumbImg;
    }
}
