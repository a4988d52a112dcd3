/*
 * Represents one playing card as an image view that carries a suit and a rank. Cards are built
 * from code strings such as "h-12" through setCardFromCode. getCardString turns a card back into
 * the same form, which is the key for finding its drawable in CardAssets. createDeck and the image
 * methods choose their code array from GameState's seven-higher flag, so that flag must be the
 * same one in force when the cards were made.
 */
package app.cards;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.galsarix.doteenpanchpluslite.R;
import com.google.gson.annotations.SerializedName;

import androidx.appcompat.widget.AppCompatImageView;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;

public class CardView extends AppCompatImageView implements Comparable<CardView>, Serializable
{

    private static final String TAG= CardView.class.getSimpleName();

    @SerializedName("CardSuit")
    public CardSuit cardSuit;

    @SerializedName("CardRank")
    public int cardRank;

    public transient boolean touchSelected = false;

    /**
     * Shared comparator instances; PlayerData sorts each hand with SUIT_RANK_COMPARATOR after
     * every card is added.
     */
    public static transient Comparator<CardView> SUIT_RANK_COMPARATOR= new CardSuitComparator();
    public static transient  Comparator<CardView> TRUMP_RANK_COMPARATOR= new TrumpRankComparator();
    public static transient  Comparator<CardView> RANK_COMPARATOR= new CardRankComparator();

    public CardView(Context context)
    {
        super(context, null);
        int[] size= CardAssets.getCardSize(1.0f);
        setLayoutParams(new FrameLayout.LayoutParams(size[0], size[1]));
    }



    public static ArrayList<CardView> createDeck(Activity activity)
    {
        ArrayList<CardView> cardList = new ArrayList<>();

        // Both arrays hold 30 codes, so the deck size is the same in either mode; only the codes
        // at positions 1 and 9 differ.
        if(GameState.getInstance().isSevenHigher())
        {
            for (int i = 0; i < CardAssets.extendedCardCodes.length; i++)
             {
              cardList.add(createCard(activity,CardAssets.extendedCardCodes[i]));
            }
        }
        else
        {
            for (int i = 0; i < CardAssets.standardCardCodes.length; i++)
             {
             cardList.add(createCard(activity,CardAssets.standardCardCodes[i]));
             }
        }

        return cardList;

    }

    public static Type getTypeTokenArrayList()
    {
        return new CardListTypeToken().getType();
    }

    public static  Type getTypeTokenCenterCards()
    {
        return new CenterCardsTypeToken().getType();
    }

    public int getImageInt()
    {
        int img;

        // Example in standard mode: "h-9" sits at index 11 of standardCardCodes, and
        // cardImages[11] is h1_9. A code missing from the searched array makes indexOf return -1,
        // and the array read then throws.
        if (GameState.getInstance().isSevenHigher())
            img = CardAssets.cardImages[Arrays.asList(CardAssets.extendedCardCodes).indexOf(getCardString())];
        else {
            img = CardAssets.cardImages[Arrays.asList(CardAssets.standardCardCodes).indexOf(getCardString())];

        }
        return img;
    }

    public void updateImage()
    {
        int img;

        if(GameState.getInstance().isSevenHigher())
            img = CardAssets.cardImages[Arrays.asList(CardAssets.extendedCardCodes).indexOf(getCardString())];
        else
        {
            img = CardAssets.cardImages[Arrays.asList(CardAssets.standardCardCodes).indexOf(getCardString())];

        }
        setImageResource(img);
    }

    public void updateCenterImage()
    {
        int img;

        // A null gameMode does not equal DO_TEEN_PANCH, so it falls through to the seven-eight
        // images.
        if(GameState.getInstance().gameMode == GameType.DO_TEEN_PANCH)
        {
            img = CardAssets.centerCardImages[Arrays.asList(CardAssets.centerCardCodes).indexOf(getCardString())];
        }
        else
        {
            img = CardAssets.sevenEightCardImages[Arrays.asList(CardAssets.sevenEightCardCodes).indexOf(getCardString())];
        }

        setImageResource(img);
    }

    // Ranks 16 and 15 are the top cards; otherwise a higher card of the same suit or a trump wins
    public static boolean canBeat(CardView current,CardView next)
    {
        CardSuit cs = current.getCardSuit();
        CardSuit ns = next.getCardSuit();

        int cr = current.getCardRank();
        int nr = next.getCardRank();

        // Example with hearts as trump: current d-13 with next h-8 gives true through the last
        // clause, since h-8 is trump, d-13 is not and 13 is below 15. Current s-15 with next h-8
        // gives false, because that clause needs the current rank under 15, and 8 is not a higher
        // rank of the same suit.
        if(nr == 16 || (nr == 15 && cr != 16) || (nr == 15 && cs == GameState.getInstance().getTrumpCardSuit())||(nr > cr && cs == ns) || ( ns == GameState.getInstance().getTrumpCardSuit() && cs != GameState.getInstance().getTrumpCardSuit() && cr < 15))
           return true;

        return false;
    }



    public static  CardView createCard(Activity activity, String code)
    {
        CardView c= new CardView(activity);
        c.setCardFromCode(code);
        // A new card starts hidden, face down and at 80% scale; updateImage later shows its face.
        c.setVisibility(View.INVISIBLE);
        c.showCardBack();
        c.setScaleX(0.8f);
        c.setScaleY(0.8f);
        c.bringToFront();
        return c;

    }

    public static  CardView createCardOnly(Activity activity, String code)
    {
        CardView c= new CardView(activity);
        c.setCardFromCode(code);
        return c;

    }

    // The robot's reference cards (PlayingScreen) call createCardOnly under this name.
    public static  CardView createReference(Activity activity, String code)
    {
        return createCardOnly(activity, code);
    }



    /**
     * Runs opposite to SUIT_RANK_COMPARATOR: this s-9 against d-9 returns 1, because diamond's
     * value 3 exceeds spade's 0, so d-9 sorts first.
     */
    @Override
    public int compareTo(CardView cardView)
    {
        // Higher suit values come first, then higher ranks within a suit; the same card gives 0.
        if(cardView.getCardSuit().getValue() > this.getCardSuit().getValue())
            return 1;
        if(cardView.getCardSuit().getValue() < this.getCardSuit().getValue())
            return -1;

        // The argument is passed first to Integer.compare, so ranks sort high to low: this s-9
        // against s-12 gives 1.
        return Integer.compare(cardView.getCardRank(), this.getCardRank());
    }



    public void setCardFromCode(String code)
    {
        if(code!=null)
        {
            // Example: "h-12" splits into "h" and "12", giving rank 12 and HEART. A null code, or
            // one that does not split into exactly two parts, leaves suit and rank unchanged; a
            // non-numeric rank makes parseInt throw NumberFormatException.
            String[] grades= code.split("-");
            if(grades.length==2)
            {
                int r= Integer.parseInt(grades[1]);
                String cs=grades[0];
                this.setCardRank(r);
                this.setCardSuit(CardSuit.fromCode(cs));
            }

        }

    }

    public boolean isTouchSelected()
    {
        return touchSelected;
    }

    public void showCardBack()
    {
        setImageResource(R.drawable.card_back);

    }
    public int getCardRank()
    {
        return cardRank;
    }



    public String getCardString()
    {
        // Inverse of setCardFromCode: HEART with rank 12 gives "h-12". The image lookups depend on
        // this exact form.
        return getCardSuit().getCode()+"-"+getCardRank();
    }

    public CardSuit getCardSuit()
    {
        return cardSuit;
    }



    public void setCardRank(int cardRank)
    {
        this.cardRank = cardRank;
    }

    public void setCardSuit(CardSuit cardSuit)
    {
        this.cardSuit = cardSuit;
    }


    public void setTouchSelected(boolean touchSelected)
    {
        this.touchSelected = touchSelected;
    }

    @Override
    public String toString() {
        return "{" +
                "cardSuit=" + cardSuit +
                ", cardRank=" + cardRank +
                '}';
    }


}
