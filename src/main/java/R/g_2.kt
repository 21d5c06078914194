/*
 * Keeps an r_2 receiver, sixteen arguments and flags v and w, and replays e.s with them and the
 * composer each time it is invoked.
 */
package R

import kotlin.jvm.internal.Lambda

class g_2(@JvmField val e: r_2, @JvmField val f: Any?, @JvmField val g: Any?, @JvmField val h: Any?, @JvmField val i: Any?, @JvmField val j: Any?, @JvmField val k: Any?, @JvmField val l: Any?, @JvmField val m: Any?, @JvmField val n: Any?, @JvmField val o: Any?, @JvmField val p: Any?, @JvmField val q: Any?, @JvmField val r: Any?, @JvmField val s: Any?, @JvmField val t: Any?, @JvmField val u: Any?, @JvmField val v: Int, @JvmField val w: Int): Lambda<Unit>(2), Function2<K.o_2, Int, Unit> {
    override fun invoke(composer: K.o_2, changed: Int) {
        // changed is ignored, so every call uses the flags captured at construction; only
        // K.d_2.L(v) gets its lowest bit set.
        e.s(f, g, h, i, j, k, l, m, n, o, p, q, r, s, t, u, composer, K.d_2.L(v) or 1, K.d_2.L(w))
    }
}
