/*
 * Stand-in for the support library's FragmentActivity: an android.app.Activity with the two
 * inherited fields that MainActivity.onRequestPermissionsResult reads. The app has no fragments,
 * so nothing is ever pending and no who is ever found.
 */
package android.support.v4.app;

import android.app.Activity;
import android.util.SparseArray;

public class FragmentActivity extends Activity {
    public final FragmentController mFragments = new FragmentController();
    /** The fragment whos waiting for a result, by request slot. */
    public final SparseArray<String> mPendingFragmentActivityResults = new SparseArray<>();

    public static class FragmentController {
        public final FragmentHost mHost = new FragmentHost();

        /** There is no fragment state to track here. */
        public void noteStateNotSaved() {
        }
    }

    public static class FragmentHost {
        public final FragmentManager mFragmentManager = new FragmentManager();
    }

    public static class FragmentManager {
        /** The app adds no fragments. */
        public Object findFragmentByWho(String who) {
            // Always null here; the library's FragmentManager searches its active fragments for
            // that who.
            return null;
        }
    }
}
