package com.zaltetia.ragib.emptyfilefoldercleaner;

import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static android.app.AlertDialog.BUTTON_NEGATIVE;
import static android.app.AlertDialog.BUTTON_POSITIVE;
import static com.zaltetia.ragib.emptyfilefoldercleaner.AppLauncher.startMain;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.DocumentsContract;
import android.support.v4.provider.DocumentFile;
import android.view.View;
import android.widget.TextView;

import app.cleaner.ui.CleanerFiles;
import app.cleaner.ui.CleanerState;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static AlertDialog latestDialog() {
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    static String message(AlertDialog dialog) {
        return String.valueOf(shadowOf(dialog).getMessage());
    }

    static void click(AlertDialog dialog, int which) {
        dialog.getButton(which).performClick();
        idle();
    }

    /** MainActivity behind the licence, as the licence service's allow would leave it. */
    static MainActivity allowedMain(boolean permissionHeld) throws InterruptedException {
        if (permissionHeld) {
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(WRITE_EXTERNAL_STORAGE);
        }
        MainActivity activity = startMain();
        MainActivity.getLicenseCallback(activity).a(0);
        idle();
        return activity;
    }

    /** The tree URI that the system folder picker returns for a folder of the primary storage. */
    static Uri tree(String relativePath) {
        return DocumentsContract.buildTreeDocumentUri("com.android.externalstorage.documents", "primary:" + relativePath);
    }

    /** The paths of the folders that stored URIs name. */
    static List<String> paths(List<String> uris) {
        List<String> paths = new ArrayList<>();
        for (String uri : uris) {
            paths.add(CleanerFiles.pathOf(DocumentFile.fromTreeUri(RuntimeEnvironment.getApplication(), Uri.parse(uri)), RuntimeEnvironment.getApplication()));
        }
        return paths;
    }

    static File folder(String relativePath) {
        File folder = new File(Environment.getExternalStorageDirectory(), relativePath);
        folder.mkdirs();
        return folder;
    }

    static void clickMenuItem(MainActivity activity, int index) {
        RoboMenu menu = new RoboMenu(activity);
        activity.onCreateOptionsMenu(menu);
        ((RoboMenuItem) menu.getItem(index)).click();
    }

    @Test
    public void refusalOffersCloseAloneWhichClosesTheApp() throws InterruptedException {
        MainActivity activity = startMain();
        AlertDialog dialog = latestDialog();
        TextView loading = MainActivity.getLoadingDialog(activity).findViewById(R.id.load_txt);
        assertEquals(activity.getString(R.string.checking_license_str), loading.getText().toString());
        assertEquals(activity.getString(R.string.illegal_usage_str), message(dialog));
        assertEquals(View.GONE, dialog.getButton(BUTTON_NEGATIVE).getVisibility());
        click(dialog, BUTTON_POSITIVE);
        assertTrue(activity.isFinishing());
        assertFalse(MainActivity.getLoadingDialog(activity).isShowing());
    }

    @Test
    public void otherRefusalOffersRetryThatChecksAgainAndClose() throws InterruptedException {
        MainActivity activity = startMain();
        MainActivity.getLicenseCallback(activity).b(291);
        idle();
        AlertDialog dialog = latestDialog();
        assertEquals(activity.getString(R.string.problem_license_str), message(dialog));
        click(dialog, BUTTON_POSITIVE);
        assertEquals(activity.getString(R.string.illegal_usage_str), message(latestDialog()));
        assertFalse(activity.isFinishing());
        click(dialog, BUTTON_NEGATIVE);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void applicationErrorOnlyClosesTheLoadingDialog() throws InterruptedException {
        MainActivity activity = startMain();
        AlertDialog shown = latestDialog();
        MainActivity.getLicenseCallback(activity).c(3);
        idle();
        assertFalse(MainActivity.getLoadingDialog(activity).isShowing());
        assertSame(shown, latestDialog());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void deniedPermissionOffersRequestAgainAndCloseApp() throws InterruptedException {
        MainActivity activity = allowedMain(false);
        assertFalse(MainActivity.getLoadingDialog(activity).isShowing());
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(WRITE_EXTERNAL_STORAGE, request.requestedPermissions[0]);
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[0]);
        AlertDialog dialog = latestDialog();
        assertEquals(activity.getString(R.string.permission_request_str), message(dialog));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(WRITE_EXTERNAL_STORAGE);
        click(dialog, BUTTON_POSITIVE);
        assertTrue(activity.findViewById(R.id.scan_btn).hasOnClickListeners());

        activity.onRequestPermissionsResult(0, request.requestedPermissions, new int[] {PackageManager.PERMISSION_DENIED});
        click(latestDialog(), BUTTON_NEGATIVE);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void grantedPermissionWiresScanWhichIsRefusedWhileAScanRuns() throws InterruptedException {
        MainActivity activity = allowedMain(false);
        View scan = activity.findViewById(R.id.scan_btn);
        assertFalse(scan.hasOnClickListeners());
        activity.onRequestPermissionsResult(0, new String[] {WRITE_EXTERNAL_STORAGE}, new int[] {PackageManager.PERMISSION_GRANTED});
        assertEquals("0", CleanerFiles.readText(CleanerState.scanAndroidDirFlagFile));
        assertEquals("0", CleanerFiles.readText(CleanerState.scanHiddenFlagFile));
        scan.performClick();
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(StorageDeviceChooserActivity.class.getName(), started.intent.getComponent().getClassName());
        assertEquals(101, started.requestCode);
        assertEquals(2, started.intent.getIntExtra("op_mode", 0));
        shadowOf(activity).getNextStartedActivityForResult();

        CleanerState.scanRunning = true;
        scan.performClick();
        assertNull(shadowOf(activity).getNextStartedActivityForResult());
        assertEquals(activity.getString(R.string.process_already_running_str), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void backShowsTheRatingDialogUntilClosed() throws InterruptedException {
        MainActivity activity = allowedMain(true);
        activity.onBackPressed();
        AlertDialog dialog = latestDialog();
        assertFalse(activity.isFinishing());
        click(dialog, BUTTON_NEGATIVE);
        assertTrue(CleanerState.rateFlagFile.exists());
        activity.onBackPressed();
        assertSame(dialog, latestDialog());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void rateCreatesTheFlagAndOpensTheStorePage() throws InterruptedException {
        MainActivity activity = allowedMain(true);
        activity.onBackPressed();
        click(latestDialog(), BUTTON_POSITIVE);
        assertTrue(CleanerState.rateFlagFile.exists());
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=" + activity.getPackageName(), store.getDataString());
    }

    @Test
    public void settingsResultRestartsOnlyAfterAThemeChange() throws InterruptedException {
        MainActivity activity = allowedMain(true);
        clickMenuItem(activity, 0);
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(SettingsActivity.class.getName(), started.intent.getComponent().getClassName());
        assertEquals(106, started.requestCode);
        shadowOf(activity).clearNextStartedActivities();
        activity.onActivityResult(106, 0, null);
        assertFalse(activity.isFinishing());

        CleanerState.restartPending = true;
        activity.onActivityResult(106, 0, null);
        assertTrue(activity.isFinishing());
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        activity.onActivityResult(106, 0, null);
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void aboutMenuShowsTheAboutDialog() throws InterruptedException {
        MainActivity activity = allowedMain(true);
        clickMenuItem(activity, 1);
        AlertDialog dialog = latestDialog();
        assertEquals("About Empty Files & Folders Cleaner", String.valueOf(shadowOf(dialog).getTitle()));
        assertTrue(message(dialog).startsWith("Empty Files & Folders Cleaner is an application"));
        assertEquals(activity.getString(R.string.close_str), dialog.getButton(BUTTON_POSITIVE).getText().toString());
    }

    @Test
    public void storedThemeIsAppliedAtStartAndBadValuesAreReset() throws InterruptedException {
        File flag = new File(RuntimeEnvironment.getApplication().getFilesDir(), "theme_flag");
        CleanerFiles.writeText(flag, "1");
        assertEquals(R.style.DarkAppTheme, startMain().getThemeResId());
        CleanerFiles.writeText(flag, "5");
        assertEquals(R.style.AppTheme, startMain().getThemeResId());
        assertEquals("0", CleanerFiles.readText(flag));
        flag.delete();
        assertEquals(R.style.AppTheme, startMain().getThemeResId());
        assertEquals("0", CleanerFiles.readText(flag));
    }
}
