/*
 * Sets up the main menu. It starts loading an interstitial ad, connects the menu buttons, the
 * app-info toggle and the background to listener classes, sizes widgets with AppStyle.scale, and
 * pulses the app icon. onResume shows the resume button only when a saved game string exists in
 * preferences. The static helpers take the screen as a parameter, so those listener classes can
 * read and change its press count, background list and info panel.
 */
package com.galsarix.doteenpanchpluslite;

import app.ads.AppStyle;
import app.ads.InterstitialAdManager;
import app.common.BaseActivity;
import app.common.PrefsHelper;
import app.common.SoundManager;
import app.game.GameInfoToggleListener;
import app.game.HelpClickListener;
import app.game.StatisticsClickListener;
import app.game.RateClickListener;
import app.game.ResumeGameClickListener;
import app.game.ShowNamePopupRunnable;
import app.game.StartGameClickListener;
import app.game.BackgroundCycleClickListener;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.os.Bundle;
import android.os.Handler;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

public class HomeScreen extends BaseActivity {

    /**
     * Assigned in onCreate; setAppInfoVisible does nothing while it is null.
     */
    public View appInfoLayout;
    public static final String TAG = HomeScreen.class.getSimpleName();
    /**
     * Read and changed through the static helpers below.
     */
    public int pressCount=0;

    /**
     * getBackgroundDrawables returns this array itself, so changes a caller makes to it are seen
     * here.
     */
    public int[] backgroundDrawables = new int[]{R.drawable.b_blue, R.drawable.b_green, R.drawable.b_purple, R.drawable.b_red};

    /** The icon's endless pulse, cancelled in onDestroy so it does not hold the finished screen. */
    public AnimatorSet scaleDown;

    /**
     * Texts, sizes and fonts are set on every call, not only the first, and only then is the panel
     * shown or hidden.
     */
    public static void setAppInfoVisible(HomeScreen homeScreen, boolean isVisible) {
        if (homeScreen.appInfoLayout != null) {

            TextView tvAppName = (TextView) homeScreen.appInfoLayout.findViewById(R.id.tvAppName);
            tvAppName.setTextSize(TypedValue.COMPLEX_UNIT_PX, ((float) AppStyle.scale(15)));
            tvAppName.setTypeface(AppStyle.typeface);
            tvAppName.setText(R.string.appTitle);
            TextView tvVersionName = (TextView) homeScreen.appInfoLayout.findViewById(R.id.tvVersionName);
            tvVersionName.setTextSize(TypedValue.COMPLEX_UNIT_PX, ((float) AppStyle.scale(15)));
            tvVersionName.setTypeface(AppStyle.typeface);

            // Displays the fixed version string written on this line, not one read from the
            // package.
            tvVersionName.setText(String.format("%s%s", "Version : ", "1.0.0"));
            TextView tvDeveloperName = (TextView) homeScreen.appInfoLayout.findViewById(R.id.tvDeveloperName);
            tvDeveloperName.setTextSize(TypedValue.COMPLEX_UNIT_PX, ((float) AppStyle.scale(15)));
            tvDeveloperName.setTypeface(AppStyle.typeface);

            tvDeveloperName.setText(String.format("%s%s", "Developed By : ", homeScreen.getString(R.string.developerName)));
            if (isVisible) {
                homeScreen.appInfoLayout.setVisibility(View.VISIBLE);
                return;
            }
            homeScreen.appInfoLayout.setVisibility(View.GONE);
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_screen);

        // Each creation of this screen initialises the SDK again and replaces
        // AppStyle.interstitialAd with a new ad that starts loading at once.
        InterstitialAdManager interstitialAdManager = new InterstitialAdManager(this, getResources().getString(R.string.admob_app_id), getResources().getString(R.string.interstitial_ad_id));

        appInfoLayout = (View) findViewById(R.id.layoutAppInfo);

        ((CheckBox) findViewById(R.id.cbAppInfo)).setOnCheckedChangeListener(new GameInfoToggleListener(this));

        ((Button) findViewById(R.id.btnStartGame)).setOnClickListener(new StartGameClickListener(this));

        // This is the same view that was given a listener above, fetched again for styling;
        // setText replaces any text set in the layout.
        Button btnStartGame=findViewById(R.id.btnStartGame);

        btnStartGame.setTextSize(TypedValue.COMPLEX_UNIT_PX, ((float) AppStyle.scale(19)));
        btnStartGame.setTypeface(AppStyle.typeface);
        btnStartGame.setText("START GAME");

        ((Button) findViewById(R.id.btnRestartGame)).setOnClickListener(new ResumeGameClickListener(this));


        Button btnResume=findViewById(R.id.btnRestartGame);

        btnResume.setTextSize(TypedValue.COMPLEX_UNIT_PX, ((float) AppStyle.scale(16)));
        btnResume.setTypeface(AppStyle.typeface);
        btnResume.setText("RESUME GAME");


        ((Button) findViewById(R.id.btnHowToPlay)).setOnClickListener(new HelpClickListener(this));

        ((Button) findViewById(R.id.btnStatistics)).setOnClickListener(new StatisticsClickListener(this));

        ((Button) findViewById(R.id.btnRate)).setOnClickListener(new RateClickListener(this));


        ConstraintLayout backgroundLayout = (ConstraintLayout) findViewById(R.id.homeScreenBack);
        backgroundLayout.setOnClickListener(new BackgroundCycleClickListener(this, backgroundLayout));

        // The icon is made square, 164 scaled units on each side.
        int ivAppIconWidth = AppStyle.scale(164);
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) findViewById(R.id.ivAppIcon).getLayoutParams();
        layoutParams.height = ivAppIconWidth;
        layoutParams.width = ivAppIconWidth;

        int imgWidth = AppStyle.scale(40);
        // The margin is one-eighth of the width, using integer division: width 40 gives 5, and
        // width 60 gives 300 / 40 = 7.
        int margin = (imgWidth * 5) / 40;

        // Each cast assumes the view sits in a ConstraintLayout; any other parent makes it throw
        // ClassCastException.
        ConstraintLayout.LayoutParams rLayoutParams = (ConstraintLayout.LayoutParams) findViewById(R.id.cbAppInfo).getLayoutParams();
        rLayoutParams.width = imgWidth;
        rLayoutParams.height = imgWidth;
        rLayoutParams.setMargins(margin, margin, margin, margin);

        ConstraintLayout.LayoutParams rlParams = (ConstraintLayout.LayoutParams) findViewById(R.id.btnStatistics).getLayoutParams();
        rlParams.width = imgWidth;
        rlParams.height = imgWidth;
        rlParams.setMargins(margin, margin, margin, margin);

        rlParams = (ConstraintLayout.LayoutParams) findViewById(R.id.btnHowToPlay).getLayoutParams();
        rlParams.width = imgWidth;
        rlParams.height = imgWidth;
        rlParams.setMargins(margin, margin, margin, margin);
        rlParams = (ConstraintLayout.LayoutParams) findViewById(R.id.btnRate).getLayoutParams();
        rlParams.width = imgWidth;
        rlParams.height = imgWidth;
        rlParams.setMargins(margin, margin, margin, margin);



        int buttonMargin = AppStyle.scale(5);
        int buttonHeight = AppStyle.scale(50);

        // The width is three times the height: height 50 gives 150, and height 70 gives 210.
        int buttonWidth = (buttonHeight * 150) / 50;


        // These two buttons must sit in a LinearLayout for this cast to hold.
        LinearLayout.LayoutParams llParams = (LinearLayout.LayoutParams) findViewById(R.id.btnStartGame).getLayoutParams();
        llParams.height = buttonHeight;
        llParams.width = buttonWidth;
        llParams.setMargins(buttonMargin, buttonMargin, buttonMargin, buttonMargin);

        llParams = (LinearLayout.LayoutParams) findViewById(R.id.btnRestartGame).getLayoutParams();
        llParams.height = buttonHeight;
        llParams.width = buttonWidth;
        llParams.setMargins(buttonMargin, buttonMargin, buttonMargin, buttonMargin);


        ImageView iv_appIcon = (ImageView) findViewById(R.id.ivAppIcon);
        // With INFINITE repeats and REVERSE mode the icon pulses between 1x and 1.2x without
        // stopping until onDestroy. The set's 3-second duration overrides each child's own duration.
        ObjectAnimator animatorX = ObjectAnimator.ofFloat(iv_appIcon, View.SCALE_X, 1f, 1.2f);

        animatorX.setRepeatCount(ValueAnimator.INFINITE);
        animatorX.setRepeatMode(ValueAnimator.REVERSE);

        ObjectAnimator animatorY = ObjectAnimator.ofFloat(iv_appIcon, View.SCALE_Y, 1f, 1.2f);
        animatorY.setRepeatCount(ValueAnimator.INFINITE);
        animatorY.setRepeatMode(ValueAnimator.REVERSE);

        scaleDown = new AnimatorSet();
        scaleDown.setDuration(3 * 1000);
        scaleDown.playTogether(animatorX, animatorY);
        scaleDown.start();

        // The name popup is shown only while NamePopUpShown is false. It is posted to the main
        // thread's Handler, so it runs after onCreate returns and no sooner than 250 ms later.
        if (!PrefsHelper.getBoolean("NamePopUpShown", false)) {
            new Handler().postDelayed(new ShowNamePopupRunnable(this), 250);

        }

    }

    public static int getPressCount(HomeScreen screen){
       return screen.pressCount;
    }

    /**
     * Returns the new value; for example, setPressCount(screen, 0) returns 0.
     */
    public static int setPressCount(HomeScreen screen,int i){
        screen.pressCount=i;
        return screen.pressCount;
    }

    /**
     * Uses post-increment, so it returns the value before the increase: with pressCount 0 it
     * returns 0 and leaves 1.
     */
    public static int incrementPressCount(HomeScreen screen){
        return screen.pressCount++;
    }

    public static int[] getBackgroundDrawables(HomeScreen screen){
        return screen.backgroundDrawables;
    }

    @Override
    public void onBackPressed() {
        SoundManager.getInstance(this).playSound(SoundManager.buttonClickSound);
        closeScreen();
    }

    @Override
    public void onResume() {
        super.onResume();
        String dataGame = PrefsHelper.getString("ResumeGameData", null);
        if (dataGame == null || dataGame.isEmpty()) {
            findViewById(R.id.btnRestartGame).setVisibility(View.GONE);
            findViewById(R.id.btnRestartGame).setClickable(false);
        } else {
            findViewById(R.id.btnRestartGame).setVisibility(View.VISIBLE);
            findViewById(R.id.btnRestartGame).setClickable(true);
        }
        // The start button is made clickable on every resume, which undoes any earlier
        // setClickable(false).
        findViewById(R.id.btnStartGame).setClickable(true);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops both infinitely repeating child animators, so they no longer run on the icon.
        scaleDown.cancel();
    }

    public void closeScreen() {
        // Called from onBackPressed; it only finishes the activity.
        finish();
    }
}
