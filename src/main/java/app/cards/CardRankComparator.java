/*
 * Orders cards by rank alone, lowest first; cards of equal rank compare as 0 whatever their suits,
 * and each argument is cast to CardView.
 */
package app.cards;

import java.util.Comparator;

public final class CardRankComparator implements Comparator {

    @Override
    public int compare(Object a, Object b)
    {
        CardView ac= (CardView) a;
        CardView bc= (CardView) b;

        if(ac.getCardRank() > bc.getCardRank())
            return 1;
        else if(ac.getCardRank() < bc.getCardRank())
            return -1;
        else
            return 0;
    }

}
