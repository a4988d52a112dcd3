package app.game;

import app.common.Callback;

/**
 * Final callback in the center-cards loading sequence.
 * <p>
 * Executed after the center cards have been refreshed, it forwards to the
 * callback of the parent {@link CenterCardsLoader}.
 * </p>
 */
public class CenterCardsLoadedCallback implements Callback {

    public final CenterCardsLoader loader;

    public CenterCardsLoadedCallback(CenterCardsLoader loader) {
        this.loader = loader;
    }

    @Override
    public void onComplete() {
        // The loader field is final, so this is always the callback given to that loader. It runs
        // only after the center-card refresh.
        loader.callback.onComplete();
    }
}
