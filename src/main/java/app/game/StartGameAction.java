/*
 * Restarts play: it resets the shared GameState to round 1 with no trump and clears the score
 * board and the board. It then schedules ResumeTimerRunnable to call callStartGame after a delay.
 */
package app.game;

import app.cards.CardSuit;
import app.cards.GameState;
import app.common.Callback;
import com.galsarix.doteenpanchpluslite.PlayingScreen;

public class StartGameAction implements Callback
{
    public final PlayingScreen screen;
    public StartGameAction(PlayingScreen screen) {
        this.screen = screen;
    }

    @Override
    public void onComplete() {
        var gs = GameState.getInstance();
        gs.currentRoundNumber = 1;
        gs.isBottomUserTurn = false;
        gs.isTrumpSelected = false;
        gs.trumpCardSuit = CardSuit.NULL;
        gs.isAlreadyGamePlayed = false;
        CardTable.scoreBoard.reset();
        var playingScreen = this.screen;
        playingScreen.resetBoard();
        var ha = playingScreen.handler;
        if (ha != null) {
            Runnable timerTask = new ResumeTimerRunnable(this);
            // The 1500 ms base is scaled by game speed: 900 ms at 0.6 and 1800 ms at 1.2.
            ha.postOrQueue(timerTask, (long)(playingScreen.animationScale * 1500.0f));
        }
    }
}
