/*
 * Dialog marker that only holds the NamePopupClickListener it was made for.
 */
package app.game;

import dialog.BaseDialog;

public class ExitDialogCallback implements BaseDialog.DialogMarker {
    public final NamePopupClickListener owner;

    public ExitDialogCallback(NamePopupClickListener listener) {
        this.owner = listener;
    }
}
