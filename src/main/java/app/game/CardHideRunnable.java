/*
 * Applies a revealed card to its seat and then removes the card from the screen. The card's rank
 * becomes the seat's target and the seat's hands are reset to zero. A rank of 2 or 7 makes that
 * seat the only dealer, and a rank of 5 or 8 gives it the current turn. After the card is removed
 * from its parent view, the host's onDone callback runs if the screen still has a handler.
 */
package app.game;

import android.view.View;
import android.view.ViewGroup;

import app.cards.GameState;
import app.cards.PlayerData;
import app.cards.UserSeat;

/**
 * Hide a card and update user data
 */
public class CardHideRunnable implements Runnable {
    public final TargetCardAnimationListener host;

    public CardHideRunnable(TargetCardAnimationListener listener) {
        host = listener;
    }

    @Override
    public void run() {
        PlayerData p = CardTable.userManager.userDataMap.get(UserSeat.fromIndex(host.index));
        p.target = host.card.getCardRank();
        p.updateTargetText();
        p = CardTable.userManager.userDataMap.get(UserSeat.fromIndex(host.index));
        p.hands = 0;
        p.updateHandsText();

        if (host.card.getCardRank() == 2 || host.card.getCardRank() == 7) {
            GameState.getInstance().currentDealerUserSeat = UserSeat.fromIndex(host.index);
            CardTable.userManager.userDataMap.get(UserSeat.fromIndex(host.index)).setOnlyDealer();
        } else {
            if (host.card.getCardRank() == 5 || host.card.getCardRank() == 8)
                GameState.getInstance().currentTurnUserSeat = UserSeat.fromIndex(host.index);
        }

        host.card.setVisibility(View.GONE);
        if (host.card.getParent() != null) {
            ((ViewGroup) host.card.getParent()).removeView(host.card);
        }
        // Only the runnable for the last index in host.cards finishes the step. With four cards,
        // only index 3 runs onDone.
        if (host.index == host.cards.size() - 1) {
            if (host.onDone != null && host.screen.handler != null) {
                host.onDone.onComplete();
            }
        }
    }
}
