/*
 * These tests check round rules by calling PlayingScreen and its table directly, with the screen's
 * own timed play stopped so each step happens only when a test calls it. setUp starts a Do Teen
 * Panch game from home, pauses the choreographer, clears the screen handler's queue and fixes
 * diamonds as the chosen trump. The helpers put given cards into a seat's hand or onto seatCards,
 * the map of cards played to the table. They read back clickability, hand counts and a robot's
 * choice through Screens.seat.
 */
package com.galsarix.doteenpanchpluslite;

import static com.galsarix.doteenpanchpluslite.Screens.seat;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowChoreographer;

import java.util.Arrays;

import app.cards.CardSuit;
import app.cards.CardView;
import app.cards.GameState;
import app.cards.GameType;
import app.cards.UserSeat;
import app.common.BaseActivity;
import app.game.CardPlayedListener;
import app.game.CardTable;
import app.game.PlayHandler;
import app.scoring.RoundScore;

import static app.cards.UserSeat.BOTTOM;
import static app.cards.UserSeat.LEFT;
import static app.cards.UserSeat.RIGHT;

/** The rules a round rests on, on a three-player table whose own flow is held back. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class PlayingRulesTest {

    private PlayingScreen game;

    @Before
    public void setUp() {
        GameState.instance = null;
        BaseActivity.lastClickTime = 0;
        // With the choreographer paused, frame-driven work does not run while a test arranges
        // cards.
        ShadowChoreographer.setPaused(true);
        game = Screens.newGame(Screens.home(), R.id.rbDoTeenPanch);
        // Everything the new game scheduled is dropped, so no queued turn changes the hands or the
        // table under the test.
        game.handler.removeCallbacksAndMessages(null);
        GameState.getInstance().trumpCardSuit = CardSuit.DIAMOND;
        GameState.getInstance().isTrumpSelected = true;
    }

    @Test
    public void userMustFollowTheLedSuitWhileHoldingIt() {
        hand(BOTTOM, "h-9", "s-8", "h-12", "d-14");
        lead("h-10");
        game.updateCardClickability();
        // The hand is listed in its stored order, which differs from the order the cards were
        // added. While it holds hearts, only the hearts can be played.
        assertEquals("[s-8 false, h-9 true, h-12 true, d-14 false]", clickable());
        lead("c-10");
        game.updateCardClickability();
        // There is no club in the hand, so every card may be played.
        assertEquals("[s-8 true, h-9 true, h-12 true, d-14 true]", clickable());
        game.seatCards.clear();
        game.updateCardClickability();
        // An empty table means BOTTOM leads, so any card is allowed.
        assertEquals("[s-8 true, h-9 true, h-12 true, d-14 true]", clickable());
    }

    @Test
    public void bestCardTakesTheHandAndRaisesItsCount() {
        for (UserSeat seat : UserSeat.getActiveSeats()) {
            hand(seat, "c-8");
            // Hand counts start at 0 for each active seat.
            seat(seat).hands = 0;
        }
        // A higher card of the led suit wins, an ace of another plain suit nothing; then trumps win.
        game.seatCards.put(RIGHT, card("h-10"));
        game.seatCards.put(LEFT, card("h-13"));
        game.seatCards.put(BOTTOM, card("s-14"));
        takeHand();
        // The counts read BOTTOM, RIGHT, LEFT. LEFT's h-13 beats h-10, and s-14 is of another
        // plain suit, so LEFT takes the hand.
        assertEquals(Arrays.asList(0, 0, 1), hands());
        game.seatCards.put(BOTTOM, card("h-12"));
        game.seatCards.put(RIGHT, card("d-8"));
        game.seatCards.put(LEFT, card("d-11"));
        takeHand();
        // The trump d-11 beats d-8, and both beat h-12, so LEFT reaches 2 and its handsView shows
        // it.
        assertEquals(Arrays.asList(0, 0, 2), hands());
        assertEquals("2", seat(LEFT).handsView.getText().toString());
    }

    @Test
    public void roundScoresHandsAgainstTargetsAndTargetsRotate() {
        // Rows are by seat ordinal BOTTOM, RIGHT, LEFT, each holding the target and then the hands
        // taken.
        int[][] targetsAndHands = {{5, 6}, {3, 3}, {2, 1}};
        for (UserSeat seat : UserSeat.getActiveSeats()) {
            seat(seat).target = targetsAndHands[seat.ordinal()][0];
            seat(seat).hands = targetsAndHands[seat.ordinal()][1];
        }
        game.createScoreBoard();
        RoundScore score = CardTable.scoreBoard.scoreDataList.get(0);
        assertArrayEquals(new int[] {5, 3, 2}, score.targets);
        assertArrayEquals(new int[] {6, 3, 1}, score.hands);
        // Points and extra hands are the hands taken minus the target: 6-5=1, 3-3=0 and 1-2=-1.
        assertArrayEquals(new int[] {1, 0, -1}, score.points);
        assertArrayEquals(new int[] {1, 0, -1}, CardTable.scoreBoard.extraHands);

        game.showTrumpOverlay(0, null);
        game.resetForNewRound();
        // Targets pass on one seat: BOTTOM takes LEFT's 2, RIGHT takes BOTTOM's 5 and LEFT takes
        // RIGHT's 3, and hand counts reset.
        assertEquals(Arrays.asList(2, 5, 3), Arrays.asList(seat(BOTTOM).target, seat(RIGHT).target, seat(LEFT).target));
        assertEquals(Arrays.asList(0, 0, 0), hands());
        seat(LEFT).hands = 7;
        game.createScoreBoard();
        // With hands 0, 0, 7 against targets 2, 5, 3, the extra hands count this round alone.
        // Totals add the first round, for example 1+(-2)=-1 points and 1+7=8 hands for LEFT.
        assertArrayEquals(new int[] {-2, -5, 4}, CardTable.scoreBoard.extraHands);
        assertArrayEquals(new int[] {-1, -5, 3}, CardTable.scoreBoard.totalPoints);
        assertArrayEquals(new int[] {6, 3, 8}, CardTable.scoreBoard.totalHands);
        // Two players swap 7 and 8.
        GameState.getInstance().gameMode = GameType.SEVEN_EIGHT;
        seat(BOTTOM).target = 7;
        seat(RIGHT).target = 8;
        game.resetForNewRound();
        assertEquals(Arrays.asList(8, 7), Arrays.asList(seat(BOTTOM).target, seat(RIGHT).target));
    }

    @Test
    public void robotLeadsFollowsAndTrumpsAsTheCodeChooses() {
        // Leading: a bare ace goes first; with no honour, the lowest plain card.
        assertEquals("h-14", robotPlays(RIGHT, "c-9", "h-14", "s-10", "d-8"));
        assertEquals("c-8", robotPlays(RIGHT, "d-9", "s-10", "c-8"));
        // Second: the lowest card of the led suit above the lead; void, the lowest trump.
        lead("h-10");
        // h-12 is the lowest heart above the lead h-10, since h-8 is below it and h-13 is higher
        // than needed.
        assertEquals("h-12", robotPlays(RIGHT, "h-8", "h-13", "h-12", "d-9"));
        // There is no heart in hand, so the lowest trump d-9 is played rather than d-12.
        assertEquals("d-9", robotPlays(RIGHT, "c-8", "d-12", "d-9"));
        // Third: beat the winner in suit; void against a winning trump, the lowest higher trump.
        game.seatCards.put(RIGHT, card("h-12"));
        // With RIGHT's h-12 winning, h-13 is LEFT's only card that beats it.
        assertEquals("h-13", robotPlays(LEFT, "h-9", "h-13", "s-8"));
        game.seatCards.put(RIGHT, card("d-9"));
        // Against the winning trump d-9, d-12 is the lowest higher trump, because d-8 cannot win
        // and d-13 is higher than needed.
        assertEquals("d-12", robotPlays(LEFT, "d-8", "s-9", "d-12", "d-13"));
    }

    @Test
    public void seatHoldingTheTopTargetChoosesTrump() {
        GameState.getInstance().isTrumpSelected = false;
        // By ordinal the targets are BOTTOM 3, RIGHT 5 and LEFT 2, so RIGHT holds the top target
        // and the robot picks.
        int[] targets = {3, 5, 2};
        for (UserSeat seat : UserSeat.getActiveSeats()) {
            seat(seat).target = targets[seat.ordinal()];
        }
        // A robot takes the suit with most cards from the jack up.
        hand(RIGHT, "h-8", "h-9", "h-10", "c-11", "c-12");
        // Clubs have two cards from the jack up (c-11 and c-12), while all three hearts are below
        // the jack.
        game.selectTrumpCard(null);
        assertEquals(CardSuit.CLUB, GameState.getInstance().trumpCardSuit);
        assertEquals(View.GONE, game.userTrumpContainer.getVisibility());
        // The user gets the chooser.
        seat(BOTTOM).target = 5;
        seat(RIGHT).target = 3;
        game.selectTrumpCard(null);
        // BOTTOM now holds the top target, so the chooser is shown instead of a robot pick.
        assertEquals(View.VISIBLE, game.userTrumpContainer.getVisibility());
    }

    /** Lets the winner collect the hand, then holds the table before the next turn. */
    private void takeHand() {
        // The table empties only after posted steps run, so the looper is idled in 100 ms steps,
        // at most 30 of them (3 s). Clearing the handler afterwards stops the next turn that
        // collection schedules.
        game.handleHandWinner();
        for (int step = 0; step < 30 && !game.seatCards.isEmpty(); step++) {
            Screens.idle(100);
        }
        game.handler.removeCallbacksAndMessages(null);
    }

    private String robotPlays(UserSeat seat, String... codes) {
        hand(seat, codes);
        String[] played = new String[1];
        game.robotChooseAndPlayCard(seat, new CardPlayedListener((PlayHandler) game.secondaryHandler, seat) {
            @Override
            public void onCardPlayed(int cardIndex) {
                played[0] = seat(seat).cards.get(cardIndex).getCardString();
            }
        });
        // The choice arrives through the listener on the looper, so the looper is idled up to 10 ×
        // 100 ms until an index is reported. The index is read against the seat's card list.
        for (int step = 0; step < 10 && played[0] == null; step++) {
            Screens.idle(100);
        }
        assertNotNull(played[0]);
        return played[0];
    }

    private void lead(String code) {
        // The table is cleared and one card is placed as BOTTOM's, so that card is the lead every
        // seat must follow.
        game.seatCards.clear();
        game.seatCards.put(BOTTOM, card(code));
    }

    private void hand(UserSeat seat, String... codes) {
        seat(seat).cards.clear();
        for (String code : codes) {
            seat(seat).addCard(card(code));
        }
    }

    private CardView card(String code) {
        // createCard uses the game activity as the card's context.
        return CardView.createCard(game, code);
    }

    private String clickable() {
        StringBuilder out = new StringBuilder();
        for (CardView card : seat(BOTTOM).cards) {
            // Each card is written as its code and isClickable, in hand order, in the form the
            // assertions compare.
            out.append(out.length() == 0 ? "[" : ", ").append(card.getCardString()).append(' ').append(card.isClickable());
        }
        return out.append(']').toString();
    }

    private static java.util.List<Integer> hands() {
        return Arrays.asList(seat(BOTTOM).hands, seat(RIGHT).hands, seat(LEFT).hands);
    }

}
