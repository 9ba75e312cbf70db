/*
 * Stand-in for the support library's document file (shrunk name a.b.g.e.a_2), which with its
 * tree document file a.b.g.e.m also stands in for the system's external-storage documents
 * provider: a document id "primary:rel" is Environment.getExternalStorageDirectory()/rel and
 * "VOLUME:rel" is /storage/VOLUME/rel, the mapping that the app's a.b.h.a.C.a(a_2, Context) makes.
 */
package a.b.g.e;

import android.content.Context;
import android.net.Uri;
import android.provider.DocumentsContract;

public abstract class a_2 {
    /** The document that a tree URI, or a document URI inside a tree, names. */
    public static a_2 a(Context context, Uri treeUri) {
        String documentId = treeUri.getPathSegments().size() >= 4
                ? DocumentsContract.getDocumentId(treeUri)
                : DocumentsContract.getTreeDocumentId(treeUri);
        return new m(context, DocumentsContract.buildDocumentUriUsingTree(treeUri, documentId));
    }

    /** Whether the document exists. */
    public abstract boolean b();

    /** The documents that this folder holds. */
    public abstract a_2[] c();

    /** Deletes the document, a folder with all that it holds. */
    public abstract boolean delete();
}
