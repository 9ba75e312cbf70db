package com.zaltetia.ragib.emptyfilefoldercleaner;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;
import android.widget.Button;
import android.widget.TextView;

import app.cleaner.ui.CleanerState;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * The start: runs MainActivity in Robolectric, the app's host here, through its real lifecycle and
 * prints what the screen shows. Run with: mvn -B -q test -Dtest=AppLauncher
 */
@RunWith(RobolectricTestRunner.class)
public class AppLauncher {

    /**
     * Starts MainActivity as a new process would, with fresh shared state, and waits until
     * RefreshTask's thread has posted the licence check.
     */
    public static MainActivity startMain() throws InterruptedException {
        CleanerState.scanRunning = false;
        CleanerState.restartPending = false;
        CleanerState.emptyFiles.clear();
        CleanerState.emptyFolders.clear();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        for (int i = 0; i < 500 && MainActivity.getLoadingDialog(activity) == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return activity;
    }

    @Test
    public void start() throws InterruptedException {
        MainActivity activity = startMain();
        System.out.println("Screen: " + activity.getTitle());
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        System.out.println("Dialog: " + shadowOf(dialog).getTitle() + ": " + shadowOf(dialog).getMessage());
        for (int which : new int[] {AlertDialog.BUTTON_POSITIVE, AlertDialog.BUTTON_NEGATIVE}) {
            Button button = dialog.getButton(which);
            if (button != null && button.getVisibility() == TextView.VISIBLE) {
                System.out.println("Button: " + button.getText());
            }
        }
    }
}
