/*
 * Interstitial ad callback that holds an analytics event and a row position. The activity given to
 * the constructor is not stored.
 */
package app.game;

import com.galsarix.doteenpanchpluslite.ScoreBoardActivity;

import app.analytics.AnalyticsEvent;
import app.ads.InterstitialAdManager;

public class ScoreRowCallback implements InterstitialAdManager.InterstitialCallback {
    public final AnalyticsEvent entry;
    public final int position;

    public ScoreRowCallback(ScoreBoardActivity activity, AnalyticsEvent t1, int i) {
        this.entry = t1;
        this.position = i;
    }
}
