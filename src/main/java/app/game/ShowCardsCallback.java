package app.game;

import app.common.Callback;
import com.galsarix.doteenpanchpluslite.PlayingScreen;

/**
 * Goes on with the exchange only while the screen still has a handler.
 */
public class ShowCardsCallback implements Callback
{
    public final ShowSeatCardsAction owner;
    public ShowCardsCallback(ShowSeatCardsAction action) {
        this.owner = action;
    }

    @Override
    public void onComplete() {
        var ha = this.owner.screen.handler;
        if (ha != null) {
            PlayingScreen.callExchangeOrContinue(this.owner.screen, this.owner.exchangeCount, this.owner.isLeft);
        }
    }
}
