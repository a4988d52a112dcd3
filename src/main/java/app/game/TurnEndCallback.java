package app.game;

import com.galsarix.doteenpanchpluslite.PlayingScreen;
import com.galsarix.doteenpanchpluslite.R;

import app.cards.UserSeat;
import app.cards.util.AnimationHelper;
import app.common.Callback;
import app.game2.GameCommand;

public class TurnEndCallback implements Callback {
    public final CardPlayedListener turn;

    public TurnEndCallback(CardPlayedListener cardPlayedListener) {
        turn = cardPlayedListener;
    }

    @Override
    public void onComplete() {
        AnimationHelper.animateLayout(turn.owner.screen.findViewById(R.id.layoutRemainingCards),
                PlayingScreen.callGetAllPlayerCards(turn.owner.screen));

        // A hand is complete when seatCards holds one card per player. The hand winner is found only if
        // the hand-winner command returns false. Otherwise play moves to the next seat.
        if (turn.owner.screen.seatCards.size() == CardTable.userManager.userDataMap.size()) {
            if(PlayingScreen.callChangeGamePhase(turn.owner.screen, GameCommand.HANDLE_HAND_WINNER))
            {

            }else {
                PlayingScreen.callHandleHandWinner(turn.owner.screen);
            }
        } else {
            PlayingScreen.postTurnNextUser(turn.owner.screen, UserSeat.rotateSeat(turn.seat));
        }
    }
}
