package app.game;

import android.app.Activity;
import android.os.Message;

import com.galsarix.doteenpanchpluslite.PlayingScreen;

import app.cards.UserSeat;
import app.scheduling.PendingMessageHandler;

/**
 * Handles messages that ask a seat to play its next card.
 */
public class PlayHandler extends PendingMessageHandler {
    public final PlayingScreen screen;

    public PlayHandler(PlayingScreen screen, Activity activity, String tag) {
        super(activity, tag);
        this.screen = screen;
    }

    @Override
    public void handleMessage(Message message) {
        super.handleMessage(message);
        int what = message.what;

        // The base handler has already seen the message. Once the screen drops its handler, no
        // seat is asked to play.
        if (screen.handler == null) return;

        if (what == 0) { // the seat in message.obj is to play a card
            // The previous card listener is cleared before asking this seat.
            PlayingScreen.setPendingGameListener(screen, null);
            UserSeat seat = (UserSeat) message.obj;
            PlayingScreen.callRobotChooseAndPlayCard(screen, seat, new CardPlayedListener(this,seat));
        }
    }
}
