/*
 * Shows a picker of five category buttons and records the chosen category before moving on to the
 * level screen. When the view is created it asks the application to show its full-page display,
 * wires every button to this fragment's click handler and starts a bounce animation on each. A
 * click maps the button to a category id, and savePref stores that id under "Category" in the
 * CATEGORY_PREFS preferences, which FragmentLevel reads when its own view is created.
 */
package com.jalnetor.fragments;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.jalnetor.activity.MApplication;
import com.jalnetor.activity.MainActivity;
import com.jalnetor.animation.MAnimation;
import com.jalnetor.diff.R;

public class FragmentCategory extends Fragment implements View.OnClickListener, Animation.AnimationListener {
    public static final String FRAG_TITLE = "category";
    MainActivity activity;
    ImageButton monument, food, bird, animal, mises;
    /**
     * Same preferences file name that FragmentLevel uses, so both screens share the stored
     * category.
     */
    public static final String MyPREFERENCES = "CATEGORY_PREFS";
    SharedPreferences sharedpreferences;
    SharedPreferences.Editor editor;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.setting_dialog, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        activity = (MainActivity) getActivity();
        ((MApplication) activity.getApplication()).showFullpage();

        // These ids are searched in the activity's whole view hierarchy rather than in the
        // inflated view, so they must resolve there.
        monument = activity.findViewById(R.id.setting_monument);
        bird = activity.findViewById(R.id.setting_bird);
        food = activity.findViewById(R.id.setting_food);
        animal = activity.findViewById(R.id.setting_animal);
        mises = activity.findViewById(R.id.setting_mises);

        monument.setOnClickListener(this);
        bird.setOnClickListener(this);
        food.setOnClickListener(this);
        animal.setOnClickListener(this);
        mises.setOnClickListener(this);

        MAnimation.setContext(getActivity());
        MAnimation.bounceRightWrong(monument);
        MAnimation.bounceRightWrong(bird);
        MAnimation.bounceRightWrong(food);
        MAnimation.bounceRightWrong(animal);
        MAnimation.bounceRightWrong(mises);

    }

    @Override
    public void onClick(View view) {
        // Ids follow the same numbering that FragmentLevel.callDemoAdapter switches on: monument
        // 0, bird 1, food 2, animal 3, mises 4. A click on any other view saves nothing and stays
        // on this screen.
        switch (view.getId()) {
            case R.id.setting_bird:
                savePref(1);
                break;
            case R.id.setting_food:
                savePref(2);
                break;
            case R.id.setting_animal:
                savePref(3);
                break;
            case R.id.setting_mises:
                savePref(4);
                break;
            case R.id.setting_monument:
                savePref(0);
                break;
        }
    }

    /**
     * Stores the id and then replaces this screen with a new FragmentLevel. commit() writes
     * synchronously before the switch, so the level screen finds the new id when it reads
     * "Category".
     */
    private void savePref(int category_id) {
        sharedpreferences = activity.getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE);
        editor = sharedpreferences.edit();
        editor.putInt("Category",category_id);
        editor.commit();
        activity.setFragment(new FragmentLevel(), FragmentLevel.FRAG_TITLE);
    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {

    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
