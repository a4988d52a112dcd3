// Stand-in for the Google Mobile Ads SDK's banner view (not on Maven Central). It is a plain view
// showing the word AD; nothing is fetched. loadAd completes on the next turn of the main loop and
// reports loaded to the listener set by then; destroying the view first cancels that report.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.TextView;

public class AdView extends TextView {

    private AdListener listener;

    private final Handler main = new Handler(Looper.getMainLooper());

    private final Runnable loaded = () -> {
        if (listener != null) {
            listener.onAdLoaded();
        }
    };

    public AdView(Context context) {
        super(context);
        setText("AD");
        setGravity(Gravity.CENTER);
        setTextColor(Color.BLACK);
        setBackgroundColor(Color.LTGRAY);
        setPadding(24, 8, 24, 8);
    }

    /**
     * Ignored here; the SDK keeps the id, and its loadAd throws when no ad unit id or size was
     * set.
     */
    public void setAdUnitId(String adUnitId) {
    }

    public void setAdSize(AdSize adSize) {
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequest request) {
        // Always reports loaded here; a real request can instead report onAdFailedToLoad.
        main.post(loaded);
    }

    public void destroy() {
        main.removeCallbacks(loaded);
        listener = null;
    }

    public void pause() {
    }

    public void resume() {
    }
}
