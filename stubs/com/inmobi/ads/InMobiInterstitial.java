/*
 * Stand-in for the InMobi ad SDK's full-screen ad, with no network and nothing drawn: a load
 * always succeeds, and showing a loaded ad reports it displayed and at once dismissed, so the
 * app's own ad flows run as they would after a real ad.
 */
package com.inmobi.ads;

import android.content.Context;

import com.inmobi.ads.listeners.InterstitialAdEventListener;

public class InMobiInterstitial {
    private final InterstitialAdEventListener listener;
    private boolean ready;

    public InMobiInterstitial(Context context, long placementId, InterstitialAdEventListener listener) {
        this.listener = listener;
    }

    public void load() {
        ready = true;
        // The callback runs before load returns, while the SDK reports a load later, over the
        // network.
        listener.onAdLoadSucceeded(this, new AdMetaInfo());
    }

    /** An ad is shown once; without a load since then, the display fails. */
    public void show() {
        if (!ready) {
            listener.onAdDisplayFailed(this);
            return;
        }
        ready = false;
        listener.onAdWillDisplay(this);
        listener.onAdDisplayed(this, new AdMetaInfo());
        listener.onAdDismissed(this);
    }
}
