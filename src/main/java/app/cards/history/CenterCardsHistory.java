/*
 * Wraps the history list in an object, so the whole list is saved and read as a single Gson value
 * under the key CenterCardsHistory.
 */
package app.cards.history;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The centre-card history of the round: one entry per finished hand, in play order. It is saved
 * with the game under "KeyCenterCardsHistory" and shown by the history pager.
 */
public class CenterCardsHistory implements Serializable
{
    @SerializedName("CenterCardsHistory")
    public ArrayList<RoundHistoryEntry> entries = new ArrayList<>();

    public CenterCardsHistory()
    {

    }
}
