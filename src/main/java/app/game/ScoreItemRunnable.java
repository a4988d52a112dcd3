package app.game;

import com.galsarix.doteenpanchpluslite.ScoreBoardActivity;

import app.scoring.ScoreCardAdapter;

public class ScoreItemRunnable implements Runnable {
    public final ScoreBoardActivity activity;
    public final ScoreCardAdapter item;

    public ScoreItemRunnable(ScoreBoardActivity e, ScoreCardAdapter d) {
        activity = e;
        item = d;
    }

    @Override
    public void run() {
        // Passes the last item's position to f. An empty adapter gives -1.
        ScoreBoardActivity.getScoreRecycler(activity).f(item.getItemCount() - 1);
    }
}
