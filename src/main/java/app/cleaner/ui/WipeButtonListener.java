/*
 * Asks for confirmation before a wipe. It builds a non-cancelable dialog whose yes button is
 * ConfirmWipeListener and whose no button only closes it.
 */
package app.cleaner.ui;

import android.support.v7.app.AlertDialog;
import android.view.View;

import com.zaltetia.ragib.emptyfilefoldercleaner.ExceptionChooserActivity;
import com.zaltetia.ragib.emptyfilefoldercleaner.R;

public class WipeButtonListener implements View.OnClickListener {
    public final ExceptionChooserActivity activity;

    public WipeButtonListener(ExceptionChooserActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        // A one-slot array lets the listener, which is made before the dialog exists, reach the
        // dialog later; show() fills the slot with the instance it returns.
        AlertDialog[] dialogs = new AlertDialog[1];
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setMessage(R.string.can_confirmation_warning_str);
        builder.setPositiveButton(R.string.yes_continue_str, new ConfirmWipeListener(this, dialogs));
        builder.setNegativeButton(R.string.no_str, null);
        builder.P.mCancelable = false;
        dialogs[0] = builder.show();
    }
}
