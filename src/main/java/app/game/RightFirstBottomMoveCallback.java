/*
 * Links the left seat's layout to the bottom seat's layout in the right-first deal chain. It reads
 * the screen from the previous link and passes itself to LeftMoveEndCallback, so later links can
 * reach back along the chain.
 */
package app.game;

import com.galsarix.doteenpanchpluslite.PlayingScreen;

import app.common.Callback;
import app.common.SoundManager;

/**
 * Second link. After the left move it plays the deal sound, deals, and ends at
 * LeftMoveEndCallback.
 */
public class RightFirstBottomMoveCallback implements Callback {
    public final RightFirstLeftMoveCallback chain;

    public RightFirstBottomMoveCallback(RightFirstLeftMoveCallback previous) {
        chain = previous;
    }

    @Override
    public void onComplete() {
        // A null handler stops the chain here, so LeftMoveEndCallback is never created.
        if (chain.screen.handler != null) {
            SoundManager.getInstance(chain.screen).playSound(SoundManager.cardDistributeSound);
            PlayingScreen.callRearrangeBottomCards(chain.screen, new LeftMoveEndCallback(this));
        }
    }
}
