package app.cards;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Which card takes the hand from the card winning it so far (CardView.canBeat). */
@RunWith(RobolectricTestRunner.class)
public class CardRulesTest {

    @Before
    public void setUp() {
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
        assertTrue(beats("d-8", "d-9"));
        assertFalse(beats("d-9", "d-8"));
        assertFalse(beats("d-8", "h-14"));
    }

    @Test
    public void highSevensBeatEverythingElse() {
        // Sevens higher: the seven of hearts (16) is the top card, then the seven of spades (15).
        assertTrue(beats("d-14", "s-15"));
        assertTrue(beats("s-14", "s-15"));
        assertTrue(beats("s-15", "h-16"));
        assertFalse(beats("h-16", "s-15"));
        assertTrue(beats("d-13", "h-16"));
        assertFalse(beats("s-15", "d-14"));
        assertFalse(beats("h-16", "d-14"));
        assertFalse(beats("h-16", "s-14"));
    }

    private static boolean beats(String winner, String next) {
        return CardView.canBeat(card(winner), card(next));
    }

    private static CardView card(String code) {
        CardView card = new CardView(RuntimeEnvironment.getApplication());
        card.setCardFromCode(code);
        return card;
    }
}
