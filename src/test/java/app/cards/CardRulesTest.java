/*
 * These unit tests cover how cards compare and sort. Each case builds CardView objects from codes
 * made of a suit letter, a dash and a rank, for example "h-10" for the ten of hearts. setUp makes
 * diamonds trump before every case. beats(winner, next) asks CardView.canBeat whether the next
 * card takes the hand from the current winner. The sort case checks both the natural Comparable
 * order and TRUMP_RANK_COMPARATOR.
 */
package app.cards;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

/** Which card takes the hand from the card winning it so far (CardView.canBeat). */
@RunWith(RobolectricTestRunner.class)
public class CardRulesTest {

    @Before
    public void setUp() {
        // The GameState singleton is cleared so no trump or flags from another case leak in, and
        // getInstance then creates a fresh one.
        GameState.instance = null;
        GameState.getInstance().trumpCardSuit = CardSuit.DIAMOND;
    }

    @Test
    public void higherCardOfTheSuitOrATrumpBeatsTheWinner() {
        assertTrue(beats("h-10", "h-12"));
        assertFalse(beats("h-12", "h-10"));
        // Another plain suit never wins, not even its ace.
        assertFalse(beats("h-8", "s-14"));
        // A trump beats a plain card; a higher trump beats a lower one, a plain card no trump.
        assertTrue(beats("s-14", "d-8"));
        // When both cards are trumps they compare by rank, as cards of one plain suit do.
        assertTrue(beats("d-8", "d-9"));
        assertFalse(beats("d-9", "d-8"));
        assertFalse(beats("d-8", "h-14"));
    }

    @Test
    public void highSevensBeatEverythingElse() {
        // Sevens higher: the seven of hearts (16) is the top card, then the seven of spades (15).
        assertTrue(beats("d-14", "s-15"));
        // A rank-15 card takes the hand even from the ace of its own suit, so it ranks above 14.
        assertTrue(beats("s-14", "s-15"));
        assertTrue(beats("s-15", "h-16"));
        assertFalse(beats("h-16", "s-15"));
        assertTrue(beats("d-13", "h-16"));
        // Once a high seven is winning, nothing below it takes the hand, not even the trump ace.
        assertFalse(beats("s-15", "d-14"));
        assertFalse(beats("h-16", "d-14"));
        assertFalse(beats("h-16", "s-14"));
    }

    @Test
    public void handsSortInOneConsistentOrder() {
        // Natural order: higher suit value (hearts over spades) first, then higher rank.
        List<CardView> hand = hand("h-8", "s-10", "h-12", "s-9");
        Collections.sort(hand);
        assertEquals(List.of("h-12", "h-8", "s-10", "s-9"), codes(hand));
        // The robot's order: plain cards by rank, then trumps (diamonds) by rank.
        hand = hand("d-8", "h-12", "d-14", "s-9");
        hand.sort(CardView.TRUMP_RANK_COMPARATOR);
        // s-9 comes before h-12 although hearts sort first in natural order, so plain cards are
        // ranked across suits, and both trumps follow however low they are.
        assertEquals(List.of("s-9", "h-12", "d-8", "d-14"), codes(hand));
    }

    private static List<CardView> hand(String... codes) {
        List<CardView> hand = new ArrayList<>();
        for (String code : codes) {
            hand.add(card(code));
        }
        return hand;
    }

    private static List<String> codes(List<CardView> hand) {
        return hand.stream().map(CardView::getCardString).collect(Collectors.toList());
    }

    private static boolean beats(String winner, String next) {
        return CardView.canBeat(card(winner), card(next));
    }

    private static CardView card(String code) {
        // A CardView is a view and needs a Context, which the Robolectric application supplies;
        // setCardFromCode then sets the suit and rank from the code.
        CardView card = new CardView(RuntimeEnvironment.getApplication());
        card.setCardFromCode(code);
        return card;
    }
}
