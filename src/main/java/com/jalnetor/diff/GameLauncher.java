/*
 * Hosts the libGDX game view inside an Android layout and keeps the native widgets around it in
 * step with the game: level, spot progress, coin count, hearts and the hint button. GameScreen
 * receives this activity, and the public setters each post their widget update through gameView so
 * the update runs on the main thread. A hint costs 25 coins, taken from the shown balance and
 * stored in the "CATEGORY_PREFS" preferences; if the balance is short, a dialog offers an InMobi
 * interstitial, and closing that ad grants the hint instead. Leaving the game, by back press or
 * onBackcategory, stores FragmentChoice 1, asks for an interstitial and returns to MainActivity.
 */
package com.jalnetor.diff;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.PixelFormat;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.util.Log;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.inmobi.ads.AdMetaInfo;
import com.inmobi.ads.InMobiAdRequestStatus;
import com.inmobi.ads.InMobiBanner;
import com.inmobi.ads.InMobiInterstitial;
import com.inmobi.ads.listeners.InterstitialAdEventListener;
import com.jalnetor.activity.MainActivity;

import java.util.Map;

public class GameLauncher extends AndroidApplication {


    /**
     * Built in onCreate with this activity passed as both arguments; the hint and reward paths
     * call setHintImg on it, so they rely on onCreate having run.
     */
    GameScreen gameScreen;
    boolean isAdComplete = false;

    /**
     * The libGDX view returned by initializeForView; every setter posts through it, so none may be
     * called before onCreate assigns it.
     */
    View gameView;

    TextView game_level,game_diff_count,game_coin_count;
    ImageButton game_life_button, game_hint_btn;

    /**
     * Click sound for the hint button, created in onCreate and released on back press.
     */
    MediaPlayer mp;


    /**
     * Both point at the "CATEGORY_PREFS" file, which holds the coin balance under "balance_coin";
     * setFragmentLevel opens the same file with its own editor.
     */
    SharedPreferences sharedpreferences;
    SharedPreferences.Editor editor;


    /**
     * Must run after setContentView, because each findViewById here looks up a view in the
     * game_launcher layout.
     */
    private void init(){
        sharedpreferences = getSharedPreferences("CATEGORY_PREFS", Context.MODE_PRIVATE);
        editor = sharedpreferences.edit();


        game_hint_btn = findViewById(R.id.game_hint_btn);
        game_hint_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mp.start();
                setHint();
            }
        });

        game_level = findViewById(R.id.game_level);
        game_diff_count = findViewById(R.id.game_diff_count);

        game_coin_count = findViewById(R.id.game_coin_count);
        game_life_button = findViewById(R.id.game_life_btn);


    }
    /**
     * The balance is read from the coin TextView's text, not from preferences, so that text must
     * be a whole number. For example, "30" gives 5: 5 is committed, read back and shown, and the
     * hint image is set. "20" gives -5, so the ad dialog opens and the coins are left as they are.
     */
    private void setHint() {


        // A hint costs 25 coins; without enough coins, offer an ad instead
        int count = Integer.parseInt(game_coin_count.getText().toString())-25;

        if(count>=0){
            editor.putInt("balance_coin", count);
            editor.commit();

            // Reads back the committed value rather than using count directly; the default of 100
            // applies only if the key is absent.
            setGame_Coin(sharedpreferences.getInt("balance_coin", 100));

            gameScreen.setHintImg();
        }
        else{
            loadAdScreen();

        }

    }

    /**
     * Maps remaining lives to heart images in reverse order, 3 to heart_1 down to 0 to heart_4;
     * any other value leaves the image unchanged.
     */
    public void setGame_life(int life){
        gameView.post(new Runnable() {
            @Override
            public void run() {
                switch(life){

                    case 3:
                        game_life_button.setImageResource(R.drawable.heart_1);
                        break;
                    case 2:
                        game_life_button.setImageResource(R.drawable.heart_2);
                        break;
                    case 1:
                        game_life_button.setImageResource(R.drawable.heart_3);
                        break;
                    case 0:
                        game_life_button.setImageResource(R.drawable.heart_4);
                        break;
                }

            }
        });


    }

    public void setGame_level(int level){
        gameView.post(new Runnable() {
            @Override
            public void run() {
                game_level.setText("Level - "+level);
            }
        });

    }

    /**
     * For example, count 2 and total 5 shows "Spot - 2/5".
     */
    public void setGame_Progress(int count,int total){
        gameView.post(new Runnable() {
            @Override
            public void run() {

                game_diff_count.setText("Spot - "+count+"/"+total);
            }
        });

    }


    public void setGame_Coin(int count){
        gameView.post(new Runnable() {
            @Override
            public void run() {

                game_coin_count.setText(""+count);
            }
        });

    }
    // InMobi ads
    private InMobiInterstitial mInterstitialAd;
    /**
     * Set only by a successful load and cleared on a failed load or a dismissal; showFullpage uses
     * it to choose between showing an ad and loading one.
     */
    public boolean mCanShowAd = false;
    /**
     * Marks that the next dismissal should grant a hint; the dialog's video button sets it, and it
     * is cleared once the hint is given.
     */
    public boolean isRewardAd = false;
    private String TAG = "INMOBI";
    private InMobiBanner mBanner;

    /**
     * The listener changes state only on load success, load failure and dismissal, and just logs
     * the other events. This must run before any load or show, since mInterstitialAd is null until
     * then.
     */
    public void setupInterstitial() {
        long placementId = 0L; // InMobi placement id

        mInterstitialAd = new InMobiInterstitial(this, placementId, new InterstitialAdEventListener() {
            @Override
            public void onAdLoadSucceeded(InMobiInterstitial inMobiInterstitial, AdMetaInfo adMetaInfo) {
                Log.d(TAG, "onAdLoadSuccessful with bid " + adMetaInfo.getBid());
                mCanShowAd = true;
            }

            @Override
            public void onAdLoadFailed(InMobiInterstitial inMobiInterstitial, InMobiAdRequestStatus adRequestStatus) {
                Log.d(TAG, "Unable to load interstitial ad (error message: " + adRequestStatus.getMessage());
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
                // Clearing the flag and loading again right away means a later showFullpage call
                // can show a fresh ad. The hint is given only here, after the ad closes, and only
                // when the dialog started the request.
                Log.d(TAG, "onAdDismissed");
                mCanShowAd = false;
                mInterstitialAd.load();
                if(isRewardAd) {
                    gameScreen.setHintImg();
                    isRewardAd = false;
                }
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

    private void init_banner(){

        mBanner = findViewById(R.id.banner);
        mBanner.load();
    }



    /**
     * With no ad ready it only starts a load and shows nothing, and the show request is not kept
     * for later; if isRewardAd was set, it stays set until a later dismissal.
     */
    public void showFullpage() {
        gameView.post(new Runnable() {
            @Override
            public void run() {
                if (mCanShowAd) {
                    mInterstitialAd.show();
                } else {
                    mInterstitialAd.load();
                }
            }
        });

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The calls below depend on this order: views exist only after setContentView, and
        // setupInterstitial must create mInterstitialAd before its first load.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.game_launcher);

        init();
        init_banner();
        setupInterstitial();
        mInterstitialAd.load();

        mp = MediaPlayer.create(this, R.raw.button_sound);

        RelativeLayout gameLayout = findViewById(R.id.child);

        AndroidApplicationConfiguration config = new AndroidApplicationConfiguration();
        config.a = 8; config.b = 8; config.g = 8; config.r = 8;

        // gameScreen has to exist before initializeForView, which returns the view that every
        // setter posts through.
        gameScreen = new GameScreen(GameLauncher.this,GameLauncher.this);
        gameView = initializeForView(gameScreen, config);

        // A transparent surface placed on top lets the layout behind show through wherever the
        // game draws nothing.
        if (graphics.getView() instanceof SurfaceView) {
            SurfaceView glView = (SurfaceView) graphics.getView();
            glView.getHolder().setFormat(PixelFormat.TRANSPARENT);
            glView.setZOrderOnTop(true);
        }

        // The game view wraps its content and is pinned to the top right corner of the child
        // layout.
        RelativeLayout.LayoutParams gdxLayout = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        gdxLayout.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        gdxLayout.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);

        gameLayout.addView(gameView,gdxLayout);

    }

    @Override
    public void onBackPressed() {
        // The super call comes first; then the sound player is freed, the choice is stored and
        // MainActivity is started before this activity finishes.
        super.onBackPressed();
        mp.release();
        setFragmentLevel();
        Intent startNextActivity1 = new Intent(this, MainActivity.class);
        startActivity(startNextActivity1);
        this.finish();
    }


    /**
     * Besides storing FragmentChoice 1 for the next screen, this asks for an interstitial, so
     * leaving the game either shows an ad or starts loading one.
     */
    private void setFragmentLevel(){
        showFullpage();
        SharedPreferences preferences = getSharedPreferences("CATEGORY_PREFS", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt("FragmentChoice", 1);
        editor.commit();
    }

    /**
     * Makes the same exit as back press, but posts it to the main thread so it can be called from
     * another thread; it does not release the sound player.
     */
    public void onBackcategory(){
        gameView.post(new Runnable() {
            @Override
            public void run() {
                setFragmentLevel();
                Intent startNextActivity1 = new Intent(GameLauncher.this, MainActivity.class);
                startActivity(startNextActivity1);
                GameLauncher.this.finish();
            }
        });


    }


    /**
     * Builds the custom_alert dialog. The video button marks the request as a reward before
     * calling showFullpage, so the hint arrives in onAdDismissed; cancel only closes the dialog,
     * and no coins are spent either way.
     */
    private void loadAdScreen() {
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View dialogLayout = getLayoutInflater().inflate(R.layout.custom_alert, null);
        builder.setView(dialogLayout);
        final AlertDialog alertDialog = builder.create();
        alertDialog.show();

        final ImageButton videoAdBtn = dialogLayout.findViewById(R.id.video_ad_btn);
        videoAdBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isRewardAd = true;
                showFullpage();
                alertDialog.dismiss();
            }
        });

        dialogLayout.findViewById(R.id.ad_cancel_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.dismiss();
            }
        });

    }


    /**
     * These lifecycle overrides only hand off to the libGDX backend's own handling.
     */
    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }



}
