/*
 * Home screen with two entry points. The category button switches straight to the category picker.
 * The play button first runs a bounce animation with this fragment as its listener, and the level
 * screen opens from onAnimationEnd. Both buttons are looked up once the view exists, and each
 * starts a bounce animation at once.
 */
package com.jalnetor.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.jalnetor.activity.MainActivity;
import com.jalnetor.animation.MAnimation;
import com.jalnetor.diff.R;

public class FragmentHome extends Fragment implements View.OnClickListener, Animation.AnimationListener {

    public static final String FRAG_TITLE = "home";
    ImageButton category_btn;
    Button play_button;
    MainActivity activity;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_home, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        activity = (MainActivity) getActivity();

        // These ids are searched through the activity rather than the inflated view, so they must
        // resolve in the activity's current hierarchy.
        category_btn = activity.findViewById(R.id.category_btn);
        play_button = activity.findViewById(R.id.play_button);

        category_btn.setOnClickListener(this);
        play_button.setOnClickListener(this);

        MAnimation.setContext(getActivity());
        MAnimation.bounce(category_btn);
        MAnimation.bounce(play_button);

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.category_btn:
                activity.setFragment(new FragmentCategory(), FragmentCategory.FRAG_TITLE);
                break;
            case R.id.play_button:
                // The level screen opens once the bounce animation ends
                MAnimation.animationbounce(getActivity(), play_button, FragmentHome.this);
                break;
        }
    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    /**
     * Called for any animation this fragment listens to. Only the play button's bounce is started
     * with it here, so the end of that bounce is what opens a new FragmentLevel.
     */
    @Override
    public void onAnimationEnd(Animation animation) {
        FragmentLevel fragmentLevel = new FragmentLevel();
        activity.setFragment(fragmentLevel, FragmentLevel.FRAG_TITLE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
