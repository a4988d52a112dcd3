package app.cards;

import java.util.ArrayList;

public class CardUtils
{
    /**
     * Matches by suit and rank, not by object identity. A null or empty list, or a null card,
     * gives false, and null entries are skipped.
     */
    public static boolean containsCard(ArrayList<CardView> cardList, CardView cardView)
    {
        boolean isFound= false;

        int index = -1;

        if (cardList == null || (cardList.size() == 0) )
            return false;

        if (cardView == null)
            return false;

        int n = cardList.size();

        for (int i = 0; i < n; i++)
        {
            CardView c = cardList.get(i);
            if(c == null)
                continue;

            if ((c.getCardRank() == cardView.getCardRank()) && (c.getCardSuit() == cardView.getCardSuit()))
            {
                index = i;
                break;
            }
        }

        if(index!=-1)
            isFound=true;


        return isFound;
    }

    /**
     * These are static, so the eighteen slots are shared across the whole process and stay null
     * until assigned.
     */
    public static CardView cardSlot1 =null;
    public static CardView cardSlot2 =null;

    public static CardView cardSlot3 =null;

    public static CardView cardSlot4 =null;

    public static CardView cardSlot5 =null;

    public static CardView cardSlot6 =null;

    public static CardView cardSlot7 =null;

    public static CardView cardSlot8 =null;

    public static CardView cardSlot9 =null;

    public static CardView cardSlot10 =null;

    public static CardView cardSlot11 =null;
    public static CardView cardSlot12 =null;

    public static CardView cardSlot13 =null;

    public static CardView cardSlot14 =null;

    public static CardView cardSlot15 =null;

    public static CardView cardSlot16 =null;

    public static CardView cardSlot17 =null;

    public static CardView cardSlot18 =null;


}
