/*
 * Stores a finished hand as a seat-to-card map plus the winning seat, with fixed Gson keys for
 * saving.
 */
package app.cards.history;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Map;

import app.cards.CardView;
import app.cards.UserSeat;

/**
 * One finished hand: the card each seat put in the centre, and the seat that took the hand.
 */
public class RoundHistoryEntry implements Serializable
{
    /**
     * A seat may map to null, and the history pager leaves that seat out of the page.
     */
    @SerializedName("CenterCards")
    public Map<UserSeat, CardView> cards;

    @SerializedName("WinnerSeat")
    public UserSeat seat;

    public RoundHistoryEntry()
    {

    }
}
