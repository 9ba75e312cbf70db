/*
 * Closes the given activity when its dialog button is pressed, whatever button or dialog sent the
 * click.
 */
package app.cleaner.ui;

import android.content.DialogInterface;

import com.zaltetia.ragib.emptyfilefoldercleaner.MainActivity;

public class FinishOnClickListener implements DialogInterface.OnClickListener {
    public final MainActivity activity;

    public FinishOnClickListener(MainActivity activity) {
        this.activity = activity;
    }

    public void onClick(DialogInterface dialog, int which) {
        this.activity.finish();
    }
}
