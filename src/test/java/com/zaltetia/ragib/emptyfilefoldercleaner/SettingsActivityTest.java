/*
 * Robolectric tests of the settings screen that drive its list rows as a user would, then check
 * both the values the rows show and the flag and location files that CleanerFiles writes under
 * CleanerState's paths. Each test first calls allowedMain(true), then builds a SettingsActivity,
 * which reads the stored files when it is set up, so calling settings() again is how a test sees
 * what was saved. Robolectric fires no popup choice or dialog button by itself and never passes a
 * child's result back, so the helpers below and direct onActivityResult calls play the user's and
 * the system's part.
 */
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
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;
import android.widget.PopupMenu;
import android.widget.TextView;

import app.cleaner.ui.CleanerFiles;
import app.cleaner.ui.CleanerState;
import app.cleaner.ui.DirChooserData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {

    /**
     * Builds a new SettingsActivity through create, start, resume and visible; each instance loads
     * the stored settings afresh, so tests call this again after writing files.
     */
    static SettingsActivity settings() {
        return Robolectric.buildActivity(SettingsActivity.class).setup().get();
    }

    /**
     * The position also serves as the row id. Rows, as the tests use them: 0 theme, 1 default
     * folders, 2 exception folders, 3 scan Android dir, 4 scan hidden, 5 reset, 6 feedback mail, 7
     * translation mail, 8 rate.
     */
    static void clickRow(SettingsActivity activity, int position) {
        ListView list = activity.findViewById(R.id.settings_list);
        list.performItemClick(list, position, position);
    }

    /**
     * Runs the menu listener of the popup that the last clickRow opened, as if the item with this
     * id were tapped, so it must follow a row click that shows a popup.
     */
    static void choose(int itemId) {
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().findItem(itemId));
    }

    /**
     * Reads the value string of the adapter's item at that position, not the text of a rendered
     * view.
     */
    static String value(SettingsActivity activity, int position) {
        return SettingsActivity.getSettingsAdapter(activity).getItem(position).value;
    }

    @Test
    public void rowsShowTheStoredValues() throws InterruptedException {
        allowedMain(true);
        SettingsActivity fresh = settings();
        // With nothing stored, a zero count still reads "0 folder", in the singular.
        assertEquals(Arrays.asList("Default", "0 folder", "0 folder", "Don't scan", "Don't scan"),
                Arrays.asList(value(fresh, 0), value(fresh, 1), value(fresh, 2), value(fresh, 3), value(fresh, 4)));

        // Two newline-separated tree URIs make two default locations, shown as "2 folders", and
        // one exception makes "1 folder"; the hidden-scan flag is left unwritten, so row 4 stays
        // "Don't scan".
        CleanerFiles.writeText(CleanerState.defaultLocationsFile, tree("a") + "\n" + tree("b"));
        CleanerFiles.writeText(CleanerState.exceptionLocationsFile, tree("c").toString());
        CleanerFiles.writeText(CleanerState.themeFlagFile, "1");
        CleanerFiles.writeText(CleanerState.scanAndroidDirFlagFile, "1");
        SettingsActivity stored = settings();
        assertEquals(Arrays.asList("Dark", "2 folders", "1 folder", "Scan", "Don't scan"),
                Arrays.asList(value(stored, 0), value(stored, 1), value(stored, 2), value(stored, 3), value(stored, 4)));
    }

    @Test
    public void themeRowStoresTheChoiceAndRestartsInThatTheme() throws InterruptedException {
        allowedMain(true);
        SettingsActivity activity = settings();
        clickRow(activity, 0);
        choose(R.id.dark_theme);
        // Choosing a theme stores the flag and restarts the screen: restartPending is raised, and
        // the activity finishes and launches SettingsActivity again.
        assertEquals("1", CleanerFiles.readText(CleanerState.themeFlagFile));
        assertTrue(CleanerState.restartPending);
        assertTrue(activity.isFinishing());
        assertEquals(SettingsActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // A new instance reads the flag when it is created and takes the dark theme; the folder
        // editor takes the dark no-action-bar variant from the same flag.
        assertEquals(R.style.DarkAppTheme, settings().getThemeResId());
        // The editor needs a DirChooserData under "passed_data" to start; an empty list is enough
        // for the theme check.
        DirChooserData data = new DirChooserData(Arrays.<String>asList(), 10);
        Intent editor = new Intent().putExtra("passed_data", data);
        assertEquals(R.style.DarkAppThemeNoActionBar,
                Robolectric.buildActivity(DefaultDirChooserActivity.class, editor).setup().get().getThemeResId());

        SettingsActivity dark = settings();
        clickRow(dark, 0);
        choose(R.id.default_theme);
        assertEquals("0", CleanerFiles.readText(CleanerState.themeFlagFile));
        assertEquals(R.style.AppTheme, settings().getThemeResId());
    }

    @Test
    public void scanRowsStoreTheirOwnChoice() throws InterruptedException {
        allowedMain(true);
        SettingsActivity activity = settings();
        clickRow(activity, 3);
        choose(R.id.id_scan);
        assertEquals("1", CleanerFiles.readText(CleanerState.scanAndroidDirFlagFile));
        // Choosing for row 3 sets only the Android flag; the hidden flag file reads 0 although row
        // 4 was never touched.
        assertEquals("0", CleanerFiles.readText(CleanerState.scanHiddenFlagFile));
        assertEquals("Scan", value(activity, 3));
        clickRow(activity, 4);
        choose(R.id.id_scan);
        // Turning row 3 off after row 4 was turned on must leave row 4's flag at 1, so neither row
        // overwrites the other's file.
        clickRow(activity, 3);
        choose(R.id.id_do_not_scan);
        assertEquals("0", CleanerFiles.readText(CleanerState.scanAndroidDirFlagFile));
        assertEquals("1", CleanerFiles.readText(CleanerState.scanHiddenFlagFile));
        assertEquals("Scan", value(activity, 4));
    }

    @Test
    public void resetAsksThenEmptiesTheListsAndClearsTheFlags() throws InterruptedException {
        allowedMain(true);
        CleanerFiles.writeText(CleanerState.defaultLocationsFile, tree("a").toString());
        CleanerFiles.writeText(CleanerState.exceptionLocationsFile, tree("b").toString());
        CleanerFiles.writeText(CleanerState.themeFlagFile, "1");
        CleanerFiles.writeText(CleanerState.scanAndroidDirFlagFile, "1");
        CleanerFiles.writeText(CleanerState.scanHiddenFlagFile, "1");
        SettingsActivity activity = settings();
        clickRow(activity, 5);
        // Cancelling the confirmation changes nothing: the activity keeps running and the one
        // default location is still stored.
        click(latestDialog(), BUTTON_NEGATIVE);
        assertFalse(activity.isFinishing());
        assertEquals(1, CleanerFiles.defaultLocations().size());
        clickRow(activity, 5);
        click(latestDialog(), BUTTON_POSITIVE);
        assertTrue(CleanerFiles.exceptionLocations().isEmpty() && CleanerFiles.defaultLocations().isEmpty());
        // The three flags are joined so that one assert checks each was reset to 0.
        assertEquals("000", CleanerFiles.readText(CleanerState.themeFlagFile) + CleanerFiles.readText(CleanerState.scanAndroidDirFlagFile) + CleanerFiles.readText(CleanerState.scanHiddenFlagFile));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void mailAndRateRowsOpenTheMailChooserAndTheStorePage() throws InterruptedException {
        allowedMain(true);
        SettingsActivity activity = settings();
        clickRow(activity, 6);
        // Row 6 starts a chooser whose wrapped intent is the feedback mailto; row 7 does the same
        // with a translation subject.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(mail.getDataString().startsWith("mailto:?subject=Feedback"));
        clickRow(activity, 7);
        mail = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(mail.getDataString().startsWith("mailto:?subject=Translation"));
        // Row 8 opens the store page for this app's own package name.
        clickRow(activity, 8);
        assertEquals("https://play.google.com/store/apps/details?id=" + activity.getPackageName(),
                shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void folderRowsEditTheListsAndShowTheSavedCount() throws InterruptedException {
        allowedMain(true);
        // gone is stored but, unlike s/a/b and s/ab, never passed to folder; the editor drops it
        // when it loads and rejects it when it is picked again.
        CleanerFiles.writeText(CleanerState.defaultLocationsFile, tree("s/a") + "\n" + tree("gone"));
        folder("s/a/b");
        folder("s/ab");
        SettingsActivity activity = settings();
        clickRow(activity, 1);
        // Row 1 opens the default-folder editor for a result with code 104. Robolectric only
        // records that launch, so the test builds the editor itself from the recorded intent.
        ShadowActivity.IntentForResult opened = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(104, opened.requestCode);
        DefaultDirChooserActivity editor = Robolectric.buildActivity(DefaultDirChooserActivity.class, opened.intent).setup().get();
        assertEquals(activity.getString(R.string.choose_init_scan_dirs_str), ((TextView) editor.findViewById(R.id.title)).getText());
        // Only s/a is listed, because the stored gone entry is left out when the editor loads.
        assertEquals(1, DefaultDirChooserActivity.getAdapter(editor).getCount());

        editor.findViewById(R.id.add_dir).performClick();
        ShadowActivity.IntentForResult picker = shadowOf(editor).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_OPEN_DOCUMENT_TREE, picker.intent.getAction());
        assertEquals(103, picker.requestCode);
        // The tree picker never runs; its answers go straight into onActivityResult with request
        // code 103.
        editor.onActivityResult(103, RESULT_OK, new Intent().setData(tree("gone")));
        assertEquals(activity.getString(R.string.directory_not_valid_str), ShadowToast.getTextOfLatestToast());
        editor.onActivityResult(103, RESULT_OK, new Intent().setData(tree("s/a")));
        assertEquals(activity.getString(R.string.folder_already_added_toast), ShadowToast.getTextOfLatestToast());
        // Both s/a/b, inside s/a, and s/ab are taken, so row 2 holding s/ab means three rows are
        // listed at this point.
        editor.onActivityResult(103, RESULT_OK, new Intent().setData(tree("s/a/b")));
        editor.onActivityResult(103, RESULT_OK, new Intent().setData(tree("s/ab")));
        ListView rows = editor.findViewById(R.id.dir_list);
        assertEquals(folder("s/ab").getAbsolutePath(),
                ((TextView) rows.getAdapter().getView(2, null, rows)).getText().toString());

        editor.findViewById(R.id.save_data).performClick();
        assertEquals(RESULT_OK, shadowOf(editor).getResultCode());
        assertTrue(editor.isFinishing());
        // The saved list keeps s/a and s/ab, which only shares the text prefix s/a; it drops
        // s/a/b, which lies inside s/a, and gone.
        assertEquals(Arrays.asList(folder("s/a").getAbsolutePath(), folder("s/ab").getAbsolutePath()), paths(CleanerFiles.defaultLocations()));
        // The editor's result is not passed back, so the test calls onActivityResult with code 104
        // and no data; the new count must come from what the editor stored.
        activity.onActivityResult(104, RESULT_OK, null);
        assertEquals("2 folders", value(activity, 1));

        clickRow(activity, 2);
        opened = shadowOf(activity).getNextStartedActivityForResult();
        // Row 2 opens the same editor under code 105, and saving from it writes the exception list
        // instead.
        assertEquals(105, opened.requestCode);
        editor = Robolectric.buildActivity(DefaultDirChooserActivity.class, opened.intent).setup().get();
        editor.onActivityResult(103, RESULT_OK, new Intent().setData(tree("s/ab")));
        editor.findViewById(R.id.save_data).performClick();
        assertEquals(1, CleanerFiles.exceptionLocations().size());
        activity.onActivityResult(105, RESULT_OK, null);
        assertEquals("1 folder", value(activity, 2));
    }
}
