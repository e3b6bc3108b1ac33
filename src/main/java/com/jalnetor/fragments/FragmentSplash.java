/*
 * Splash screen that asks the activity to replace it with FragmentHome after a fixed delay while
 * it is in front. The delay is posted on a Handler each time the fragment resumes, and every
 * pending post is removed when it pauses.
 */
package com.jalnetor.fragments;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.jalnetor.activity.MainActivity;
import com.jalnetor.diff.R;

public class FragmentSplash extends Fragment implements View.OnClickListener {

    public static final String FRAG_TITLE = "splash";
    MainActivity activity;
    /**
     * Delay in milliseconds, so 3000 is three seconds.
     */
    private int SPLASH_SCREEN_TIME_OUT = 3000;
    /**
     * The no-argument Handler binds to the Looper of the thread that constructs the fragment, so
     * the posted Runnable runs on that thread.
     */
    private final Handler handler = new Handler();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_splash, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        activity = (MainActivity) getActivity();
    }

    /**
     * The delay runs only while the splash is resumed: leaving or turning the screen cancels it,
     * and coming back starts it again.
     */
    @Override
    public void onResume() {
        super.onResume();
        splashOverHandler();
    }

    @Override
    public void onPause() {
        super.onPause();
        // The null token removes every callback and message on this handler, including the pending
        // switch to the home screen.
        handler.removeCallbacksAndMessages(null);
    }

    private void splashOverHandler() {
        handler.postDelayed(new Runnable() {
            @Override public void run() {
                FragmentHome fragmentHome = new FragmentHome();
                activity.setFragment(fragmentHome, FRAG_TITLE);
            }
        }, SPLASH_SCREEN_TIME_OUT);
    }

    @Override
    public void onClick(View view) {

    }

}
