/*
 * Holds one U9.e_2 descriptor; passes 0 to io.sentry.config.a_2.
 */
package ha;

public final class r_2 extends io.sentry.config.a_2 {
    public final U9.e_2 a;

    public r_2(U9.e_2 descriptor) {
        super(0);
        this.a = descriptor;
    }
}
