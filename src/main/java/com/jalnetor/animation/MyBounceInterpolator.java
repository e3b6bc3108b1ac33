/*
 * Maps time t to 1 − e^(−t/amplitude)·cos(frequency·t), a damped oscillation that starts at 0 and
 * settles at 1.
 */
package com.jalnetor.animation;

import android.view.animation.Interpolator;

public class  MyBounceInterpolator implements Interpolator {
    private double mAmplitude = 1;
    private double mFrequency = 10;

    public MyBounceInterpolator(double amplitude, double frequency) {
        mAmplitude = amplitude;
        mFrequency = frequency;
    }

    /**
     * Example with (0.4, 5) at t=1: 1 − 0.082·0.284 ≈ 0.977.
     */
    public float getInterpolation(float time) {
        return (float) (-1 * Math.pow(Math.E, -time/ mAmplitude) *
                Math.cos(mFrequency * time) + 1);
    }
}
