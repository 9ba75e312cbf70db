/*
 * Stand-in for the support library's fragment activity (shrunk name a.b.h.a.m): an
 * android.app.Activity with the two inherited fields that MainActivity.onRequestPermissionsResult
 * reads. The app has no fragments, so nothing is ever pending and no who is ever found.
 */
package a.b.h.a;

import android.app.Activity;
import android.util.SparseArray;

public class m extends Activity {
    public final FragmentController c_4 = new FragmentController();
    public final PendingWhos l = new PendingWhos();

    public static class FragmentController {
        public final FragmentHost a = new FragmentHost();

        /** Marks the state as not saved; there is no fragment state to track here. */
        public void c() {
        }
    }

    public static class FragmentHost {
        public final FragmentManager d = new FragmentManager();
    }

    public static class FragmentManager {
        /** Finds a fragment by its who; the app adds none. */
        public Object a(String who) {
            return null;
        }
    }

    /** The fragment whos waiting for a result, by request slot. */
    public static class PendingWhos {
        private final SparseArray<String> whos = new SparseArray<>();

        public String a(int slot) {
            return whos.get(slot);
        }

        public void c(int slot) {
            whos.remove(slot);
        }
    }
}
