/*
 * Builds a 15-slot array of thumbnail drawable ids, filling each slot from either the unlocked or
 * the locked resource table according to an unlock threshold. The constructor and setUnlockList
 * apply the same selection rule. getUnlockList returns the field itself, so a later setUnlockList
 * call also changes arrays already handed out.
 */
package com.jalnetor.miscellaneous;

import android.content.Context;

import com.jalnetor.diff.R;

public class Monuments {

    int category;
    /**
     * Both tables hold 15 entries in the same order, so index i names the same thumbnail in locked
     * and unlocked form.
     */
    int unlockThumbImg[] = {
            R.drawable.monu_1_diff3_t,   R.drawable.monu_2_diff3_t,   R.drawable.monu_3_diff3_t,   R.drawable.monu_4_diff3_t,   R.drawable.monu_5_diff3_t,
            R.drawable.monu_1_diff4_t,   R.drawable.monu_2_diff4_t,   R.drawable.monu_3_diff4_t,   R.drawable.monu_4_diff4_t,   R.drawable.monu_5_diff4_t,
            R.drawable.monu_1_diff5_t,   R.drawable.monu_2_diff5_t,   R.drawable.monu_3_diff5_t,   R.drawable.monu_4_diff5_t,   R.drawable.monu_5_diff5_t};

    int lockThumbImg[]   = {
            R.drawable.monu_1_diff3_tlock,   R.drawable.monu_2_diff3_tlock,   R.drawable.monu_3_diff3_tlock,   R.drawable.monu_4_diff3_tlock,   R.drawable.monu_5_diff3_tlock,
            R.drawable.monu_1_diff4_tlock,   R.drawable.monu_2_diff4_tlock,   R.drawable.monu_3_diff4_tlock,   R.drawable.monu_4_diff4_tlock,   R.drawable.monu_5_diff4_tlock,
            R.drawable.monu_1_diff5_tlock,   R.drawable.monu_2_diff5_tlock,   R.drawable.monu_3_diff5_tlock,   R.drawable.monu_4_diff5_tlock,   R.drawable.monu_5_diff5_tlock};

    int thumbImg[] = new int[15];

    Context activity;
    int no_of_diff;
    boolean isUnlock;

    public Monuments(Context act, int category,int unlock)
    {
        activity=act;
        this.category=category ;
        for(int i=0;i<15;i++)
        {
            // Slot i is unlocked when i <= unlock: unlock 0 unlocks only slot 0, -1 locks all
            // slots, and 14 or more unlocks all 15.
            if(i<=unlock)
                thumbImg[i]=unlockThumbImg[i];
            else
                thumbImg[i]=lockThumbImg[i];
        }
    }

    public void setUnlockList(int unlock)
    {
        // Every slot is reassigned, so lowering unlock locks slots again.
        for(int i=0;i<15;i++)
        {
            if(i<=unlock)
                thumbImg[i]=unlockThumbImg[i];
            else
                thumbImg[i]=lockThumbImg[i];
        }
    }


    public int[] getUnlockList()
    {
        return thumbImg;
    }
}
