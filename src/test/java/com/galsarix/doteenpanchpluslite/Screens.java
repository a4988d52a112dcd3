/*
 * Helpers that do the Android host's part and the player's part in Robolectric tests where the
 * main looper is paused, so nothing posted runs until idle moves the clock on. A screen is reached
 * by reading the intent its opener started and building it (next), and a result goes back through
 * back. Taps and touches zero the shared BaseActivity.lastClickTime first, so the app's click
 * debounce does not drop them. playUntil repeats idle, check, act, and acts on the static
 * GameState, GameConfig and CardTable state that the game keeps up to date.
 */
package com.galsarix.doteenpanchpluslite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RadioButton;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;

import app.cards.CardView;
import app.cards.GameState;
import app.cards.PlayerData;
import app.cards.UserSeat;
import app.cards.config.GameConfig;
import app.common.BaseActivity;
import app.game.CardTable;

/**
 * Does the host's and the user's part for the tests: runs the clock, opens the screen an activity
 * started, taps views past the shared click debounce.
 */
final class Screens {

    static void idle(long millis) {
        // With the looper paused, posted and delayed work runs only here: idleFor runs, in time
        // order, everything due within the span.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Taps a view the way a user would, after the debounce window of the last tap. */
    static void tap(Activity activity, int id) {
        // The field is static and shared by every screen, so zeroing it lets this tap through even
        // if another tap came just before it.
        BaseActivity.lastClickTime = 0;
        activity.findViewById(id).performClick();
        // Ten milliseconds let the work that the click posted run.
        idle(10);
    }

    static HomeScreen home() {
        // setup takes the activity through create, start and resume; the 500 ms idle then runs the
        // home screen's posted start-up work.
        HomeScreen home = Robolectric.buildActivity(HomeScreen.class).setup().get();
        idle(500);
        return home;
    }

    /** The screen that from started, built as the host builds it from the intent. */
    static <T extends Activity> T next(Activity from, Class<T> screen) {
        // This call removes the intent from the queue, so a second next() for the same start
        // fails.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("no screen started", intent);
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        // Built from the started intent, so the new screen sees the extras its opener put there.
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** Start Game on the home screen, the given choices in the game-select dialog, then Play. */
    static PlayingScreen newGame(HomeScreen home, int... choices) {
        tap(home, R.id.btnStartGame);
        // The latest dialog is the game-select dialog that Start Game just opened.
        Dialog dialog = ShadowDialog.getLatestDialog();
        for (int choice : choices) {
            ((RadioButton) dialog.findViewById(choice)).setChecked(true);
        }
        dialog.findViewById(R.id.btnPlay).performClick();
        return next(home, PlayingScreen.class);
    }

    /** A finger on the view (down, then up) through the touch listener the code set, past the debounce. */
    static void touch(View view) {
        BaseActivity.lastClickTime = 0;
        long now = SystemClock.uptimeMillis();
        for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            // Coordinates of (1, 1) put the touch inside the view, and the event is recycled to
            // the pool once dispatched.
            MotionEvent event = MotionEvent.obtain(now, now, action, 1, 1, 0);
            view.dispatchTouchEvent(event);
            event.recycle();
        }
    }

    /** Hands the result of a screen that finished to the screen that opened it, as the host does. */
    static void back(Activity opener, Activity finished) {
        // Fails unless the finished screen has called finish.
        assertTrue(finished.isFinishing());
        // Delivers the finished screen's result code and data to the opener, as the host would
        // after it closes.
        shadowOf(opener).receiveResult(finished.getIntent(), shadowOf(finished).getResultCode(),
                shadowOf(finished).getResultIntent());
        idle(10);
    }

    /**
     * Lets the game run and does the user's part until done (asked every 200 ms, before the user acts) holds: spade on
     * the trump chooser; in the user's card exchange the first face-down card, then the first card
     * of the hand back; on the user's turn the first card the code made playable (tap raises it,
     * a second tap plays it).
     */
    static void playUntil(PlayingScreen game, BooleanSupplier done) {
        for (int step = 0; ; step++) {
            idle(200);
            // Checked before acting, so the loop stops as soon as the condition holds and the user
            // makes no move past it.
            if (done.getAsBoolean()) {
                return;
            }
            // 3000 steps of 200 ms give the game 600 s of clock time before the test fails.
            assertTrue("game stalled", step < 3000);
            GameState state = GameState.getInstance();
            List<CardView> hand = CardTable.userManager.userDataMap.get(UserSeat.BOTTOM).cards;
            if (game.userTrumpContainer.getVisibility() == View.VISIBLE) {
                tap(game, R.id.ivTrumpSpade);
            } else if (state.exchangingCards && state.isBottomUserTurn
                    && state.currentCardExchangeUserSeat == UserSeat.BOTTOM
                    && game.findViewById(R.id.frmCenterTenCards).getVisibility() == View.VISIBLE) {
                // Once a card has been taken, the first card of the hand goes back; before that,
                // the first card is taken from the left or right seat, as leftExchange says.
                if (GameConfig.getInstance().cardGiven) {
                    play(hand.get(0));
                } else {
                    UserSeat from = GameConfig.getInstance().leftExchange ? UserSeat.LEFT : UserSeat.RIGHT;
                    touch(CardTable.userManager.userDataMap.get(from).cards.get(0));
                }
            } else if (state.isBottomUserTurn && !state.exchangingCards && game.pendingGameListener != null
                    && state.currentTurnUserSeat == UserSeat.BOTTOM) {
                // Only cards the game made clickable can be played; if there are none, this step
                // does nothing and the loop idles again.
                hand.stream().filter(View::isClickable).findFirst().ifPresent(Screens::play);
            }
        }
    }

    /** The user's two taps on a card of the hand: the first raises it, the second plays it. */
    static void play(CardView card) {
        touch(card);
        // The pause lets the raise from the first touch finish before the second touch plays the
        // card.
        idle(200);
        touch(card);
    }
    static boolean usersTurn(PlayingScreen game) {
        return GameState.getInstance().isBottomUserTurn && game.pendingGameListener != null;
    }

    /** The game has opened another screen (its score board). */
    static boolean boardOpened(Activity game) {
        // Peeking leaves the intent in the queue, so next() can still read it.
        return shadowOf(game).peekNextStartedActivity() != null;
    }

    static PlayerData seat(UserSeat seat) {
        return CardTable.userManager.userDataMap.get(seat);
    }
}
