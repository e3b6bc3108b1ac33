/*
 * Level-selection screen for the stored category. It shows a looping pager of three items with a
 * page indicator, the category name, how many of its 15 levels are unlocked, and the coin balance.
 * On view creation it reads the category id saved in CATEGORY_PREFS and renders it through
 * callDemoAdapter, which each drawer menu entry also calls with its own id. callDemoAdapter both
 * saves the id back and rebuilds the pager adapter, so the stored category follows the last one
 * shown. Pager auto-scroll is paused and resumed with the fragment's lifecycle.
 */
package com.jalnetor.fragments;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;

import com.asksira.loopingviewpager.LoopingViewPager;
import com.jalnetor.activity.MApplication;
import com.jalnetor.activity.MainActivity;
import com.jalnetor.diff.R;
import com.jalnetor.miscellaneous.DemoInfiniteAdapter;
import com.rd.PageIndicatorView;

import java.util.ArrayList;

public class FragmentLevel extends Fragment implements View.OnClickListener {


    public static final String FRAG_TITLE = "levels";
    MainActivity activity;
    LoopingViewPager viewPager;
    PageIndicatorView indicatorView;
    TextView level_name, level_count, level_coin;
    ImageButton option_Ids, next_btn;
    /**
     * Raw list of pager items, filled with 1, 2 and 3 in onViewCreated and reused by every adapter
     * built in callDemoAdapter.
     */
    ArrayList imgItem;
    public static final String MyPREFERENCES = "CATEGORY_PREFS";
    SharedPreferences sharedpreferences;
    ImageView menu_monument, menu_bird, menu_mises, menu_food, menu_animal,close_menu;
    private DrawerLayout dl;
    private ActionBarDrawerToggle toggle;
    SharedPreferences.Editor editor;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_level, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        activity = (MainActivity) getActivity();
        // init only attaches a listener that reads viewPager at click time, so it can run before
        // viewPager is assigned below.
        init();
        ((MApplication) activity.getApplication()).showFullpage();
        viewPager = view.findViewById(R.id.viewpager);
        indicatorView = view.findViewById(R.id.indicator);

        imgItem = new ArrayList<>();
        imgItem.add(0, 1);
        imgItem.add(1, 2);
        imgItem.add(2, 3);
        // This first adapter is replaced by callDemoAdapter further down. The indicator count is
        // taken from it here and is not updated again.
        viewPager.setAdapter(new DemoInfiniteAdapter(activity, activity, imgItem, false));
        indicatorView.setCount(viewPager.getIndicatorCount());
        viewPager.setIndicatorPageChangeListener(new LoopingViewPager.IndicatorPageChangeListener() {
            @Override
            public void onIndicatorProgress(int selectingPosition, float progress) {
                indicatorView.setProgress(selectingPosition, progress);
            }

            @Override
            public void onIndicatorPageChange(int newIndicatorPosition) {

            }
        });

        // This must happen before callDemoAdapter, which writes through editor and reads counts
        // from sharedpreferences. With no saved category, the default 0 shows monuments.
        sharedpreferences = activity.getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE);
        editor = sharedpreferences.edit();
        int category_id = sharedpreferences.getInt("Category",0);
        callDemoAdapter(category_id);

        dl = view.findViewById(R.id.drawerlayout);
        // The toggle only listens for drawer events. Opening from code is done by option_Ids, and
        // closing by the menu entries and close_menu.
        toggle = new ActionBarDrawerToggle(activity,dl,R.string.Open,R.string.Close);
        dl.addDrawerListener(toggle);
        toggle.syncState();

        option_Ids = view.findViewById(R.id.option_ids);
        option_Ids.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dl.openDrawer(Gravity.LEFT);
            }
        });

        // Menu entries use the same ids as FragmentCategory: monument 0, bird 1, food 2, animal 3,
        // mises 4. Each reloads the screen for that category and closes the drawer.
        menu_monument = view.findViewById(R.id.menu_monument);
        menu_monument.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                callDemoAdapter(0);
                dl.closeDrawers();
            }
        });

        menu_animal = view.findViewById(R.id.menu_animal);
        menu_animal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                callDemoAdapter(3);
                dl.closeDrawers();
            }
        });

        menu_bird = view.findViewById(R.id.menu_bird);
        menu_bird.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                callDemoAdapter(1);
                dl.closeDrawers();
            }
        });

        menu_food = view.findViewById(R.id.menu_food);
        menu_food.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                callDemoAdapter(2);
                dl.closeDrawers();
            }
        });

        menu_mises = view.findViewById(R.id.menu_mises);
        menu_mises.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                callDemoAdapter(4);
                dl.closeDrawers();
            }
        });

        close_menu = view.findViewById(R.id.close_menu);
        close_menu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dl.closeDrawers();
            }
        });
    }

    /**
     * Looks up the header views and the next button in the activity's hierarchy, not in this
     * fragment's view.
     */
    private void init() {
        level_name = activity.findViewById(R.id.level_name);
        level_count = activity.findViewById(R.id.level_count);
        level_coin = activity.findViewById(R.id.level_coins);
        next_btn = activity.findViewById(R.id.level_nextBtn);
        next_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                viewPager.setCurrentItem(getItem(1), true);
            }
        });
    }

    /**
     * Returns the current pager position plus i. With the pager on 2, getItem(1) gives 3, the page
     * the next button scrolls to smoothly.
     */
    private int getItem(int i) {
        return viewPager.getCurrentItem() + i;
    }

    @Override
    public void onPause() {
        // Auto-scroll is stopped before the fragment pauses and restarted only after it resumes,
        // so the pager does not scroll while the screen is paused.
        viewPager.pauseAutoScroll();
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        viewPager.resumeAutoScroll();
    }

    /**
     * Renders category_id in four steps: saves it, resets the pager with a fresh adapter built
     * with the flag true, then fills the name and the unlock count from that category's key. An id
     * outside 0 to 4 keeps the previous name and uses count 0. Example: Birds saved as 4 shows
     * "Unlock 5/15".
     */
    public void callDemoAdapter(int category_id) {
        editor.putInt("Category",category_id);
        editor.commit();
        DemoInfiniteAdapter demoInfiniteAdapter = new DemoInfiniteAdapter(activity, activity, imgItem, true);
        viewPager.setAdapter(demoInfiniteAdapter);
        int count = 0;
        switch (category_id) {
            case 0:
                level_name.setText("Monument");
                count = sharedpreferences.getInt("Monuments",0);
                break;
            case 1:
                count = sharedpreferences.getInt("Birds",0);
                level_name.setText("Bird");
                break;
            case 2:
                count = sharedpreferences.getInt("Food",0);
                level_name.setText("Food");
                break;
            case 3:
                count = sharedpreferences.getInt("Animals",0);
                level_name.setText("Animal");
                break;
            case 4:
                level_name.setText( "Mises");
                count = sharedpreferences.getInt("Mises",0);
                break;
        }
        // With all 15 levels unlocked, the shown count stays at 15
        if (count == 15)
            count -= 1;
        level_count.setText("Unlock " + (count+1) + "/15");
        // The balance defaults to 100 when nothing is stored. It is turned into a string because
        // TextView.setText with an int would look the value up as a resource id.
        int coins_count = sharedpreferences.getInt("balance_coin",100);
        level_coin.setText(""+coins_count);
    }

    @Override
    public void onClick(View view) {

    }

}
