/*
 * Stand-in for the InMobi ad SDK's banner view: an empty view that loads nothing.
 */
package com.inmobi.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class InMobiBanner extends View {

    public InMobiBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Requests nothing here, while the SDK fetches a banner ad.
     */
    public void load() {
    }
}
