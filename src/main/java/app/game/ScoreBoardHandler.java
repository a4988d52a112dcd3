/*
 * Message handler for the score board. After the base handling runs, a message with code 100
 * closes the activity through ScoreBoardActivity.finish, and any other code or a null message does
 * nothing more. The first activity is the one closed, while the second activity and the tag are
 * passed to the base handler.
 */
package app.game;

import android.app.Activity;
import android.os.Message;

import com.galsarix.doteenpanchpluslite.ScoreBoardActivity;

import app.scheduling.PendingMessageHandler;

public class ScoreBoardHandler extends PendingMessageHandler {
    public final ScoreBoardActivity activity;

    public ScoreBoardHandler(ScoreBoardActivity activity, Activity activity2, String str) {
        super(activity2, str);
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message message) {
        super.handleMessage(message);
        if (message != null && message.what == 100) {
            ScoreBoardActivity.finish(this.activity);
        }
    }
}
