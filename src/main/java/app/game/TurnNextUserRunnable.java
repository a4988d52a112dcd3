/*
 * Runnable that passes the turn to a given seat. It first records the seat as the current turn in
 * the shared GameState. It then asks PlayingScreen to change the game phase. Only when that call
 * returns false does it post a message carrying the seat to the screen's secondary handler.
 */
package app.game;

import android.os.Message;

import com.galsarix.doteenpanchpluslite.PlayingScreen;

import app.cards.UserSeat;
import app.game2.GameCommand;
import app.cards.GameState;

public class TurnNextUserRunnable implements Runnable {
    public final PlayingScreen screen;
    public final UserSeat seat;

    @Override
    public void run() {
        // The seat is stored before the phase change, so code run by that call already sees the
        // new turn holder.
        GameState.getInstance().currentTurnUserSeat = seat;

        // If the phase change returns false and the secondary handler is null, nothing further
        // happens.
        if (!PlayingScreen.callChangeGamePhase(screen, GameCommand.MSG_TURN_NEXT_USER)) {
            if (screen.secondaryHandler != null) {
                final Message turnNextUserMessage = new Message();
                // Message code 0 with the seat as its object is what the secondary handler
                // receives for this case.
                turnNextUserMessage.what = 0;
                turnNextUserMessage.obj = seat;
                screen.secondaryHandler.sendMessage(turnNextUserMessage);
            }
        }

    }

    public TurnNextUserRunnable(PlayingScreen screen, UserSeat seat) {
        this.screen = screen;
        this.seat = seat;
    }
}
