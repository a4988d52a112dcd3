package app.game;

import app.common.Callback;
import app.common.RateListener;
import com.galsarix.doteenpanchpluslite.PlayingScreen;
import e.c.a.a.b_2;
import e.c.a.a.t;

/**
 * Both choices pass a "Rate" t to b_2 and then run the stored callback. The PlayingScreen argument
 * is not kept.
 */
public class RateActionCallback implements RateListener {
    public final Callback callback;

    public RateActionCallback(PlayingScreen playingScreen, Callback callback) {
        this.callback = callback;
    }

    @Override
    public void onRateNow() {
        t analyticsEvent = new t("Rate");
        analyticsEvent.a("VALUE", "FAILED");
        analyticsEvent.a("ONCLICK", "FALSE");
        b_2.s().a(analyticsEvent);
        // The callback must not be null, since it runs on either choice.
        this.callback.onComplete();
    }

    @Override
    public void onRateLater() {
        t analyticsEvent = new t("Rate");
        analyticsEvent.a("VALUE", "SUCCESS");
        analyticsEvent.a("ONCLICK", "FALSE");
        b_2.s().a(analyticsEvent);
        this.callback.onComplete();
    }
}
