/*
 * Stateless subclass of io.sentry.config.a_2 exposing one shared instance a.
 */
package ha;

public final class s_2 extends io.sentry.config.a_2 {
    public static final s_2 a = new s_2();

    public s_2() {
        super(0);
    }
}
