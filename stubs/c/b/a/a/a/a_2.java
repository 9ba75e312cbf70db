/*
 * Stand-in for the licensing library's obfuscator (shrunk name c.b.a.a.a.a_2). It keeps nothing:
 * the licence stand-in stores no answer.
 */
package c.b.a.a.a;

/**
 * All three constructor arguments are ignored.
 */
public class a_2 {
    public a_2(byte[] salt, String packageName, String deviceId) {
    }
}
