package app.game;

import com.galsarix.doteenpanchpluslite.PlayingScreen;
import com.galsarix.doteenpanchpluslite.R;

import app.cards.GameState;
import app.cards.PlayerData;
import app.cards.UserSeat;
import app.common.Callback;
import app.util.CommonUtils;

/**
 * Callback invoked when a game event concludes inside PlayingScreen.
 *
 * It marks the players whose target is 2 or 7 as dealers, brings the user
 * containers to the front, refreshes the center cards and deals the cards.
 */
public class EventEndCallback implements Callback {

    /** Reference to the parent activity instance. */
    public final PlayingScreen playingScreen;

    /**
     * Constructor for {@link EventEndCallback}.
     *
     * @param playingScreen The reference to the PlayingScreen instance.
     */
    public EventEndCallback(PlayingScreen playingScreen) {
        this.playingScreen = playingScreen;
    }

    @Override
    public void onComplete() {
        // Returns before any dealer flag changes or dealing once the screen's handler has
        // been cleared.
        if (playingScreen.handler == null) {
            return;
        }
        // Every active seat must have a registered player, or this logging throws
        // NullPointerException.
        for (UserSeat userSeat : UserSeat.getActiveSeats()) {
            CommonUtils.startLog("OnEventEnd: Target=>").append(CardTable.userManager.userDataMap.get(userSeat).target).toString();
        }
        CommonUtils.startLog("OnEventEnd: Dealer=>").append(GameState.getInstance().currentDealerUserSeat).toString();
        CommonUtils.startLog("OnEventEnd: CurrentTurn=>").append(GameState.getInstance().currentTurnUserSeat).toString();

        // Every registered player gets its dealer flag rewritten, whether or not its seat is
        // active. The flag is true only for target 2 or 7, so flags from an earlier deal never
        // linger.
        for (PlayerData playerData : CardTable.userManager.userDataMap.values()) {
            if ((playerData.target == 2) || (playerData.target == 7)) {
                playerData.setDealer(true);
                continue;
            }
            playerData.setDealer(false);
        }
        // Order is kept: raise the containers, refresh the center cards, then deal.
        playingScreen.findViewById(R.id.frmAllUserContainers).bringToFront();
        PlayingScreen.callCreateCardsAndAddToFrame(playingScreen);
        PlayingScreen.callDealCards(playingScreen);
    }
}
