package com.zaltetia.ragib.emptyfilefoldercleaner;

import static android.app.Activity.RESULT_OK;
import static android.app.AlertDialog.BUTTON_NEGATIVE;
import static android.app.AlertDialog.BUTTON_POSITIVE;
import static com.zaltetia.ragib.emptyfilefoldercleaner.MainActivityTest.allowedMain;
import static com.zaltetia.ragib.emptyfilefoldercleaner.MainActivityTest.click;
import static com.zaltetia.ragib.emptyfilefoldercleaner.MainActivityTest.folder;
import static com.zaltetia.ragib.emptyfilefoldercleaner.MainActivityTest.latestDialog;
import static com.zaltetia.ragib.emptyfilefoldercleaner.MainActivityTest.paths;
import static com.zaltetia.ragib.emptyfilefoldercleaner.MainActivityTest.tree;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.support.design.widget.TabLayout;
import android.support.v4.provider.DocumentFile;
import android.widget.CheckedTextView;
import android.widget.ListView;
import android.widget.TextView;

import app.cleaner.ui.CleanerFiles;
import app.cleaner.ui.CleanerState;
import app.cleaner.ui.DirChooserData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ScanTest {

    static void file(String relativePath, String text) {
        File file = new File(path(relativePath));
        file.getParentFile().mkdirs();
        CleanerFiles.writeText(file, text);
    }

    /** Runs the wiper service as the host would, and waits until its task has posted the result. */
    static ServiceController<EmptyContentWiperService> runWiper(Intent intent) throws InterruptedException {
        CleanerState.scanRunning = true;
        ServiceController<EmptyContentWiperService> wiper = Robolectric.buildService(EmptyContentWiperService.class, intent).create().startCommand(0, 1);
        for (int i = 0; i < 500 && CleanerState.scanRunning; i++) {
            Thread.sleep(10);
        }
        return wiper;
    }

    static ServiceController<EmptyContentWiperService> scan(List<String> exceptionPaths, String... folders) throws InterruptedException {
        List<String> uris = new ArrayList<>();
        for (String folder : folders) {
            uris.add(tree(folder).toString());
        }
        return runWiper(new Intent().putExtra("StorageChooserData", new DirChooserData(uris, 2))
                .putExtra("ExceptionChooserData", new DirChooserData(exceptionPaths, 2)));
    }

    static Notification posted(ServiceController<EmptyContentWiperService> wiper) {
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        return shadowOf(manager).getNotification(EmptyContentWiperService.getNotificationId(wiper.get()));
    }

    static String title(Notification notification) {
        return String.valueOf(notification.extras.getCharSequence(Notification.EXTRA_TITLE));
    }

    static List<String> found(List<android.util.Pair<DocumentFile, File>> entries) {
        List<String> paths = new ArrayList<>();
        for (android.util.Pair<DocumentFile, File> entry : entries) {
            paths.add(entry.second.getAbsolutePath());
        }
        return paths;
    }

    static String path(String relativePath) {
        return new File(Environment.getExternalStorageDirectory(), relativePath).getAbsolutePath();
    }

    @Test
    public void scanButtonLeadsThroughBothChoosersToTheWiper() throws InterruptedException {
        MainActivity main = allowedMain(true);
        CleanerFiles.writeText(CleanerState.defaultLocationsFile, tree("s/a").toString());
        CleanerFiles.writeText(CleanerState.exceptionLocationsFile, tree("s/a/keep") + "\n" + tree("gone"));
        folder("s/a/keep");
        folder("s/ab/x");
        main.findViewById(R.id.scan_btn).performClick();
        ShadowActivity.IntentForResult opened = shadowOf(main).getNextStartedActivityForResult();
        StorageDeviceChooserActivity storage = Robolectric.buildActivity(StorageDeviceChooserActivity.class, opened.intent).setup().get();
        assertEquals(1, StorageDeviceChooserActivity.getFolderAdapter(storage).getCount());
        storage.findViewById(R.id.directory_chooser_add_icon).performClick();
        assertEquals(103, shadowOf(storage).getNextStartedActivityForResult().requestCode);
        storage.onActivityResult(103, RESULT_OK, new Intent().setData(tree("gone")));
        assertEquals(main.getString(R.string.directory_not_valid_str), ShadowToast.getTextOfLatestToast());
        storage.onActivityResult(103, RESULT_OK, new Intent().setData(tree("s/a/keep")));
        storage.onActivityResult(103, RESULT_OK, new Intent().setData(tree("s/ab")));
        storage.onActivityResult(103, RESULT_OK, new Intent().setData(tree("s/ab")));
        assertEquals(main.getString(R.string.folder_already_added_toast), ShadowToast.getTextOfLatestToast());

        storage.findViewById(R.id.directory_chooser_continue).performClick();
        opened = shadowOf(storage).getNextStartedActivityForResult();
        assertEquals(102, opened.requestCode);
        DirChooserData storageData = (DirChooserData) opened.intent.getSerializableExtra("StorageChooserData");
        assertEquals(Arrays.asList(path("s/a"), path("s/ab")), paths(storageData.dirs));
        assertEquals(2, storageData.mode);

        ExceptionChooserActivity exceptions = Robolectric.buildActivity(ExceptionChooserActivity.class, opened.intent).setup().get();
        assertEquals(1, ExceptionChooserActivity.getAdapter(exceptions).getCount());
        exceptions.findViewById(R.id.exception_chooser_add_icon).performClick();
        assertEquals(103, shadowOf(exceptions).getNextStartedActivityForResult().requestCode);
        exceptions.onActivityResult(103, RESULT_OK, new Intent().setData(tree("s/ab/x")));
        exceptions.onActivityResult(103, RESULT_OK, new Intent().setData(tree("s/a")));
        exceptions.onActivityResult(103, RESULT_OK, new Intent().setData(tree("s/a")));
        assertEquals(main.getString(R.string.folder_already_added_toast), ShadowToast.getTextOfLatestToast());
        exceptions.findViewById(R.id.exception_chooser_continue).performClick();
        click(latestDialog(), BUTTON_POSITIVE);

        Intent service = shadowOf(exceptions).getNextStartedService();
        assertEquals(EmptyContentWiperService.class.getName(), service.getComponent().getClassName());
        assertEquals(storageData.dirs, ((DirChooserData) service.getSerializableExtra("StorageChooserData")).dirs);
        assertEquals(Arrays.asList(path("s/a"), path("s/ab/x")), ((DirChooserData) service.getSerializableExtra("ExceptionChooserData")).dirs);
        assertTrue(CleanerState.scanRunning);
        assertTrue(exceptions.isFinishing());
        assertEquals(RESULT_OK, shadowOf(exceptions).getResultCode());
        storage.onActivityResult(102, RESULT_OK, null);
        assertTrue(storage.isFinishing());
        assertEquals(RESULT_OK, shadowOf(storage).getResultCode());
    }

    @Test
    public void wiperFindsEmptyEntriesAndSkipsExceptionsAndTheAndroidFolderAndHiddenOnesUnlessSet() throws InterruptedException {
        allowedMain(true);
        file("s/full.txt", "x");
        folder("s/a/empty");
        folder("s/a/keep");
        file("s/a/zero.txt", "");
        folder("s/Android/data");
        folder("s/AndroidBackup");
        folder("s/.hidden");
        List<String> exceptions = Arrays.asList(path("s/a/keep"));
        ServiceController<EmptyContentWiperService> wiper = scan(exceptions, "s");
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.empty_content_remover_toast_msg), ShadowToast.getTextOfLatestToast());
        Notification ongoing = shadowOf(wiper.get()).getLastForegroundNotification();
        assertTrue((ongoing.flags & Notification.FLAG_ONGOING_EVENT) != 0);
        assertEquals(Arrays.asList(path("s/a/empty"), path("s/AndroidBackup")), found(CleanerState.emptyFolders));
        assertEquals(Arrays.asList(path("s/a/zero.txt")), found(CleanerState.emptyFiles));
        Notification result = posted(wiper);
        assertEquals("Found 2 folders & 1 file", title(result));
        assertFalse(CleanerState.scanRunning);
        assertEquals(EmptyContentWiperFinalizerService.class.getName(), shadowOf(result.contentIntent).getSavedIntent().getComponent().getClassName());
        assertEquals("Dismiss", result.actions[0].title.toString());
        assertEquals(EmptyContentWiperStopperService.class.getName(), shadowOf(result.actions[0].actionIntent).getSavedIntent().getComponent().getClassName());
        assertEquals(EmptyContentWiperStopperService.class.getName(), shadowOf(result.deleteIntent).getSavedIntent().getComponent().getClassName());

        CleanerFiles.writeText(CleanerState.scanAndroidDirFlagFile, "1");
        CleanerFiles.writeText(CleanerState.scanHiddenFlagFile, "1");
        wiper = scan(exceptions, "s");
        assertEquals(Arrays.asList(path("s/a/empty"), path("s/AndroidBackup"), path("s/Android/data"), path("s/Android"), path("s/.hidden")),
                found(CleanerState.emptyFolders));
        assertEquals("Found 5 folders & 1 file", title(posted(wiper)));
    }

    @Test
    public void tappingTheResultStopsTheWiperAndOpensTheResultsOnlyWhenSomethingWasFound() throws InterruptedException {
        allowedMain(true);
        file("s/full.txt", "x");
        ServiceController<EmptyContentWiperService> wiper = scan(new ArrayList<String>(), "s");
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.scan_complete_str), title(posted(wiper)));
        EmptyContentWiperFinalizerService finalizer = Robolectric.buildService(EmptyContentWiperFinalizerService.class).create().startCommand(0, 1).get();
        assertEquals(EmptyContentWiperStopperService.class.getName(), shadowOf(finalizer).getNextStartedService().getComponent().getClassName());
        assertNull(shadowOf(finalizer).getNextStartedActivity());

        folder("s/empty");
        scan(new ArrayList<String>(), "s");
        finalizer = Robolectric.buildService(EmptyContentWiperFinalizerService.class).create().startCommand(0, 1).get();
        Intent results = shadowOf(finalizer).getNextStartedActivity();
        assertEquals(EmptyContentWipeResultActivity.class.getName(), results.getComponent().getClassName());
        assertTrue(shadowOf(finalizer).isStoppedBySelf());
    }

    @Test
    public void dismissStopsTheWiperWhichTakesItsNotificationAway() throws InterruptedException {
        allowedMain(true);
        folder("s/empty");
        ServiceController<EmptyContentWiperService> wiper = scan(new ArrayList<String>(), "s");
        EmptyContentWiperStopperService stopper = Robolectric.buildService(EmptyContentWiperStopperService.class).create().startCommand(0, 1).get();
        assertEquals(EmptyContentWiperService.class.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStoppedService().getComponent().getClassName());
        assertTrue(shadowOf(stopper).isStoppedBySelf());
        wiper.destroy();
        assertNull(posted(wiper));
    }

    @Test
    public void resultScreenSelectsAndDeletesPerTabAndAsksBeforeExit() throws InterruptedException {
        allowedMain(true);
        folder("s/one");
        folder("s/two/inner");
        file("s/two/inner/zero", "");
        file("s/full.txt", "x");
        scan(new ArrayList<String>(), "s");
        EmptyContentWipeResultActivity activity = Robolectric.buildActivity(EmptyContentWipeResultActivity.class).setup().get();
        TabLayout tabs = activity.findViewById(R.id.result_tab);
        ListView list = activity.findViewById(R.id.result_items_list);
        TextView indicator = activity.findViewById(R.id.empty_indicator);
        assertEquals("folder (3)", tabs.getTabAt(0).view.getText().toString());
        assertEquals("file (1)", tabs.getTabAt(1).view.getText().toString());
        assertEquals("", indicator.getText().toString());

        list.performItemClick(null, 0, 0);
        assertTrue(((CheckedTextView) list.getAdapter().getView(0, null, list)).isChecked());
        list.performItemClick(null, 0, 0);
        assertFalse(((CheckedTextView) list.getAdapter().getView(0, null, list)).isChecked());
        list.performItemClick(null, 2, 2);
        activity.findViewById(R.id.sel_desel_all).performClick();
        assertEquals(3, EmptyContentWipeResultActivity.getFolderAdapter(activity).selected.size());
        activity.findViewById(R.id.sel_desel_all).performClick();
        assertEquals(0, EmptyContentWipeResultActivity.getFolderAdapter(activity).selected.size());

        list.performItemClick(null, 1, 1);
        activity.findViewById(R.id.delete).performClick();
        assertFalse(new File(path("s/two")).exists());
        assertTrue(new File(path("s/one")).exists());
        assertEquals(Arrays.asList(path("s/two/inner"), path("s/one")), found(CleanerState.emptyFolders));
        assertEquals("folder (2)", tabs.getTabAt(0).view.getText().toString());

        tabs.getTabAt(1).view.performClick();
        assertEquals(EmptyContentWipeResultActivity.getFileAdapter(activity), list.getAdapter());
        activity.findViewById(R.id.sel_desel_all).performClick();
        activity.findViewById(R.id.delete).performClick();
        assertEquals("file (0)", tabs.getTabAt(1).view.getText().toString());
        assertEquals(activity.getString(R.string.empty_str), indicator.getText().toString());

        activity.onBackPressed();
        click(latestDialog(), BUTTON_NEGATIVE);
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        click(latestDialog(), BUTTON_POSITIVE);
        assertTrue(activity.isFinishing());
    }
}
