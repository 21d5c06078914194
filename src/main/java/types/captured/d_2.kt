/*
 * Holds a type parameter together with its in and out projections.
 */
package types.captured

import Ja.v_2
import U9.U_2

class d_2(val typeParameter: U_2, val inProjection: v_2, val outProjection: v_2)
