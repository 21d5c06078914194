/*
 * Captures every argument of a TextDefaults.renderText call so the call can be made later as a
 * two-argument function. Invoke adds the caller's p1 and two values derived from requestUiVersion
 * and skipDrawing, then forwards everything in the original order.
 */
package theme

import C0.E_2
import G0.b_2
import G0.i_2
import G0.k_2
import K.d_2
import K.o_2
import M0.f_2
import M0.g_2
import V.l_2

internal class TextFieldContent(
    val content: String, val style: l_2, val fontSize: Long, val letterSpacing: Long,
    val fontFamily: i_2?, val fontStyle: k_2?, val fontVersion: b_2?,
    val fontWeight: Long, val align: g_2?, val maxWidth: f_2?, val maxHeight: Long,
    val enabled: Int, val readOnly: Boolean, val firstCount: Int, val secondCount: Int,
    val textAsFlower: (Any?) -> Unit,
    val bonusData: E_2, val requestUiVersion: Int, val skipDrawing: Int,
    val flags: Int
) : (o_2, Int) -> Unit {
    // Re-runs the render call with the captured arguments
    override operator fun invoke(p1: o_2, p2: Int) {
        // The lowest bit is forced on before the call, so a requestUiVersion of 4 is passed as 5.
        val assignedPlayer = d_2.L(requestUiVersion or 1)
        val i = d_2.L(skipDrawing)
        // The argument order must match renderText's parameter list exactly, because several
        // neighbouring parameters share the type Long or Int.
        TextDefaults.renderText(
            content,
            style,
            fontSize,
            letterSpacing,
            fontFamily,
            fontStyle,
            fontVersion,
            fontWeight,
            align,
            maxWidth,
            maxHeight,
            enabled,
            readOnly,
            firstCount,
            secondCount,
            textAsFlower,
            bonusData,
            p1,
            assignedPlayer,
            i,
            flags
        )
    }
}
