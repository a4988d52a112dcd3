/*
 * Base activity for the card table. It holds static user, score-board and centre-history managers,
 * plus per-screen handlers, an animation timing scale and the lists of table, discarded and deck
 * cards.
 */
package app.game;

import android.widget.ImageView;

import app.cards.CardView;
import app.cards.UserManager;
import app.cards.UserSeat;
import app.cards.history.CenterCardsHistory;
import app.common.BaseActivity;
import app.scheduling.PendingMessageHandler;
import app.scoring.ScoreCardDataManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;

public abstract class CardTable extends BaseActivity {
    public static UserManager userManager;
    public static ScoreCardDataManager scoreBoard;
    public static CenterCardsHistory centerCardsHistory = new CenterCardsHistory();
    public ImageView trumpBadge = null;
    
    // Animation scale for all timing values (1.0 = normal speed)
    public float animationScale = 1.0f;
    
    /**
     * Callbacks test this for null before acting, which stops a running chain once it is cleared.
     */
    public PendingMessageHandler handler;
    public PendingMessageHandler secondaryHandler;

    /**
     * TurnEndCallback treats a hand as complete when this map holds one card per player.
     */
    public HashMap<UserSeat, CardView> seatCards = new LinkedHashMap<>();
    public ArrayList<CardView> discardedCards = new ArrayList<>();
    public ArrayList<CardView> deck =  new ArrayList<>();
}
