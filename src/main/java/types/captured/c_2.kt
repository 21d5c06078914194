/*
 * Maps wa.b_2 keys to an OUT_VARIANCE E_2 when a().c() holds, else to a(); any other key gives
 * null.
 */
package types.captured

import Ja.E_2
import Ja.K_2
import Ja.M_2
import Ja.O_2
import Ja.a0_2

class c_2 : M_2() {
    override fun g(key: K_2): O_2? {
        return (key as? wa.b_2)?.let {
            if (it.a().c()) {
                E_2(it.a().b(), a0_2.OUT_VARIANCE)
            } else {
                it.a()
            }
        }
    }
}
