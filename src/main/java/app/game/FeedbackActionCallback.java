package app.game;

import app.common.Callback;
import e.c.a.a.b_2;
import e.c.a.a.t;

/**
 * Passes a "FEEDBACK CLICKED" t to b_2. The constructor argument is not kept.
 */
public class FeedbackActionCallback implements Callback {

    public FeedbackActionCallback(FeedbackClickListener feedbackClickListener) {}

    @Override
    public void onComplete() {
        t ae = new t("FEEDBACK CLICKED");
        b_2.s().a(ae);
    }
}
