/*
 * Holds text with a selection and an optional composition range, each packed in a Long with the
 * start in the high 32 bits and the end in the low 32. The constructor passes both bounds of each
 * range through f_2.k with limits 0 and the text length. It rebuilds the packed value only when a
 * bound changed. Equality and hashing cover the text, the selection and the composition.
 */
package ui.text

import A2.f_2
import C0.D_2
import C0.d_2
import G9.a_2
import S.j

class TextFieldValue(val text: d_2, selection: Long, composition: D_2?) {
    val selection: Long
    val composition: D_2?

    init {
        val string = text.a
        val length = string.length
        // Both ranges are clamped into the bounds of the text
        val start = (selection shr 32).toInt()
        val clampedStart = f_2.k(start, 0, length)
        // For a selection of (3L shl 32) or 7, start is 3 and end is 7; the mask keeps only the
        // low half.
        val end = (selection and 0xffffffffL).toInt()
        val clampedEnd = f_2.k(end, 0, length)
        this.selection =
            if (clampedStart != start || clampedEnd != end) a_2.a(clampedStart, clampedEnd) else selection
        // A null composition stays null; otherwise it goes through the same unpack-and-rebuild
        // steps as the selection.
        this.composition = if (composition != null) {
            val compositionLength = string.length
            val range = composition.a
            val compositionStart = (range shr 32).toInt()
            val clampedCompositionStart = f_2.k(compositionStart, 0, compositionLength)
            val compositionEnd = (range and 0xffffffffL).toInt()
            val clampedCompositionEnd = f_2.k(compositionEnd, 0, compositionLength)
            val clampedRange =
                if (clampedCompositionStart != compositionStart || clampedCompositionEnd != compositionEnd) {
                    a_2.a(clampedCompositionStart, clampedCompositionEnd)
                } else {
                    range
                }
            D_2(clampedRange)
        } else {
            null
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TextFieldValue) return false

        if (selection != other.selection) return false
        if (composition != other.composition) return false
        if (text != other.text) return false

        return true
    }

    override fun hashCode(): Int {
        var result = text.hashCode()
        result = 31 * result + selection.hashCode()
        // Hashes the packed range inside composition, giving 0 when there is none.
        result = 31 * result + (composition?.a?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "TextFieldValue(text='" + text + "', selection=" + D_2.a(selection) +
            ", composition=" + composition + ")"
    }

    companion object {
        init {
            // Initializes j together with this class
            j.a
        }
    }
}
