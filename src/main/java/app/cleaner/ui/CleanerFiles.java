package app.cleaner.ui;

import android.content.Context;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.support.v4.provider.DocumentFile;
import android.support.v4.provider.TreeDocumentFile;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;

/**
 * The app's file helpers: flag and folder-list files, and the path that a document file names.
 */
public class CleanerFiles {

    /** The file's text, or "" when it can't be read. */
    public static String readText(File file) {
        try {
            return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
        } catch (IOException e) {
            return "";
        }
    }

    public static void writeText(File file, String text) {
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(text.getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /** The stored exception folder URIs, one a line. */
    public static ArrayList<String> exceptionLocations() {
        return lines(CleanerState.exceptionLocationsFile);
    }

    /** The stored default scan folder URIs, one a line. */
    public static ArrayList<String> defaultLocations() {
        return lines(CleanerState.defaultLocationsFile);
    }

    private static ArrayList<String> lines(File file) {
        ArrayList<String> lines = new ArrayList<>(0);
        for (String line : readText(file).split("\n")) {
            if (!line.isEmpty())
                lines.add(line);
        }
        return lines;
    }

    /**
     * The absolute path that a document of the external-storage provider names: document id
     * "primary:rel" is the primary external storage's rel, "VOLUME:rel" is /storage/VOLUME/rel.
     */
    public static String pathOf(DocumentFile document, Context context) {
        String[] id = DocumentsContract.getDocumentId(((TreeDocumentFile) document).mUri).split(":", 2);
        String root = id[0].equalsIgnoreCase("primary")
                ? Environment.getExternalStorageDirectory().getAbsolutePath()
                : "/storage/" + id[0];
        return (id.length < 2 || id[1].isEmpty()) ? root : root + File.separator + id[1];
    }
}
