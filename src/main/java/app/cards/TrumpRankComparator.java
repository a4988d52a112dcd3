package app.cards;

import java.util.Comparator;

// Orders by rank, placing every trump card after every non-trump card
public final class TrumpRankComparator implements Comparator {

    @Override
    public int compare(Object a, Object b)
    {
        CardView ac= (CardView) a;
        CardView bc= (CardView) b;

        // A null sorts after any card, and two nulls are equal.
        if(ac == null || bc == null)
        {
            return ac == bc ? 0 : (ac == null ? 1 : -1);
        }

        // A trump card sorts after a non-trump card, whatever their ranks. The trump suit is
        // read from GameState each time compare runs.
        if( ac.getCardRank() <= bc.getCardRank() )
        {
            if(ac.getCardSuit() == GameState.getInstance().getTrumpCardSuit() && bc.getCardSuit() != GameState.getInstance().getTrumpCardSuit())
            {
                return 1;
            }
            if(ac.getCardRank() < bc.getCardRank() || bc.getCardSuit() == GameState.getInstance().getTrumpCardSuit() && ac.getCardSuit() != GameState.getInstance().getTrumpCardSuit())
                return -1;
            return 0;
        }

        // A higher rank sorts later, unless only the other card is trump.
        if(bc.getCardSuit() == GameState.getInstance().getTrumpCardSuit() && ac.getCardSuit() != GameState.getInstance().getTrumpCardSuit())
            return -1;
        return 1;
    }


}
