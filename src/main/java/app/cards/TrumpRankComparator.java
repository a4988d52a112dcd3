package app.cards;

import java.util.Comparator;

// Orders by rank, placing a trump card after a non-trump card of equal or higher rank
public final class TrumpRankComparator implements Comparator {

    @Override
    public int compare(Object a, Object b)
    {
        CardView ac= (CardView) a;
        CardView bc= (CardView) b;

        // A null on either side gives 1, whichever argument it is.
        if(ac == null || bc == null)
        {
            return 1;
        }

        // Among lower or equal ranks, a trump card sorts after a non-trump card. The trump suit is
        // read from GameState each time compare runs.
        if( ac.getCardRank() <= bc.getCardRank() )
        {
            if(ac.getCardSuit() == GameState.getInstance().getTrumpCardSuit() && bc.getCardSuit() != GameState.getInstance().getTrumpCardSuit())
            {
                return 1;
            }
            if(ac.getCardRank() < bc.getCardRank())
                return -1;
            return 0;
        }

        // A higher rank always sorts later, trump or not.
        return 1;
    }


}
