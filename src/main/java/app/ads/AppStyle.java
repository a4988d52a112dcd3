/*
 * Holds process-wide display settings and ad objects as static fields, and turns sizes written for
 * the 1280 by 720 design into pixels for this screen. The stored screen size starts from the
 * display metrics and is overwritten later, so scale and scaledWidth use whatever size is stored
 * when they are called and can give different results before and after layout.
 */
package app.ads;

import android.content.res.Resources;
import android.graphics.Typeface;
import android.util.DisplayMetrics;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

/**
 * Shared state of the app: the one typeface, the screen size that sizes are scaled from, and the
 * current banner and interstitial ads.
 */
public final class AppStyle {

    /**
     * Sizes in the code are given for a 1280 by 720 landscape screen.
     */
    public static final float DESIGN_WIDTH = 1280f;
    public static final float DESIGN_HEIGHT = 720f;

    /**
     * Loaded from assets by App.onCreate.
     */
    public static Typeface typeface;

    /**
     * ScreenSizeInitializer stores the game frame's size here once it is laid out. Until then the
     * display's size in landscape is used, so scaled sizes are never 0.
     */
    public static int screenWidth = landscapeSize(true);
    public static int screenHeight = landscapeSize(false);

    public static AdView bannerView;
    public static InterstitialAd interstitialAd;

    /**
     * Scales a design size to pixels by the smaller of the width and height ratios, so a layout
     * that fits the design screen fits this one. For example, scale(100) is 150 on 1920 by 1080.
     */
    public static int scale(int designValue) {
        // DESIGN_WIDTH and DESIGN_HEIGHT are floats, so these are float divisions: a screen 1080
        // high gives 1.5, not 1.
        float ratio = Math.min(screenWidth / DESIGN_WIDTH, screenHeight / DESIGN_HEIGHT);
        return Math.round(designValue * ratio);
    }

    /**
     * Scales a design width to pixels by the width ratio alone. For example, scaledWidth(250) is
     * 375 on 1920 by 1080.
     */
    public static int scaledWidth(int designValue) {
        return Math.round(designValue * (screenWidth / DESIGN_WIDTH));
    }

    private static int landscapeSize(boolean width) {
        DisplayMetrics metrics = Resources.getSystem().getDisplayMetrics();
        // Taking the longer and shorter sides means a portrait reading of 1080 by 2340 is stored
        // as 2340 wide and 1080 high.
        int longSide = Math.max(metrics.widthPixels, metrics.heightPixels);
        int shortSide = Math.min(metrics.widthPixels, metrics.heightPixels);
        return width ? longSide : shortSide;
    }
}
