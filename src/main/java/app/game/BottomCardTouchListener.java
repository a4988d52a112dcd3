/*
 * Turns taps on the bottom hand into plays. The screen's selected card is the state shared between
 * taps, and GameState.isBottomUserTurn decides whether a play is allowed. On ACTION_DOWN a card
 * that is not raised is raised and becomes the selected card, and any other raised card is
 * lowered. A raised card is either dropped back with a notice when it is not the bottom player's
 * turn, or it is played. A played card loses its listener and its clickability and the turn flag
 * is cleared, then the card goes to callMoveCardToRobot during the exchange phase, or to
 * callAnimateCardToCenter with the pending GameListener.
 */
package app.game;

import android.animation.ObjectAnimator;
import android.view.MotionEvent;
import android.view.View;

import app.cards.CardView;
import app.cards.GameState;
import app.cards.PlayerData;
import app.cards.UserSeat;

import com.galsarix.doteenpanchpluslite.PlayingScreen;

/**
 * Two-tap play for bottom-seat cards. The first tap raises a card and the second tap on the same
 * card plays it.
 */
public class BottomCardTouchListener implements View.OnTouchListener {
    public final PlayingScreen screen;

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // The cast expects the listener to be set only on CardView instances, because any other
        // view would fail here.
        CardView cardView = (CardView) v;
        // The index is taken before anything changes, so it is the card's position in the hand at
        // the moment of the tap.
        int index = PlayingScreen.callFindBottomCardIndex(screen, cardView);

        // Non-clickable cards pass the event on. Cards that have been played are made
        // non-clickable below, so they ignore later taps.
        if (!cardView.isClickable()) return false;

        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (cardView.isTouchSelected()) {
                    // A second tap out of turn does not play the card. It drops the card back and
                    // shows a notice.
                    if(!GameState.getInstance().isBottomUserTurn) {
                        cardView.setTouchSelected(false);

                        // The card goes back to getFirstCardY, the same line that unselected cards
                        // rest on.
                        ObjectAnimator moveBack = ObjectAnimator.ofFloat(cardView, View.Y, PlayingScreen.getFirstCardY(screen));
                        moveBack.setDuration(150);
                        moveBack.start();

                        // If the map or the bottom entry is missing, the notice is skipped.
                        if (CardTable.userManager.userDataMap != null && CardTable.userManager.userDataMap.get(UserSeat.BOTTOM) != null) {
                            PlayerData bottomUser = CardTable.userManager.userDataMap.get(UserSeat.BOTTOM);
                            bottomUser.showChat("Not Your Turn!!!", null);
                        }

                        return true;
                    }
                    // Second tap → Confirm play
                    cardView.setTouchSelected(false);
                    // Both the selected card and this card are detached and disabled, so the same
                    // card cannot be played twice.
                    PlayingScreen.getSelectedCard(screen).setOnTouchListener(null);
                    PlayingScreen.getSelectedCard(screen).setClickable(false);
                    PlayingScreen.setSelectedCard(screen, null);
                    cardView.setOnTouchListener(null);
                    cardView.setClickable(false);
                    // Clearing the flag blocks another play until the flip listener sets it again.
                    GameState.getInstance().isBottomUserTurn = false;

                    // In the exchange phase the card is played by index. Otherwise it is played
                    // only when a pending card exists.
                    if(GameState.getInstance().exchangingCards)
                    {
                        // Only the exchange path uses index. The centre path passes the card's
                        // string instead.
                        PlayingScreen.callMoveCardToRobot(screen, index);
                    }else{
                        if (PlayingScreen.getPendingGameListener(screen) != null)
                            PlayingScreen.callAnimateCardToCenter(screen, UserSeat.BOTTOM, cardView.getCardString(), PlayingScreen.getPendingGameListener(screen));
                    }
                    return true;
                } else {
                    // First tap → Select card
                    if (PlayingScreen.getSelectedCard(screen) != null && PlayingScreen.getSelectedCard(screen) != cardView) {
                        // Lowering the other raised card first keeps at most one card raised at
                        // any time.
                        PlayingScreen.getSelectedCard(screen).setTouchSelected(false);
                        ObjectAnimator previousCardMoveDown = ObjectAnimator.ofFloat(PlayingScreen.getSelectedCard(screen), View.Y, PlayingScreen.getFirstCardY(screen));
                        previousCardMoveDown.setDuration(150);
                        previousCardMoveDown.start();
                    }
                    PlayingScreen.setSelectedCard(screen,cardView);
                    cardView.setTouchSelected(true);

                    // The card rises 75 px above the hand line. Every move takes 150 ms.
                    ObjectAnimator moveUp = ObjectAnimator.ofFloat(cardView, View.Y, PlayingScreen.getFirstCardY(screen) - 75);
                    moveUp.setDuration(150);
                    moveUp.start();
                    return true;
                }
            // ACTION_UP is consumed so the tap ends here, and actions other than down and up fall
            // through to false.
            case MotionEvent.ACTION_UP:
                return true;
        }
        return false;
    }

    public BottomCardTouchListener(PlayingScreen screen) {
        this.screen = screen;
    }
}
