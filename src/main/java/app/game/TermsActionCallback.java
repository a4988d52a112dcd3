package app.game;

import app.common.Callback;
import e.c.a.a.b_2;
import e.c.a.a.t;

/**
 * Passes a "TERM & CONDITIONS CLICKED" t to b_2. The constructor argument is not kept.
 */
public class TermsActionCallback implements Callback {

    public TermsActionCallback(TermsClickListener termsClickListener) {}

    @Override
    public void onComplete() {
        t ae = new t("TERM & CONDITIONS CLICKED");
        b_2.s().a(ae);
    }
}
