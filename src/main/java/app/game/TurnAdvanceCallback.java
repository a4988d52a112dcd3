package app.game;

import com.galsarix.doteenpanchpluslite.PlayingScreen;

import app.cards.config.GameConfig;
import app.common.Callback;

/**
 * Runs after a deal. It clears pendingDeal, then opens the menu or ends the round.
 */
public class TurnAdvanceCallback implements Callback {
    public final DealCallback dealStep;

    public TurnAdvanceCallback(DealCallback dealCallback) {
        dealStep = dealCallback;
    }

    @Override
    public void onComplete() {
        GameConfig.getInstance().pendingDeal = false;
        // A count of zero or below ends the round.
        if(GameConfig.getInstance().exchangeRound)
        {
            if(GameConfig.getInstance().exchangeCount > 0)
                PlayingScreen.toggleMenu(dealStep.screen,true);
            else
                PlayingScreen.endRound(dealStep.screen);
        }else{
            if(GameConfig.getInstance().remainingCards>0)
                PlayingScreen.toggleMenu(dealStep.screen,false);
            else
                PlayingScreen.endRound(dealStep.screen);
        }
    }
}
