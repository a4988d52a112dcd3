/*
 * Lets the bottom player take one card during an exchange. A touch on an eligible card moves it
 * from the left or right hand into the bottom hand at its sorted position. It then relabels the
 * title, marks the card as given and re-lays out the bottom cards. The GameConfig and GameState
 * singletons carry this exchange state between touches.
 */
package app.game;

import android.view.MotionEvent;
import android.view.View;

import app.cards.CardView;
import app.cards.GameState;
import app.cards.UserSeat;
import app.cards.config.GameConfig;
import app.common.BaseActivity;
import app.common.Callback;

import com.galsarix.doteenpanchpluslite.PlayingScreen;

import java.util.List;

public class CardTouchListener implements View.OnTouchListener {
    public final PlayingScreen screen;

    public CardTouchListener(PlayingScreen screen) {
        this.screen = screen;
    }

    @Override // android.view.View.OnTouchListener
    public boolean onTouch(View v, MotionEvent event) {
        // Returning false when clicks are blocked leaves the event unhandled; the other early
        // exits return true, so they consume the touch without acting.
        if (!BaseActivity.isClickAllowed()) {
            return false;
        }

        if (GameConfig.getInstance().cardGiven) {
            return true;
        }

        if (!GameState.getInstance().isBottomUserTurn) {
            return true;
        }

        // Detaching the listener keeps a second touch on this view from repeating the move. The
        // view's tag must hold an Integer index into the target hand.
        v.setOnTouchListener(null);
        GameConfig.getInstance().exchangeIndex = (Integer) v.getTag();

        // leftExchange picks whose hand the selected card leaves.
        UserSeat target = GameConfig.getInstance().leftExchange ? UserSeat.LEFT : UserSeat.RIGHT;

        // Remove card from target and add to bottom
        List<CardView> targetCards = CardTable.userManager.userDataMap.get(target).cards;
        CardView selected = targetCards.remove(GameConfig.getInstance().exchangeIndex);

        // Add card to bottom
        int insertIdx = PlayingScreen.callIndexInSortedList(
            screen,
            CardTable.userManager.userDataMap.get(UserSeat.BOTTOM).cards,
            selected
        );
        CardTable.userManager.userDataMap.get(UserSeat.BOTTOM).addCardAt(insertIdx, selected);

        PlayingScreen.getTitleSelectCardFrom(this.screen).setText(
            String.format("Give Card to %s", CardTable.userManager.userDataMap.get(target).getUserName()).toUpperCase()
        );

        // With cardGiven set, every later touch returns early at the check above until other code
        // clears it.
        GameConfig.getInstance().cardGiven = true;
        GameState.getInstance().isBottomUserTurn = true;
        PlayingScreen.callRearrangeBottomCards(this.screen, (Callback) null);

        return true;
    }
}
