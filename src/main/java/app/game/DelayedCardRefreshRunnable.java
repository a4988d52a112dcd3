package app.game;

/**
 * Runnable used to refresh a card's image after a short delay.
 *
 * <p>
 * This runnable is posted with a delay from
 * {@code CardHintAnimationListener.onAnimationStart()} so that the card's
 * image is updated while the animation is running.
 * </p>
 */
public class DelayedCardRefreshRunnable implements Runnable {
    public final CardHintAnimationListener owner;

    public DelayedCardRefreshRunnable(CardHintAnimationListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        // owner.card is final, so this always redraws the card that owner was built with, at
        // whatever time the post fires.
        owner.card.updateImage();
    }
}
