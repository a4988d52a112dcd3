/*
 * Sends the current turn's seat to the screen's secondary handler as a message with what set to 0.
 */
package app.game;

import android.os.Message;

import app.cards.GameState;
import com.galsarix.doteenpanchpluslite.PlayingScreen;

public class SendMessageRunnable implements Runnable {
    public final PlayingScreen screen;

    public SendMessageRunnable(PlayingScreen playingScreen) {
        this.screen = playingScreen;
    }

    @Override
    public void run() {
        Message message = new Message();
        // The seat is read when the runnable runs, not when it is built, so a turn change in
        // between is picked up.
        message.obj = GameState.getInstance().currentTurnUserSeat;
        message.what = 0;
        SendMessageRunnable.this.screen.secondaryHandler.sendMessage(message);
    }
}
