/*
 * Stand-in for the support library's DocumentFile, which with its TreeDocumentFile also stands in
 * for the system's external-storage documents provider: a document id "primary:rel" is
 * Environment.getExternalStorageDirectory()/rel and "VOLUME:rel" is /storage/VOLUME/rel, the
 * mapping that the app's CleanerFiles.pathOf(DocumentFile, Context) makes.
 */
package android.support.v4.provider;

import android.content.Context;
import android.net.Uri;
import android.provider.DocumentsContract;

public abstract class DocumentFile {
    /** The document that a tree URI, or a document URI inside a tree, names. */
    public static DocumentFile fromTreeUri(Context context, Uri treeUri) {
        String documentId = treeUri.getPathSegments().size() >= 4
                ? DocumentsContract.getDocumentId(treeUri)
                : DocumentsContract.getTreeDocumentId(treeUri);
        return new TreeDocumentFile(context, DocumentsContract.buildDocumentUriUsingTree(treeUri, documentId));
    }

    public abstract boolean exists();

    /** The documents that this folder holds. */
    public abstract DocumentFile[] listFiles();

    /** Deletes the document, a folder with all that it holds. */
    public abstract boolean delete();
}
