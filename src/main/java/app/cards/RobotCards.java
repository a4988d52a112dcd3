/*
 * Holds a search that tells whether a list of cards has one with the same suit and rank as a given
 * card. It also holds static CardView slots for the aces, kings, queens and jacks, plus
 * spadeFifteen and heartSixteen, which any code in the process can set and read.
 */
package app.cards;

import java.util.ArrayList;

public class RobotCards
{
    /**
     * Matches by suit and rank, not by object identity. A null or empty list, or a null card,
     * gives false, and null entries are skipped.
     */
    public static boolean contains(ArrayList<CardView> cardList, CardView cardView)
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

            // The first card whose rank and suit both equal the given card's ends the loop, so
            // duplicates after it are never looked at.
            if ((c.getCardRank() == cardView.getCardRank()) && (c.getCardSuit() == cardView.getCardSuit()))
            {
                index = i;
                break;
            }
        }

        // index is still -1 only when the loop found no match, so this sets isFound exactly when a
        // match was seen.
        if(index!=-1)
            isFound=true;


        return isFound;
    }

    /**
     * These are static, so the eighteen slots are shared across the whole process and stay null
     * until assigned.
     */
    public static CardView clubAce =null;
    public static CardView heartAce =null;

    public static CardView diamondAce =null;

    public static CardView spadeAce =null;

    public static CardView clubKing =null;

    public static CardView heartKing =null;

    public static CardView diamondKing =null;

    public static CardView spadeKing =null;

    public static CardView clubQueen =null;

    public static CardView heartQueen =null;

    public static CardView diamondQueen =null;
    public static CardView spadeQueen =null;

    public static CardView clubJack =null;

    public static CardView heartJack =null;

    public static CardView diamondJack =null;

    public static CardView spadeJack =null;

    /**
     * Like the slots above, these two start as null and change only when some code assigns them.
     */
    public static CardView spadeFifteen =null;

    public static CardView heartSixteen =null;


}
