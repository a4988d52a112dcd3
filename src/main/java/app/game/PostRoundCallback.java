package app.game;

import android.view.View;

import com.galsarix.doteenpanchpluslite.PlayingScreen;
import com.galsarix.doteenpanchpluslite.R;

import app.cards.config.GameConfig;
import app.common.Callback;
import app.cards.UserSeat;

public class PostRoundCallback implements Callback {
    public final PlayingScreen screen;

    public PostRoundCallback(PlayingScreen screen) {
        this.screen = screen;
    }

    @Override
    public void onComplete() {
        // An exchange request is cleared and the bottom seat takes from the right seat. Otherwise
        // the centre cards are hidden and the turn-end callback runs.
        if(GameConfig.getInstance().exchangeRequested)
        {
            GameConfig.getInstance().exchangeRequested = false;
            PlayingScreen.callTakeCardFromSeat(screen, UserSeat.RIGHT);
        }else {
            screen.findViewById(R.id.frmCenterTenCards).setVisibility(View.INVISIBLE);
            if(PlayingScreen.getTurnEndCallback(screen) != null)
                PlayingScreen.getTurnEndCallback(screen).onComplete();
        }
    }
}
