/*
 * Function0 whose invoke picks one of three results by the mode fixed at construction, reading
 * state from the stored p_2 owner.
 */
package ha;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import kotlin.jvm.functions.Function0;

public final class o_2 implements Function0 {
    public final int a;
    public final p_2 b;

    public o_2(p_2 owner, int mode) {
        this.a = mode;
        this.b = owner;
    }

    @Override
    public final Object invoke() {
        switch (this.a) {
            case 0: {
                p_2 owner = this.b;
                ga.a_2 components = (ga.a_2)owner.h.c;
                // Mode 0 calls owner.e.b() before building its result from a new, empty list;
                // getClass throws NullPointerException if components.l is null.
                owner.e.b();
                components.l.getClass();
                return s9.B_2.h0(new ArrayList<>());
            }
            case 1: {
                // Mode 1 touches owner.g only through the getClass null check, and builds its
                // result from s9.w_2.a.
                this.b.g.getClass();
                s9.w_2 empty = s9.w_2.a;
                return new ArrayList<>(s9.q_2.m0(empty));
            }
            default: {
                HashMap map = new HashMap<>();
                // The default mode fills a HashMap from the entries of the map read through
                // G9.a_2.q, parsing each key with Aa.b_2.c.
                for (Map.Entry entry : (Set<Map.Entry>)((Map)G9.a_2.q(this.b.i, p_2.m[0])).entrySet()) {
                    String fileName = (String)entry.getKey();
                    Z9.c_2 elementInfo = (Z9.c_2)entry.getValue();
                    Aa.b_2 header = Aa.b_2.c(fileName);
                    J6.a_2 kmMetadata = elementInfo.b;
                    ma.a_2 kind = (ma.a_2)kmMetadata.d;
                    int ordinal = kind.ordinal();
                    // Ordinal 2 maps the parsed key to itself; ordinal 5 maps it to the parsed
                    // kmMetadata.b, but only when the kind is MULTIFILE_CLASS_PART and that name
                    // is non-null; all other entries are skipped.
                    if (ordinal != 2) {
                        if (ordinal != 5) {
                            continue;
                        }
                        String partName;
                        if (kind == ma.a_2.MULTIFILE_CLASS_PART) {
                            partName = kmMetadata.b;
                        } else {
                            partName = null;
                        }
                        if (partName == null) {
                            continue;
                        }
                        map.put(header, Aa.b_2.c(partName));
                        continue;
                    }
                    map.put(header, header);
                }
                return map;
            }
        }
    }
}
