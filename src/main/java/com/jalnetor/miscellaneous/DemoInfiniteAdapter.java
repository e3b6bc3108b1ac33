/*
 * Feeds a looping view pager with level-selection pages, each holding five thumbnails, across
 * three pages for 15 levels. At construction it reads the selected category and its highest
 * unlocked level index from the CATEGORY_PREFS shared preferences, then takes the thumbnail array
 * from the matching category class. A tap turns the page and slot into a level index. If that
 * level is unlocked, the tap stores it as CurrentLevel and asks MainActivity to open the game
 * screen. The preferences are read only once, so changes to unlocks after construction do not show
 * here.
 */
package com.jalnetor.miscellaneous;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.asksira.loopingviewpager.LoopingPagerAdapter;
import com.jalnetor.activity.MainActivity;
import com.jalnetor.diff.R;

import java.util.ArrayList;

public class DemoInfiniteAdapter extends LoopingPagerAdapter<Integer> {
    int category;
    SharedPreferences sharedpreferences;
    SharedPreferences.Editor editor;
    /**
     * Replaced in getPreferenceSetting by the category object's own array. The initial empty array
     * is only a placeholder until then.
     */
    int[] thumbImg =  new int[15];
    Birds birdObj;
    Mises misesObj;
    Animals animalsObj;
    Foods foodsObj;
    Monuments monumentsObj;
    Object obj;
    /**
     * Highest unlocked level index, inclusive. The category class gets the same value when it
     * builds its thumbnails.
     */
    int unlockLevels;
    MainActivity activity;
    /**
     * The size of itemList sets the page count, but bindView fills pages only for positions 0 to
     * 2.
     */
    public DemoInfiniteAdapter(Context context, MainActivity activity, ArrayList<Integer> itemList, boolean isInfinite) {
        super(context, itemList, isInfinite);
        this.activity = activity;
        // Must run after activity is assigned, because it reads the preferences through activity.
        getPreferenceSetting();

    }

    /**
     * A tap on a locked level, where level is greater than unlockLevels, writes nothing and does
     * not navigate.
     */
    private void savePreferenceSetting(int level) {
        if (level  <= unlockLevels) {
                    editor = sharedpreferences.edit();
                    editor.putInt("CurrentLevel", level);
                    // commit writes synchronously, so the level is stored before getGameScreen
                    // runs.
                    editor.commit();
                    activity.getGameScreen();
        }
    }

    private void getPreferenceSetting() {
        sharedpreferences = activity.getSharedPreferences("CATEGORY_PREFS", Context.MODE_PRIVATE);
        category = sharedpreferences.getInt("Category", 0);

        // Category codes 0 to 4 choose the preference key and class. Any other code falls back to
        // Monuments, the same as 0.
        switch (category) {
            case 0:
                unlockLevels=sharedpreferences.getInt("Monuments", 0);
                monumentsObj = new Monuments(activity,category, unlockLevels);
                thumbImg = monumentsObj.getUnlockList();
                break;
            case 1:
                unlockLevels = sharedpreferences.getInt("Birds", 0);
                birdObj = new Birds(activity, category,unlockLevels);
                thumbImg = birdObj.getUnlockList();
                break;
            case 2:
                // The key is "Food", while the class is Foods. The key must match whatever writes
                // the unlock count.
                unlockLevels = sharedpreferences.getInt("Food", 0);
                foodsObj = new Foods(activity, category, unlockLevels);
                thumbImg = foodsObj.getUnlockList();
                break;
            case 3:
                unlockLevels = sharedpreferences.getInt("Animals", 0);
                animalsObj = new Animals(activity, category, unlockLevels);
                thumbImg = animalsObj.getUnlockList();
                break;
            case 4:
                unlockLevels = sharedpreferences.getInt("Mises", 0);
                misesObj = new Mises(activity, category, unlockLevels);
                thumbImg = misesObj.getUnlockList();
                break;
            default:
                unlockLevels = sharedpreferences.getInt("Monuments", 0);
                monumentsObj = new Monuments(activity,category, unlockLevels);
                thumbImg = monumentsObj.getUnlockList();
                break;

        }
    }

    @Override
    protected View inflateView(int viewType, ViewGroup container, int listPosition) {
        return LayoutInflater.from(context).inflate(R.layout.levels_pager, container, false);
    }

    @Override
    protected void bindView(View convertView, final int listPosition, int viewType) {
        // Page p shows thumbImg[5p] to thumbImg[5p+4]; page 1 shows entries 5 to 9. A position
        // above 2 sets no backgrounds.
        switch (listPosition) {
            case 0:
                convertView.findViewById(R.id.img1).setBackgroundResource(thumbImg[0]);
                convertView.findViewById(R.id.img2).setBackgroundResource(thumbImg[1]);
                convertView.findViewById(R.id.img3).setBackgroundResource(thumbImg[2]);
                convertView.findViewById(R.id.img4).setBackgroundResource(thumbImg[3]);
                convertView.findViewById(R.id.img5).setBackgroundResource(thumbImg[4]);
                break;
            case 1:
                convertView.findViewById(R.id.img1).setBackgroundResource(thumbImg[5]);
                convertView.findViewById(R.id.img2).setBackgroundResource(thumbImg[6]);
                convertView.findViewById(R.id.img3).setBackgroundResource(thumbImg[7]);
                convertView.findViewById(R.id.img4).setBackgroundResource(thumbImg[8]);
                convertView.findViewById(R.id.img5).setBackgroundResource(thumbImg[9]);
                break;
            case 2:
                convertView.findViewById(R.id.img1).setBackgroundResource(thumbImg[10]);
                convertView.findViewById(R.id.img2).setBackgroundResource(thumbImg[11]);
                convertView.findViewById(R.id.img3).setBackgroundResource(thumbImg[12]);
                convertView.findViewById(R.id.img4).setBackgroundResource(thumbImg[13]);
                convertView.findViewById(R.id.img5).setBackgroundResource(thumbImg[14]);
                break;

        }

        // Listeners are set again on every bind and replace the earlier ones. Each listener
        // captures listPosition, so a tap maps to this page's levels.
        convertView.findViewById(R.id.img1).setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            savePreferenceSetting(levelCount(listPosition, 1));
        }
    });
        convertView.findViewById(R.id.img2).setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            savePreferenceSetting(levelCount(listPosition, 2));
        }
    });
        convertView.findViewById(R.id.img3).setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            savePreferenceSetting(levelCount(listPosition, 3));
        }
    });
        convertView.findViewById(R.id.img4).setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            savePreferenceSetting(levelCount(listPosition, 4));
        }
    });
        convertView.findViewById(R.id.img5).setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            savePreferenceSetting(levelCount(listPosition, 5));
        }
    });

}
    /**
     * Maps a page and a 1-based slot to a 0-based level as 5×page + slot − 1; page 2, slot 3 gives
     * 12. Pages outside 0 to 2 return 0.
     */
    private int levelCount(int listPosition,int imgPosition){
        int levelNo=0;
        switch (listPosition) {
            case 0:
                levelNo=0+imgPosition-1;
                break;
            case 1:
                levelNo=5+imgPosition-1;
                break;
            case 2:
                levelNo=10+imgPosition-1;
                break;

        }
        return levelNo;
    }
}
