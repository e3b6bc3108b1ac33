/*
 * Builds the 15 level-thumbnail resource ids for the food category, choosing the normal drawable
 * for indexes up to and including the unlock value and the locked drawable for the rest. The
 * adapter reads the array through getUnlockList, five per page.
 */
package com.jalnetor.miscellaneous;

import android.content.Context;

import com.jalnetor.diff.R;

public class Foods {

    boolean isUnlock;
    int category,no_of_diff;
    Context activity;

    /**
     * The single output array. It is written by the constructor and by setUnlockList, and returned
     * as is by getUnlockList.
     */
    int[] thumbImg =  new int[15];

    /**
     * Pairs with lockThumbImg index for index. Both arrays need 15 entries for the 0 to 14 loops.
     */
    int[] unlockThumbImg = { R.drawable.food_1_diff3, R.drawable.food_2_diff3,
            R.drawable.food_3_diff3, R.drawable.food_4_diff3, R.drawable.food_5_diff3,
            R.drawable.food_1_diff4, R.drawable.food_2_diff4, R.drawable.food_3_diff4,
            R.drawable.food_4_diff4, R.drawable.food_5_diff4, R.drawable.food_1_diff5,
            R.drawable.food_2_diff5, R.drawable.food_3_diff5, R.drawable.food_4_diff5,
            R.drawable.food_5_diff5 };

    int[] lockThumbImg = {  R.drawable.food_1_diff3_lock, R.drawable.food_2_diff3_lock,
            R.drawable.food_3_diff3_lock, R.drawable.food_4_diff3_lock, R.drawable.food_5_diff3_lock,
            R.drawable.food_1_diff4_lock, R.drawable.food_2_diff4_lock, R.drawable.food_3_diff4_lock,
            R.drawable.food_4_diff4_lock, R.drawable.food_5_diff4_lock, R.drawable.food_1_diff5_lock,
            R.drawable.food_2_diff5_lock, R.drawable.food_3_diff5_lock, R.drawable.food_4_diff5_lock,
            R.drawable.food_5_diff5_lock};

    public Foods(Context activity,int category,int unlock) {
        this.activity=activity;
        this.category=category;

        for (int i = 0; i < 15; i++) {
            // Inclusive: unlock 9 opens the first ten levels. An unlock value of 14 or above
            // leaves no level locked.
            if (i <= unlock) {
                thumbImg[i] = unlockThumbImg[i];
            } else {
                thumbImg[i] = lockThumbImg[i];
            }
        }
    }

    /**
     * Refills the existing array rather than making a new one, so a reference obtained earlier
     * stays current.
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
     * Hands out the internal array, not a copy, so writes made by a caller change this object.
     */
    public int[] getUnlockList() {

        return thumbImg;
    }
}
