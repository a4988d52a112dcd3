/*
 * Orders PlayerPoints by descending total: compare returns -1 only when both are non-null and the
 * first total is higher, and 1 in every other case.
 */
package app.scoring;

import java.util.Comparator;

final public class WinnerComparator implements Comparator {

    @Override
    public int compare(Object p1, Object p2) {
        final ScoreCardDataManager.PlayerPoints pointsItem1 = (ScoreCardDataManager.PlayerPoints) p1;
        final ScoreCardDataManager.PlayerPoints pointsItem2 = (ScoreCardDataManager.PlayerPoints) p2;
        return ((pointsItem1 != null) && (pointsItem2 != null) && (pointsItem1.getTotalPoints() > pointsItem2.getTotalPoints()))
                ? -1 : 1;
    }
}
