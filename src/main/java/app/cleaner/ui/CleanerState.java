package app.cleaner.ui;

import android.support.v4.provider.DocumentFile;
import android.util.Pair;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * State shared by the screens and the scan. themeMode is the stored theme (0 default, 1 dark);
 * restartPending asks the main screen to restart after the theme changed; scanRunning is true
 * while a scan runs.
 */
public class CleanerState {
    public static int themeMode;
    public static boolean restartPending;
    public static boolean scanRunning;

    public static File themeFlagFile;
    public static File rateFlagFile;
    public static File defaultLocationsFile;
    public static File exceptionLocationsFile;
    // "1" scans the Android folder and hidden entries; "0", or a missing file, skips them.
    public static File scanAndroidDirFlagFile;
    public static File scanHiddenFlagFile;

    // What the last scan found.
    public static List<Pair<DocumentFile, File>> emptyFiles = new ArrayList<>();
    public static List<Pair<DocumentFile, File>> emptyFolders = new ArrayList<>();
}
