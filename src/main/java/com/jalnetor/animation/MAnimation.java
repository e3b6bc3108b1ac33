/*
 * Static helpers that play XML bounce animations on a view with a MyBounceInterpolator. bounce and
 * bounceRightWrong load their resource through the static context, so setContext must be called
 * before them. animationbounce takes its activity directly and can attach an optional listener.
 */
package com.jalnetor.animation;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.jalnetor.diff.R;

public class MAnimation {


    /**
     * Shared by the static loaders and set only through setContext.
     */
    private static Context context;



    public static void bounce(View arrow)
    {

        Animation startAnimation = AnimationUtils.loadAnimation(context, R.anim.bounce);
        MyBounceInterpolator interpolator = new MyBounceInterpolator(0.4, 5);

        startAnimation.setInterpolator(interpolator);

        arrow.startAnimation(startAnimation);


    }
    public static void bounceRightWrong(View arrow)
    {

        Animation startAnimation = AnimationUtils.loadAnimation(context, R.anim.bounce1);
        // Amplitude 0.2 damps fast: at time 1, e^-5 ≈ 0.007, so the curve has almost settled.
        MyBounceInterpolator interpolator = new MyBounceInterpolator(0.2, 0.3);

        startAnimation.setInterpolator(interpolator);

        arrow.startAnimation(startAnimation);


    }

    public static void setContext(Context c){
        context = c;
    }

    public static void animationbounce(Activity a,View arrow,Animation.AnimationListener listener)
    {
        Animation myAnim = AnimationUtils.loadAnimation(a, R.anim.bounce1);

        MyBounceInterpolator interpolator = new MyBounceInterpolator(0.8, 4);
        myAnim.setInterpolator(interpolator);


        // With no listener, the animation plays without callbacks.
        if(listener!=null) {
            myAnim.setAnimationListener(listener);

        }
        arrow.startAnimation(myAnim);

    }
}
