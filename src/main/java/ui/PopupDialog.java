/*
 * Building a PopupDialog is enough to display it, because the constructor inflates the layout,
 * styles it, wires the save button and calls show() last. The save button trims the text, hands it
 * to saveName and then dismisses, so the dialog closes whether or not anything was stored.
 * saveName always writes the preference first. It changes the live table only for an
 * ExitDialogCallback marker.
 */
package ui;

import android.app.Activity;
import android.util.TypedValue;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.galsarix.doteenpanchpluslite.R;

import app.ads.AppStyle;
import app.cards.UserSeat;
import app.common.PrefsHelper;
import app.game.CardTable;
import app.game.ExitDialogCallback;
import dialog.BaseDialog;

/**
 * Asks for the player's name and stores it under "UserName", which the table shows at the bottom
 * seat. The constructor builds and shows the dialog. Opened from the table (marker is an
 * ExitDialogCallback), it also renames the bottom player at once.
 */
public class PopupDialog extends BaseDialog {
    public final BaseDialog.DialogMarker marker;

    public PopupDialog(Activity activity, BaseDialog.DialogMarker marker) {
        super(activity, true);
        this.marker = marker;
        setContentView(R.layout.popup_user_name);
        setCancelable(true);

        TextView tvTitle = findViewById(R.id.tvUserNameTitle);
        tvTitle.setTypeface(AppStyle.typeface);
        // Sizes are given in raw pixels after AppStyle.scale, so all screen scaling is done by
        // AppStyle and not by sp units.
        tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, AppStyle.scale(24));

        EditText etUserName = findViewById(R.id.etUserName);
        etUserName.setTypeface(AppStyle.typeface);
        etUserName.setTextSize(TypedValue.COMPLEX_UNIT_PX, AppStyle.scale(18));
        etUserName.setText(PrefsHelper.getString("UserName", ""));

        Button btnSaveName = findViewById(R.id.btnSaveName);
        btnSaveName.setTypeface(AppStyle.typeface);
        btnSaveName.setTextSize(TypedValue.COMPLEX_UNIT_PX, AppStyle.scale(18));
        btnSaveName.setOnClickListener(view -> {
            // Trimming first means a name made only of spaces reaches saveName as empty and is
            // dropped.
            saveName(etUserName.getText().toString().trim());
            dismiss();
        });

        show();
    }

    /**
     * An empty name keeps the stored one.
     */
    public final void saveName(String name) {
        // The name must not be null, because isEmpty would throw on it.
        if (name.isEmpty()) {
            return;
        }
        PrefsHelper.putString("UserName", name);
        if (marker instanceof ExitDialogCallback) {
            // This relies on CardTable.userManager and its BOTTOM entry existing, since either
            // being null would throw here.
            CardTable.userManager.userDataMap.get(UserSeat.BOTTOM).setUserName(name);
        }
    }
}
