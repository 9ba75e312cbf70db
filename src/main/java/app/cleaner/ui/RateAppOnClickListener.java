/*
 * Rate button handler. It records that the app was rated by creating the rate flag file, then
 * opens this app's store page with a view intent.
 */
package app.cleaner.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.zaltetia.ragib.emptyfilefoldercleaner.MainActivity;

import java.io.IOException;

public class RateAppOnClickListener implements DialogInterface.OnClickListener {
    public final MainActivity activity;

    public RateAppOnClickListener(MainActivity activity) {
        this.activity = activity;
    }

    public void onClick(DialogInterface dialog, int which) {
        try {
            // The flag is created before the store is opened, so it is set even if starting the
            // store activity throws. An IOException is only printed, and the store still opens.
            CleanerState.rateFlagFile.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }
        Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + this.activity.getPackageName()));
        this.activity.startActivity(browserIntent);
    }
}
