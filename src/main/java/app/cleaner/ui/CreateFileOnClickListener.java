/*
 * Creates the rate flag file when its dialog button is pressed. createNewFile leaves an existing
 * file as it is, and an IOException is only printed.
 */
package app.cleaner.ui;

import android.content.DialogInterface;

import com.zaltetia.ragib.emptyfilefoldercleaner.MainActivity;

import java.io.IOException;

public class CreateFileOnClickListener implements DialogInterface.OnClickListener {
    public CreateFileOnClickListener(MainActivity activity) {
    }

    public void onClick(DialogInterface dialog, int which) {
        try {
            CleanerState.rateFlagFile.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
