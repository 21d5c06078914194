/*
 * Stateless subclass of io.sentry.config.a_2 exposing one shared instance a.
 */
package ha;

public final class t_2 extends io.sentry.config.a_2 {
    public static final t_2 a = new t_2();

    public t_2() {
        super(0);
    }
}
