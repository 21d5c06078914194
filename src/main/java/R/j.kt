/*
 * Holds one of two deferred calls, picked by the constructor used, and replays it with the
 * composer when invoked.
 */
package R

import androidx.compose.ui.node.Owner
import kotlin.jvm.internal.Lambda
import v0.V_2
import v0.d0_2

// e selects the call: 0 replays f.b, 1 replays d0_2.a with the owner and node
class j private constructor(@JvmField val e: Int, @JvmField val f: r_2, @JvmField val h: Any?, @JvmField val i: Any?, @JvmField val g: Int): Lambda<Unit>(2), Function2<K.o_2, Int, Unit> {
    constructor(f: r_2, h: Any?, i: Any?, g: Int) : this(0, f, h, i, g)

    constructor(owner: Owner, node: V_2, f: r_2, g: Int) : this(1, f, owner, node, g)

    override fun invoke(composer: K.o_2, changed: Int) {
        when (e) {
            0 -> {
                f.b(h, i, composer, K.d_2.L(g) or 1)
            }
            else -> {
                // The casts hold because only the Owner constructor sets e to 1; here 1 is or-ed
                // into g before K.d_2.L, unlike branch 0.
                d0_2.a(h as Owner, i as V_2, f, composer, K.d_2.L(g or 1))
            }
        }
    }
}
