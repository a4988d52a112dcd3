/*
 * Static helpers for the rate-us flow, the store page, the privacy policy link and feedback email.
 * The rate flow keeps a counter in PrefsHelper. It either opens the store at once, shows a dialog
 * whose buttons are RateNowListener and RateLaterListener, or just reports "later". In each path
 * the optional RateListener hears the outcome.
 */
package app.common;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import dialog.AlertBuilder;
import dialog.CancelClickListener;

public class DialogHelper {

    public static final String TAG = "c";

    /**
     * With showNow true the store opens at once and no dialog is shown. Otherwise the stored
     * counter decides between showing the dialog and reporting onRateLater right away. listener
     * may be null in every path.
     */
    public static void openRateDialog(BaseActivity baseActivity, int num, String appName, String packageName, boolean showNow, RateListener listener) {
        if (showNow) {
            openMarketPage(baseActivity, packageName);

            if (listener != null) {
                listener.onRateNow();
            }
        } else {
            // the popup shows once the stored count has reached 5
            boolean toShowRatePopup;
            // Trace: the counter starts at 0, and the first five calls write 1 through 5 and
            // report onRateLater. The sixth call reads 5 and shows the dialog. The counter is
            // never raised past 5, so every later call shows it too.
            if (PrefsHelper.getInt("RateUsCount", 0) == 5) {
                toShowRatePopup = true;
            } else {
                PrefsHelper.putInt("RateUsCount", PrefsHelper.getInt("RateUsCount", 0) + 1);
                toShowRatePopup = false;
            }
            if (toShowRatePopup) {
                // The title becomes "RATE " plus the app name in upper case. The description is
                // the DescRateUs string, used as a format pattern with the app name as its
                // argument.
                final AlertBuilder builder = new AlertBuilder(baseActivity, num,
                        String.format("Rate %s", appName).toUpperCase(),
                        String.format(baseActivity.getString(StringIds.DescRateUs), appName)
                );

                // "NO" reports onRateLater through the listener. "RATE NOW" opens the store and
                // reports onRateNow.
                final RateLaterListener listener1 = new RateLaterListener(listener);
                final CancelClickListener cancelClickListener = new CancelClickListener(builder, listener1);
                builder.setNegativeButton("NO", cancelClickListener);

                final RateNowListener rateNowListener = new RateNowListener(baseActivity, packageName, listener);

                builder.addConfirmButton("RATE NOW", rateNowListener);

                builder.show();
            } else {
                if (listener != null) {
                    listener.onRateLater();
                }
            }
        }
    }

    public static void openPrivacyPolicy(BaseActivity baseActivity, Callback callback) {
        if (callback != null) {
            callback.onComplete();
        }

        baseActivity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://studio.example/privacypolicy")));
    }

    /**
     * The market URI opens the store app when one is installed.
     */
    public static void openMarketPage(BaseActivity baseActivity, String packageName) {

        final Uri uri2 = Uri.parse("market://details?id=" + packageName);
        final Intent intent1 = new Intent(Intent.ACTION_VIEW, uri2);
        try {
            baseActivity.startActivity(intent1);
        } catch (ActivityNotFoundException exp) {
            // When nothing handles the market scheme, the same details page opens over HTTP in a
            // browser.
            baseActivity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + packageName)));
        }
    }

    /**
     * The callback runs before the email intent is started, as in the privacy policy helpers. For
     * example, appName "Game" with versionName "1.2" gives the subject "Game for Android (v -
     * 1.2)".
     */
    public static void sendFeedbackEmail(BaseActivity baseActivity, String appName, String versionName, Callback callback) {
        if (callback != null) {
            callback.onComplete();
        }

        final Intent intent1 = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:support@studio.example"));
        intent1.putExtra(Intent.EXTRA_SUBJECT, String.format("%s for Android (v - %s)", appName, versionName));
        intent1.putExtra("body", "");
        baseActivity.startActivity(intent1);
    }

    public static void openPrivacyPolicyAfter(BaseActivity baseActivity, Callback callback) {
        if (callback != null) {
            callback.onComplete();
        }

        baseActivity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://studio.example/privacypolicy")));
    }

}
