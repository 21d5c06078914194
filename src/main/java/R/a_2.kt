/*
 * Holds an r_2 receiver, ten arguments and flag p, and replays e.m with them and the composer when
 * invoked.
 */
package R

import kotlin.jvm.internal.Lambda

class a_2(@JvmField val e: r_2, @JvmField val f: Any?, @JvmField val g: Any?, @JvmField val h: Any?, @JvmField val i: Any?, @JvmField val j: Any?, @JvmField val k: Any?, @JvmField val l: Any?, @JvmField val m: Any?, @JvmField val n: Any?, @JvmField val o: Any?, @JvmField val p: Int): Lambda<Unit>(2), Function2<K.o_2, Int, Unit> {
    override fun invoke(composer: K.o_2, changed: Int) {
        // The changed parameter is ignored; with p = 6, m receives 7 and then 6.
        e.m(f, g, h, i, j, k, l, m, n, o, composer, p or 1, p)
    }
}
