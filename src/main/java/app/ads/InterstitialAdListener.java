package app.ads;

import app.game.ScoreRowCallback;

/**
 * Reads the static InterstitialAdManager.listener on each event, so replacing that field redirects
 * later events. The listener must be a ScoreRowCallback, or the cast throws.
 */
public class InterstitialAdListener extends e.d.b.a.a.b_2 {

    public InterstitialAdListener(InterstitialAdManager manager) {
    }

    @Override
    public void H() {
        if (InterstitialAdManager.listener != null) {
            ScoreRowCallback row = (ScoreRowCallback) InterstitialAdManager.listener;
            row.entry.a("CALLBACK", "onAdClicked");
            e.c.a.a.b_2.s().a(row.entry);

            // The stored daily count is one more than the row's position: position 2 saves 3.
            new AdCountStore().saveAdCount(row.position+1);
        }
    }

    @Override
    public void a() {
        if (InterstitialAdManager.listener != null) {
            ScoreRowCallback row = (ScoreRowCallback) InterstitialAdManager.listener;
            row.entry.a("CALLBACK", "onAdClosed");
            e.c.a.a.b_2.s().a(row.entry);

        }
        // Runs whether or not a listener is set, so every close starts the next load.
        InterstitialAdManager.loadInterstitial();
    }

    @Override
    public void b() {
        if (InterstitialAdManager.listener != null) {
            ScoreRowCallback row = (ScoreRowCallback) InterstitialAdManager.listener;
            row.entry.a("CALLBACK", "onAdImpression");
            e.c.a.a.b_2.s().a(row.entry);
        }
    }

    @Override
    public void c() {
        if (InterstitialAdManager.listener != null) {
            ScoreRowCallback row = (ScoreRowCallback) InterstitialAdManager.listener;
            row.entry.a("CALLBACK", "onAdLeftApplication");
            e.c.a.a.b_2.s().a(row.entry);

        }
    }

    @Override
    public void d() {
        if (InterstitialAdManager.listener != null) {
            ScoreRowCallback row = (ScoreRowCallback) InterstitialAdManager.listener;
            row.entry.a("CALLBACK", "onAdLoaded");
            e.c.a.a.b_2.s().a(row.entry);
        }
    }

    @Override
    public void e() {
        if (InterstitialAdManager.listener != null) {
            ScoreRowCallback row = (ScoreRowCallback) InterstitialAdManager.listener;

            row.entry.a("CALLBACK", "onAdOpened");
            e.c.a.a.b_2.s().a(row.entry);
        }
    }

    @Override
    public void a(int i) {
        if (InterstitialAdManager.listener != null) {
            ScoreRowCallback row = (ScoreRowCallback) InterstitialAdManager.listener;

            row.entry.a("CALLBACK", "onAdFailedToLoad");
            e.c.a.a.b_2.s().a(row.entry);
        }
    }
}
