package app.cleaner.ui;

import a.b.g.e.a_2;

import android.util.Pair;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * State shared by the screens and the scan. themeMode is the stored theme (0 default, 1 dark);
 * restartPending asks the main screen to restart after the theme changed; scanFinished is true
 * while a scan runs.
 */
public class CleanerState {
    public static int themeMode;
    public static boolean restartPending;
    public static boolean scanFinished;

    public static File themeFlagFile;
    public static File rateFlagFile;
    public static File defaultLocationsFile;
    public static File exceptionLocationsFile;
    // "1" scans the Android folder and hidden entries; "0", or a missing file, skips them.
    public static File firstScanOptionFile;
    public static File secondScanOptionFile;

    // Zero-length files in selectedDirectories and empty folders in selectedFiles.
    public static List<Pair<a_2, File>> selectedDirectories = new ArrayList<>();
    public static List<Pair<a_2, File>> selectedFiles = new ArrayList<>();
}
