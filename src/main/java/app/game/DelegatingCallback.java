package app.game;

import com.galsarix.doteenpanchpluslite.PlayingScreen;

import app.common.Callback;

/**
 * A simple wrapper callback that delegates its execution to another callback.
 */
public class DelegatingCallback implements Callback {

    /** The internal callback to be executed. */
    public final Callback callback;

    /**
     * Constructor for {@link DelegatingCallback}.
     *
     * @param playingScreen The reference to the PlayingScreen instance (unused).
     * @param callback The internal callback to be executed.
     */
    public DelegatingCallback(PlayingScreen playingScreen, Callback callback) {
        // The screen argument is not stored. Only the delegate is kept.
        this.callback = callback;
    }

    @Override
    public void onComplete() {
        // Runs the delegate unconditionally, unlike ConditionalCallback, even after handler
        // is cleared.
        callback.onComplete();
    }
}
