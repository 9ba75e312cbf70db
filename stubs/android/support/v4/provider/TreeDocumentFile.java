/*
 * Stand-in for the support library's TreeDocumentFile: a document in a tree that the user picked,
 * backed by the file that its document id names (see DocumentFile).
 */
package android.support.v4.provider;

import android.content.Context;
import android.net.Uri;
import android.provider.DocumentsContract;

import app.cleaner.ui.CleanerFiles;

import java.io.File;

public class TreeDocumentFile extends DocumentFile {
    public final Context mContext;
    /** The document's URI. */
    public final Uri mUri;

    public TreeDocumentFile(Context context, Uri uri) {
        this.mContext = context;
        this.mUri = uri;
    }

    public File file() {
        return new File(CleanerFiles.pathOf(this, mContext));
    }

    @Override
    public boolean exists() {
        // Checks the mapped file on disk; the library's TreeDocumentFile queries the documents
        // provider instead.
        return file().exists();
    }

    @Override
    public DocumentFile[] listFiles() {
        String[] names = file().list();
        if (names == null) {
            return new DocumentFile[0];
        }
        String documentId = DocumentsContract.getDocumentId(mUri);
        String parentId = documentId.endsWith(":") ? documentId : documentId + "/";
        DocumentFile[] children = new DocumentFile[names.length];
        for (int i = 0; i < names.length; i++) {
            children[i] = new TreeDocumentFile(mContext, DocumentsContract.buildDocumentUriUsingTree(mUri, parentId + names[i]));
        }
        return children;
    }

    @Override
    public boolean delete() {
        return deleteTree(file());
    }

    private static boolean deleteTree(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteTree(child);
            }
        }
        return file.delete();
    }
}
