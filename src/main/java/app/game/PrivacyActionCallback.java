package app.game;

import app.common.Callback;
import e.c.a.a.b_2;
import e.c.a.a.t;

/**
 * Passes a "PRIVACY & POLICY CLICKED" t to b_2. The constructor argument is not kept.
 */
public class PrivacyActionCallback implements Callback {
    public PrivacyActionCallback(PrivacyClickListener privacyClickListener) {
    }

    @Override
    public void onComplete() {
        t ae = new t("PRIVACY & POLICY CLICKED");
        b_2.s().a(ae);
    }
}
