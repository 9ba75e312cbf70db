/*
 * Stand-in for the licensing library's checker (shrunk name c.b.a.a.a.d) and the licence server
 * behind it. It always refuses: every check answers "not licensed" with code 561.
 */
package c.b.a.a.a;

import android.content.Context;

/**
 * Its constructor ignores the context, policy and key.
 */
public class d {
    public d(Context context, k policy, String publicKey) {
    }

    /** Checks the licence and answers the callback. */
    public void a(e callback) {
        callback.b(561);
    }

    /** Releases the connection to the licence service; the stand-in holds none. */
    public void b() {
    }
}
