package app.game;

import com.galsarix.doteenpanchpluslite.PlayingScreen;

public class DealRunnable implements Runnable {
    public final RoundAdvanceAction context;

    public DealRunnable(RoundAdvanceAction context) {
        this.context = context;
    }

    @Override // java.lang.Runnable
    public void run() {
        DealLeftAction action = context.state;
        // Uses the exchange count stored on the action, with true for the last argument.
        PlayingScreen.callExchangeOrContinue(action.screen, action.exchangeCount, true);
    }
}
