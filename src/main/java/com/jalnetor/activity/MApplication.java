/*
 * Sets up the InMobi SDK when the process starts and keeps one banner and one interstitial that
 * the activities share through this Application. onCreate starts SDK init. An activity then calls
 * init_banner, which loads the banner from that activity's layout and builds a fresh interstitial
 * through setupInterstitial. showFullpage either shows the interstitial or starts a load. The
 * listener sets mCanShowAd when a load succeeds, and on dismissal clears it and loads the next ad.
 * init_banner must run before showFullpage, because mInterstitialAd stays null until
 * setupInterstitial assigns it.
 */
package com.jalnetor.activity;

import android.app.Activity;
import android.app.Application;
import android.util.Log;
import android.view.View;

import com.inmobi.ads.AdMetaInfo;
import com.inmobi.ads.InMobiAdRequestStatus;
import com.inmobi.ads.InMobiBanner;
import com.inmobi.ads.InMobiInterstitial;
import com.inmobi.ads.listeners.InterstitialAdEventListener;
import com.inmobi.sdk.InMobiSdk;
import com.inmobi.sdk.SdkInitializationListener;
import com.jalnetor.diff.R;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class MApplication extends Application {
    private InMobiBanner mBanner;
    private InMobiInterstitial mInterstitialAd;
    /**
     * The load and dismiss callbacks change this flag, and a new interstitial clears it.
     * showFullpage reads it to decide between showing the ad and loading another one.
     */
    public boolean mCanShowAd = false;
    /**
     * Log tag used by the interstitial callbacks; the init listener writes the same text directly.
     */
    private String TAG = "INMOBI";

    private void inmobi_initialization(){

        // Consent object passed to init; a failed put is only printed, and init still runs with
        // the object as it stands.
        JSONObject consentObject = new JSONObject();
        try {
            consentObject.put("gdpr_consent_available", true);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The listener only logs the outcome and no field records it, so the ad methods below
        // never check whether init succeeded.
        InMobiSdk.init(this, "YOUR_INMOBI_ACCOUNT_ID", consentObject, new SdkInitializationListener() {
            @Override
            public void onInitializationComplete(Error error) {
                if (null != error) {
                    Log.e("INMOBI", "InMobi Init failed -" + error.getMessage());

                } else {
                    Log.d("INMOBI", "InMobi Init Successful");
                }
            }
        });


    }

    /**
     * Each call replaces the previous interstitial, and a new one starts with no ad loaded, so
     * the ready flag is reset with it.
     */
    public void setupInterstitial(Activity activity) {

        mCanShowAd = false;

        // The anonymous listener writes this Application's fields, so its callbacks change the
        // flag that showFullpage reads; the interstitial is built here but not loaded.
        mInterstitialAd = new InMobiInterstitial(activity, 1642910508854L, new InterstitialAdEventListener() {

            @Override
            public void onAdLoadSucceeded(InMobiInterstitial inMobiInterstitial, AdMetaInfo adMetaInfo) {
                Log.d(TAG, "onAdLoadSuccessful with bid " + adMetaInfo.getBid());
                mCanShowAd = true;
            }


            @Override
            public void onAdLoadFailed(InMobiInterstitial inMobiInterstitial, InMobiAdRequestStatus inMobiAdRequestStatus) {

                Log.d(TAG, "Unable to load interstitial ad (error message: " + inMobiAdRequestStatus.getMessage());
                // Leaving the flag false means the next showFullpage call retries the load instead
                // of showing.
                mCanShowAd = false;

            }

            @Override
            public void onAdFetchSuccessful(InMobiInterstitial inMobiInterstitial, AdMetaInfo adMetaInfo) {
                Log.d(TAG, "onAdFetchSuccessful with bid " + adMetaInfo.getBid());
            }

            @Override
            public void onAdClicked(InMobiInterstitial inMobiInterstitial, Map<Object, Object> map) {
                Log.d(TAG, "onAdClicked " + map.size());
            }

            @Override
            public void onAdWillDisplay(InMobiInterstitial inMobiInterstitial) {
                Log.d(TAG, "onAdWillDisplay");
            }

            @Override
            public void onAdDisplayed(InMobiInterstitial inMobiInterstitial, AdMetaInfo adMetaInfo) {
                Log.d(TAG, "onAdDisplayed");
            }

            @Override
            public void onAdDisplayFailed(InMobiInterstitial inMobiInterstitial) {
                Log.d(TAG, "onAdDisplayFailed");
            }

            @Override
            public void onAdDismissed(InMobiInterstitial inMobiInterstitial) {
                Log.d(TAG, "onAdDismissed");
                // Cleared before reloading so that showFullpage cannot show the dismissed ad again
                // while the new load is pending; a successful load sets the flag once more.
                mCanShowAd = false;
                mInterstitialAd.load();

            }

            @Override
            public void onUserLeftApplication(InMobiInterstitial inMobiInterstitial) {
                Log.d(TAG, "onUserWillLeaveApplication");
            }

            @Override
            public void onRewardsUnlocked(InMobiInterstitial inMobiInterstitial, Map<Object, Object> map) {
                Log.d(TAG, "onRewardsUnlocked " + map);
            }
        });

    }


    @Override
    public void onCreate() {
        super.onCreate();

        // Runs at process start, before any activity can call init_banner.
        inmobi_initialization();

    }

    public void init_banner(Activity activity,View view,int position_) {

        // The banner is looked up in the given activity's current view tree, so this must be
        // called after that activity's setContentView.
        mBanner = activity.findViewById(R.id.banner);
        mBanner.load();
        setupInterstitial(activity);

    }


    public void showFullpage()
    {


        // Example: the first call after init_banner finds the flag false and only loads; once
        // onAdLoadSucceeded fires, the next call shows the ad.
        if (mCanShowAd) {
            mInterstitialAd.show();
        }
        else{
            mInterstitialAd.load();///for next time

        }


    }
}
