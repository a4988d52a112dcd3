/*
 * Shows the newest score row by scrolling the score recycler to the adapter's last position. With
 * 5 rows, it scrolls to position 4.
 */
package app.game;

import com.galsarix.doteenpanchpluslite.ScoreBoardActivity;

import app.scoring.ScoreCardAdapter;

public class ScoreItemRunnable implements Runnable {
    public final ScoreBoardActivity activity;
    public final ScoreCardAdapter adapter;

    public ScoreItemRunnable(ScoreBoardActivity activity, ScoreCardAdapter adapter) {
        this.activity = activity;
        this.adapter = adapter;
    }

    @Override
    public void run() {
        // Scrolls to the last item's position. An empty adapter gives -1.
        ScoreBoardActivity.getScoreRecycler(activity).scrollToPosition(adapter.getItemCount() - 1);
    }
}
