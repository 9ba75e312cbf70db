/*
 * Dismisses the activity's loading dialog and prints the given error code to standard output. No
 * dialog is shown and the activity keeps running.
 */
package app.cleaner.ui;

import com.zaltetia.ragib.emptyfilefoldercleaner.MainActivity;

import java.io.PrintStream;

public class LicenseErrorRunnable implements Runnable {
    public final int errorCode;
    public final MainActivity.LicenseCallback outer;

    public LicenseErrorRunnable(MainActivity.LicenseCallback outer, int errorCode) {
        this.outer = outer;
        this.errorCode = errorCode;
    }

    public void run() {
        // The dismiss comes first, so the spinner goes away even though the check ended with an
        // error code.
        MainActivity.getLoadingDialog(this.outer.activity).dismiss();
        PrintStream printStream = System.out;
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("Fix error ( code: ");
        stringBuilder.append(this.errorCode);
        printStream.println(stringBuilder.toString());
    }
}
