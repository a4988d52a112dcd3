/*
 * Sets up process-wide state at application start: it loads the shared preferences helper and a
 * bundled font into AppStyle, and it installs MultiDex when the base context is attached.
 */
package app.common;

import android.content.Context;
import android.graphics.Typeface;

import androidx.multidex.MultiDex;
import androidx.multidex.MultiDexApplication;

import app.ads.AppStyle;

public class App extends MultiDexApplication {

    private static final String FONT_FILE_PATH = "fonts/poetsen_one_regular.ttf";

    @Override
    public void onCreate() {
        super.onCreate();

        // Runs before any activity is created, so PrefsHelper reads and writes elsewhere find
        // prefs and editor already set.
        PrefsHelper.init(getApplicationContext());

        AppStyle.typeface = Typeface.createFromAsset(getApplicationContext().getAssets(), FONT_FILE_PATH);
    }

    @Override
    public void attachBaseContext(Context context) {
        super.attachBaseContext(context);
        MultiDex.install(this);
    }
}
