/*
 * Stand-in for the licensing library's caching policy (shrunk name c.b.a.a.a.k). It keeps nothing:
 * the licence stand-in stores no answer.
 */
package c.b.a.a.a;

import android.content.Context;

public class k {
    public k(Context context, a_2 obfuscator) {
    }
}
