/*
 * Stand-in for the licensing library's checker callback (shrunk name c.b.a.a.a.e).
 */
package c.b.a.a.a;

/**
 * Only b is called here, from d.a.
 */
public interface e {
    /** The licence allows the app. */
    void a(int reason);

    /** The licence does not allow the app. */
    void b(int reason);

    /** The check itself failed through an application error. */
    void c(int errorCode);
}
