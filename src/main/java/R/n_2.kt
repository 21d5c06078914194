/*
 * Replays e.i with six captured arguments, the composer and K.d_2.L(l) with its lowest bit set;
 * the incoming changed value never reaches i.
 */
package R

import kotlin.jvm.internal.Lambda

class n_2(@JvmField val e: r_2, @JvmField val f: Any?, @JvmField val g: Any?, @JvmField val h: Any?, @JvmField val i: Any?, @JvmField val j: Any?, @JvmField val k: Any?, @JvmField val l: Int): Lambda<Unit>(2), Function2<K.o_2, Int, Unit> {
    override fun invoke(composer: K.o_2, changed: Int) {
        e.i(f, g, h, i, j, k, composer, K.d_2.L(l) or 1)
    }
}
