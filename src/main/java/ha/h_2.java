package ha;

import java.util.Comparator;

public final class h_2 implements Comparator {
    @Override
    public final int compare(Object o1, Object o2) {
        // Passes za.d_2.g(x).b() of both U9.e_2 arguments to p2.a_2.g.
        return p2.a_2.g(za.d_2.g((U9.e_2)o1).b(), za.d_2.g((U9.e_2)o2).b());
    }
}
