package app.cleaner.ui;

import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;

import com.zaltetia.ragib.emptyfilefoldercleaner.EmptyContentWipeResultActivity;

public class WipeResultExitListener implements DialogInterface.OnClickListener {
    public final EmptyContentWipeResultActivity activity;
    public final AlertDialog[] dialog;

    public WipeResultExitListener(EmptyContentWipeResultActivity activity, AlertDialog[] dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    /**
     * Closes the exit prompt, read from the holder when clicked, and the result screen.
     */
    public void onClick(DialogInterface dialogInterface, int which) {
        dialog[0].dismiss();
        activity.finish();
    }
}
