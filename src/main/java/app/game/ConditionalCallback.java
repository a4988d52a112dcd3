package app.game;

import com.galsarix.doteenpanchpluslite.PlayingScreen;

import app.common.Callback;

/**
 * A wrapper callback that executes the delegate callback only if the
 * screen's {@code handler} is still set.
 */
public class ConditionalCallback implements Callback {

    /** Reference to the parent activity instance. */
    public final PlayingScreen playingScreen;

    /** The delegate callback to be executed if conditions are met. */
    public final Callback callback;

    /**
     * Constructor for {@link ConditionalCallback}.
     *
     * @param playingScreen The reference to the PlayingScreen instance.
     * @param callback The delegate callback to be executed if conditions are met.
     */
    public ConditionalCallback(PlayingScreen playingScreen, Callback callback) {
        this.playingScreen = playingScreen;
        this.callback = callback;
    }

    @Override
    public void onComplete() {
        // A cleared handler drops the delegate silently. It is never run later.
        if (playingScreen.handler != null) {
            callback.onComplete();
        }
    }
}
