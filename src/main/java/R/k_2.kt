/*
 * Keeps an r_2 receiver, three arguments and a flag, and replays e.e with them when invoked;
 * changed is ignored.
 */
package R

import kotlin.jvm.internal.Lambda

class k_2(@JvmField val e: r_2, @JvmField val f: Any?, @JvmField val g: Any?, @JvmField val h: Any?, @JvmField val i: Int): Lambda<Unit>(2), Function2<K.o_2, Int, Unit> {
    override fun invoke(composer: K.o_2, changed: Int) {
        e.e(f, g, h, composer, K.d_2.L(i) or 1)
    }
}
