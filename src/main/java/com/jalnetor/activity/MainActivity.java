/*
 * Hosts the app's fragments in R.id.container and drives ads through MApplication. onCreate sets
 * the layout, starts the banner and interstitial, and picks the first fragment from the
 * "FragmentChoice" preference: 1 opens the level screen and any other value opens the splash. It
 * then writes 0 back, so a stored choice lasts for one launch. Back from the level or category
 * screen returns to home and requests an interstitial. Back anywhere else opens an exit dialog.
 */
package com.jalnetor.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.bestsoft32.tt_fancy_gif_dialog_lib.TTFancyGifDialog;
import com.bestsoft32.tt_fancy_gif_dialog_lib.TTFancyGifDialogListener;
import com.jalnetor.diff.GameLauncher;
import com.jalnetor.diff.R;
import com.jalnetor.fragments.FragmentCategory;
import com.jalnetor.fragments.FragmentHome;
import com.jalnetor.fragments.FragmentLevel;
import com.jalnetor.fragments.FragmentSplash;

public class MainActivity extends AppCompatActivity {
    /**
     * Last fragment passed to setFragment; onBackPressed decides by its type.
     */
    private Fragment current_fragment;
    SharedPreferences sharedpreferences;
    /**
     * Name of the preference file that onCreate reads and resets.
     */
    public static final String MyPREFERENCES = "CATEGORY_PREFS";
    SharedPreferences.Editor editor;


    /**
     * Must run after setContentView, because init_banner finds the banner view in this activity's
     * layout.
     */
    private void init_ad(){

        ((MApplication) getApplication()).init_banner(this,null, 2);

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.main);
        init_ad();

        sharedpreferences = getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE);
       // A missing key yields 0, so a first launch shows the splash.
       int value = sharedpreferences.getInt("FragmentChoice", 0);


       if(value==1) {
        setFragment(new FragmentLevel(), "levels");

        }
       else {

           setFragment(new FragmentSplash(), "splash");
       }

       // Resetting to 0 makes the next launch fall back to the splash unless something stores 1
       // again; commit writes synchronously before onCreate continues.
       editor = sharedpreferences.edit();
       editor.putInt("FragmentChoice",0);
       editor.commit();




    }


    public void setFragment(Fragment fm,String tag){

        // A null fragment is ignored and leaves current_fragment unchanged.
        if(fm!=null){
            current_fragment = fm;
            // replace removes whatever fragment the container held; the tag lets the fragment be
            // found later by name.
            getSupportFragmentManager().beginTransaction().replace(R.id.container, fm,tag).commit();
        }
    }


    public void getGameScreen(){
    Intent i= new Intent(MainActivity.this, GameLauncher.class);
        startActivity(i);
        // Finishing removes this activity, so going back from the game does not return here.
        finish();
    }

    @Override
    public void onBackPressed() {
        // Level or category screens go back to home and ask for an interstitial; home, splash and
        // any other fragment lead to the exit prompt.
        if(current_fragment instanceof FragmentLevel| current_fragment instanceof FragmentCategory)
        {
            setFragment(new FragmentHome(), "home");
            ((MApplication) this.getApplication()).showFullpage();

        }
        else {
            exitDialog();
        }
    }


    /**
     * "Yes" finishes the activity; the Cancel handler is empty, so the activity keeps running.
     */
    private void exitDialog(){
        new TTFancyGifDialog.Builder(this)
                .setTitle("Exit Alert!!")
                .setMessage("Are you sure you want to close this app?")
                .setPositiveBtnText("Yes")
                .setPositiveBtnBackground("#22b573")
                .setNegativeBtnText("Cancel")
                .setNegativeBtnBackground("#c1272d")
                .setGifResource(R.drawable.exit)

                .isCancellable(true)
                .OnPositiveClicked(new TTFancyGifDialogListener() {
                    @Override
                    public void OnClick() {
                        finish();
                    }
                })
                .OnNegativeClicked(new TTFancyGifDialogListener() {
                    @Override
                    public void OnClick() {

                    }
                })
                .build();
    }



    /**
     * Both buttons in the inflated layout only dismiss the dialog.
     */
    private void loadAdScreen(){
        // Get the Layout Inflater Service
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        LayoutInflater inflater = getLayoutInflater();

        View dialogView = inflater.inflate(R.layout.custom_alert, null);
        builder.setView(dialogView);

        final AlertDialog alertDialog = builder.create();
        alertDialog.show();

        ImageButton btn = dialogView.findViewById(R.id.video_ad_btn);
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });


        View cancel_btn = dialogView.findViewById(R.id.ad_cancel_button);

        cancel_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });



    }
}
