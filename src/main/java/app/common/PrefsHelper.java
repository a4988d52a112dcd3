/*
 * Static wrapper around the default SharedPreferences, plus a network check. init must run first,
 * as App.onCreate does, because every getter and putter goes through the static prefs or editor.
 * All putters share one editor and call commit, so each write is saved synchronously before the
 * method returns.
 */
package app.common;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.preference.PreferenceManager;

import androidx.appcompat.app.AppCompatActivity;

public class PrefsHelper {

    /**
     * Both fields stay null until init runs.
     */
    public static SharedPreferences prefs;
    public static SharedPreferences.Editor editor;

    public PrefsHelper() {

    }

    public static float getFloat(String key, float defValue) {
        return prefs.getFloat(key, defValue);
    }

    public static int getInt(String key, int defValue) {
        return prefs.getInt(key, defValue);
    }

    public static String getString(String key, String defValue) {
        return prefs.getString(key, defValue);
    }

    /**
     * The editor is made once and reused by every put call.
     */
    public static void init(Context context) {
        prefs = PreferenceManager.getDefaultSharedPreferences(context);
        editor = prefs.edit();
    }

    /**
     * Returns true as soon as any network reports CONNECTED. It returns false when the service or
     * the list is missing, when no entry is connected, or when any exception is thrown.
     */
    public static boolean isNetworkConnected(AppCompatActivity activity) {
        try {
            ConnectivityManager connectivityManager = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);

            if (null == connectivityManager) {
                return false;
            }

            NetworkInfo[] networkInfos = connectivityManager.getAllNetworkInfo();
            if (networkInfos == null) {
                return false;
            }

            // The order of the entries does not matter, because the first connected one ends the
            // search.
            for (NetworkInfo networkInfo : networkInfos) {
                if (networkInfo.getState() == NetworkInfo.State.CONNECTED) {
                    return true;
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        return false;
    }

    public static boolean getBoolean(String key, boolean defValue) {
        return prefs.getBoolean(key, defValue);
    }

    /**
     * Returns the value it stored, so a caller can write and use it in one expression.
     */
    public static float putFloat(String key, float value) {
        editor.putFloat(key, value);
        editor.commit();
        return value;
    }

    public static void putInt(String key, int value) {
        editor.putInt(key, value);
        editor.commit();
    }

    public static void putString(String key, String value) {
        editor.putString(key, value);
        editor.commit();
    }

    public static void putBoolean(String key, boolean value) {
        editor.putBoolean(key, value);
        editor.commit();
    }
}
