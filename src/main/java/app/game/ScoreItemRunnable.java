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
        // Scrolls to the last item's position. An empty adapter gives -1.
        ScoreBoardActivity.getScoreRecycler(activity).scrollToPosition(item.getItemCount() - 1);
    }
}
