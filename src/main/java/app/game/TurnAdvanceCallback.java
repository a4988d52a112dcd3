package app.game;

import com.galsarix.doteenpanchpluslite.PlayingScreen;

import app.cards.config.GameConfig;
import app.common.Callback;

/**
 * Runs after a deal. It clears cardGiven, then shows the exchange side's cards for the next take
 * or moves that side's hand back.
 */
public class TurnAdvanceCallback implements Callback {
    public final DealCallback dealStep;

    public TurnAdvanceCallback(DealCallback dealCallback) {
        dealStep = dealCallback;
    }

    @Override
    public void onComplete() {
        GameConfig.getInstance().cardGiven = false;
        // A count of zero or below ends this side's exchange.
        if(GameConfig.getInstance().leftExchange)
        {
            if(GameConfig.getInstance().exchangeCountLeft > 0)
                PlayingScreen.callShowTakeCardFromSide(dealStep.screen,true);
            else
                PlayingScreen.callRearrangeExchangeRobotCards(dealStep.screen);
        }else{
            if(GameConfig.getInstance().exchangeCountRight>0)
                PlayingScreen.callShowTakeCardFromSide(dealStep.screen,false);
            else
                PlayingScreen.callRearrangeExchangeRobotCards(dealStep.screen);
        }
    }
}
