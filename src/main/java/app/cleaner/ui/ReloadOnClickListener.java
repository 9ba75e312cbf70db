/*
 * Dialog button handler that runs the main activity's storage permission check again, whatever
 * button or dialog sent the click.
 */
package app.cleaner.ui;

import android.content.DialogInterface;

import com.zaltetia.ragib.emptyfilefoldercleaner.MainActivity;

public class ReloadOnClickListener implements DialogInterface.OnClickListener {
    public final MainActivity activity;

    public ReloadOnClickListener(MainActivity activity) {
        this.activity = activity;
    }

    public void onClick(DialogInterface dialog, int which) {
        MainActivity.runStoragePermissionCheck(this.activity);
    }
}
