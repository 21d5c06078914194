/*
 * Replays e.f with four captured arguments, the composer and K.d_2.L(j) with its lowest bit set;
 * changed is ignored.
 */
package R

import kotlin.jvm.internal.Lambda

class l_2(@JvmField val e: r_2, @JvmField val f: Any?, @JvmField val g: Any?, @JvmField val h: Any?, @JvmField val i: Any?, @JvmField val j: Int): Lambda<Unit>(2), Function2<K.o_2, Int, Unit> {
    override fun invoke(composer: K.o_2, changed: Int) {
        e.f(f, g, h, i, composer, K.d_2.L(j) or 1)
    }
}
