/*
 * Dialog button handler for "rate now": it closes the dialog, opens the store page for the stored
 * package, then tells the optional listener.
 */
package app.common;

import android.content.DialogInterface;

import dialog.AlertBuilder;

public final class RateNowListener implements AlertBuilder.ConfirmCallback {
    public final BaseActivity activity;

    public final String packageName;

    public final RateListener listener;

    public RateNowListener(BaseActivity activity, String packageName, RateListener listener) {
        this.activity = activity;
        this.packageName = packageName;
        this.listener = listener;
    }

    @Override
    public void onConfirm(DialogInterface dialog) {
        dialog.dismiss();

        // Goes through openMarketPage, so the web fallback also applies here.
        DialogHelper.openMarketPage(activity, packageName);

        if (listener != null) {
            listener.onRateNow();
        }
    }
}
