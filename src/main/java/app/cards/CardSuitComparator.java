package app.cards;

import java.util.Comparator;

// Orders by suit value, then by rank; never reports two cards as equal
public final class CardSuitComparator implements Comparator 
{

    @Override
    public int compare(Object a, Object b)
    {
        CardView ac = (CardView) a;
        CardView bc = (CardView) b;

        // A null sorts after any card, and two nulls are equal.
        if(ac == null || bc == null)
        {
            return ac == bc ? 0 : (ac == null ? 1 : -1);
        }

        if(ac.getCardSuit().getValue() > bc.getCardSuit().getValue())
        {
            return 1;
        }

        // Equal suit and equal rank give -1.
        if( (ac.getCardSuit().getValue() < bc.getCardSuit().getValue()) || (ac.getCardRank() <= bc.getCardRank()))
        {
            return -1;
        }

        return 1;
    }

}
