/*
 * Shows the banner ad through BannerAdManager, using the ad listener of the screen held by the
 * owning ResumeGamePhaseCallback.
 */
package app.game;

import app.ads.BannerAdManager;
import com.galsarix.doteenpanchpluslite.PlayingScreen;

public class ShowAdRunnable implements Runnable
{
    public final ResumeGamePhaseCallback owner;
    public ShowAdRunnable(ResumeGamePhaseCallback callback) {
        this.owner = callback;
    }

    @Override
    public void run() {
        BannerAdManager.showBanner(PlayingScreen.getAdListener(this.owner.gameScreen));
    }
}
