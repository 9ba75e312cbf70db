/*
 * Stand-in for the support library's tree document file (shrunk name a.b.g.e.m): a document in a
 * tree that the user picked, backed by the file that its document id names (see a_2).
 */
package a.b.g.e;

import a.b.h.a.C;

import android.content.Context;
import android.net.Uri;
import android.provider.DocumentsContract;

import java.io.File;

public class m extends a_2 {
    public final Context context;
    /** The document's URI. */
    public final Uri b;

    public m(Context context, Uri uri) {
        this.context = context;
        this.b = uri;
    }

    public File file() {
        return new File(C.a(this, context));
    }

    @Override
    public boolean b() {
        return file().exists();
    }

    @Override
    public a_2[] c() {
        String[] names = file().list();
        if (names == null) {
            return new a_2[0];
        }
        String documentId = DocumentsContract.getDocumentId(b);
        String parentId = documentId.endsWith(":") ? documentId : documentId + "/";
        a_2[] children = new a_2[names.length];
        for (int i = 0; i < names.length; i++) {
            children[i] = new m(context, DocumentsContract.buildDocumentUriUsingTree(b, parentId + names[i]));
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
