/*
 * Function0 whose invoke picks one of three computations by the mode given at construction, each
 * working on the stored i_2 owner.
 */
package ha;

import U9.U_2;

import java.util.ArrayList;

import kotlin.jvm.functions.Function0;

public final class g_2 implements Function0 {
    public final int a;
    public final i_2 b;

    public g_2(i_2 owner, int mode) {
        this.a = mode;
        this.b = owner;
    }

    @Override
    public final Object invoke() {
        switch (this.a) {
            case 0: {
                i_2 owner = this.b;
                // Mode 0 always returns null; the getClass call only throws NullPointerException
                // if a field in that chain is null.
                if (za.d_2.f(owner) != null) {
                    ((ga.a_2)owner.g.c).w.getClass();
                }
                return null;
            }
            case 1: {
                i_2 owner = this.b;
                // Mode 1 maps each entry of owner.h.getTypeParameters() through l, keeping their
                // order; a parameter that maps to null ends the loop with an AssertionError naming
                // it and owner.h.
                ArrayList parameters = owner.h.getTypeParameters();
                ArrayList destination = new ArrayList<>(s9.q_2.m0(parameters));
                for (aa.B_2 parameter : (ArrayList<aa.B_2>)parameters) {
                    U_2 mapped = ((ga.e_2)owner.j.d).l(parameter);
                    if (mapped == null) {
                        throw new AssertionError(
                            "Parameter " + parameter + " surely belongs to class " + owner.h + ", so it must be resolved"
                        );
                    }
                    destination.add(mapped);
                }
                return destination;
            }
            default:
                return U9.w_2.c(this.b);
        }
    }
}
