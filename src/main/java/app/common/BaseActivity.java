/*
 * Base activity for every game screen. It keeps the window fullscreen, immersive, locked to
 * landscape and awake. It also offers a shared click debounce and turns off the back key. The
 * immersive flags are set in three places that work together: in onCreate, again each time the
 * window regains focus, and by SystemUiVisibilityListener whenever the bars reappear.
 */
package app.common;

import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

public abstract class BaseActivity extends AppCompatActivity {

    public static final String TAG = "i";
    public static long lastClickTime;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        // The extra theme style is applied only on API 26 exactly, and it must come before
        // super.onCreate so it is in place when the window is built.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O) {
            getTheme().applyStyle(StyleIds.Theme_TransparentOreo, true);
        }

        // Window flags are set before super.onCreate, so the first layout pass already sees a
        // fullscreen window that keeps the screen on.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        super.onCreate(savedInstanceState);

        // Sensor landscape allows both landscape directions but never portrait.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);

        final int visibilityOptions;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            visibilityOptions = View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_LAYOUT_STABLE |
                    View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN |
                    View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN;

        } else {
            visibilityOptions = View.SYSTEM_UI_FLAG_LAYOUT_STABLE |
                    View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN |
                    View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN;
        }

        // On KitKat and later the flags are applied now, and a listener is attached so they are
        // restored whenever the system bars come back.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            final Window window = getWindow();
            window.getDecorView().setSystemUiVisibility(visibilityOptions);

            final View decorView = getWindow().getDecorView();
            decorView.setOnSystemUiVisibilityChangeListener(new SystemUiVisibilityListener(this, decorView, visibilityOptions));
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Regaining focus, for example after a dialog or another app, can show the bars again, so
        // the flags are reapplied here.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && hasFocus) {
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_HIDE_NAVIGATION |
                            View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_LAYOUT_STABLE |
                            View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN |
                            View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN
            );
        }
    }

    /**
     * This is a debounce shared by all activities, since lastClickTime is static. For example, a
     * click at t=1000 is allowed and stored. A click at t=2000 is refused, because 1000 < 1250,
     * and the time stays 1000. A click at t=2300 is allowed.
     */
    public static boolean isClickAllowed() {
        if (System.currentTimeMillis() - lastClickTime < 1250L) {
            return false;
        }

        lastClickTime = System.currentTimeMillis();
        return true;
    }

    /**
     * super is not called, so the back key neither finishes nor pops this activity.
     */
    @Override
    public void onBackPressed() {

    }
}
