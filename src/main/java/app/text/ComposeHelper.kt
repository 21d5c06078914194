package app.text

import android.content.Context
import android.graphics.Typeface
import android.text.Editable
import android.text.Selection
import android.text.TextUtils
import androidx.preference.EditTextPreference
import androidx.preference.Preference
import B1.B_2
import G0.i_2
import G0.m_2
import K3.j
import K3.k_2
import K3.l_2
import Y4.d_2
import c0.C_2
import c0.E_2
import c0.L_2
import app.core2.e_2
import io.reactivex.functions.BiPredicate
import io.reactivex.functions.Predicate
import java.io.IOException
import java.io.Serializable
import java.util.Arrays
import p4.q_2
import p4.r_2
import p4.s_2
import r4.f_2
import r6.u0_2
import u4.o_2
import coroutine.context.g_2

// Shared implementation of several small callbacks; [variant] selects what toString() reports
class ComposeHelper(@JvmField val variant: Int) : B.a_2, m_2, k_2, Predicate<Any>, BiPredicate<Any, Any>, r_2,
    V1.a_2, d_2, a2.d_2, N1.b_2, L_2, g_2 {

    /**
     * Output is index-aligned with definitions; a null definition yields a null entry rather than
     * being skipped.
     */
    override fun a(definitions: Array<q_2?>, provider: f_2): Array<s_2?> {
        val selections = arrayOfNulls<s_2>(definitions.size)
        for (index in definitions.indices) {
            val definition = definitions[index]
            selections[index] = if (definition == null) null else U3.a_2(definition.a, definition.b)
        }
        return selections
    }

    /**
     * Direction and density are ignored; the result depends only on size, anchored at 0.
     */
    override fun b(size: Long, direction: O0.g_2, density: O0.b_2): E_2 {
        return C_2(u0_2.a(0L, size))
    }

    /**
     * h is consulted only when e returns 0, so a nonzero e always wins with c = 1; if both return
     * 0, c is left as constructed.
     */
    override fun c(context: Context, name: String, versions: Y4.c_2): A3.c_2 {
        val result = A3.c_2()
        result.b = versions.e(context, name, true)
        if (result.b != 0) {
            result.c = 1
        } else {
            result.a = versions.h(context, name)
            if (result.a != 0) {
                result.c = -1
            }
        }
        return result
    }

    override fun d(code: Int, value: Serializable) {}

    override fun e(preference: Preference): CharSequence? {
        val editTextPreference = preference as EditTextPreference
        return if (TextUtils.isEmpty(editTextPreference.text)) editTextPreference.context.getString(2131952201) else null
    }

    override fun f(first: Any?, second: Any?): Boolean {
        return L8.f_2.a(first, second)
    }

    /**
     * When i_2.a(style, 0) holds and weight is G0.k_2.c, the shared default typeface is returned
     * instead of creating a new one.
     */
    override fun h(weight: G0.k_2, style: Int): Typeface {
        return if (i_2.a(style, 0) && weight == G0.k_2.c) {
            Typeface.DEFAULT
        } else {
            Typeface.create(Typeface.DEFAULT, weight.a, i_2.a(style, 1))
        }
    }

    @Throws(IOException::class)
    override fun m(configuration: j): l_2 {
        val sdkInt = u4.C_2.a
        // Newer platform versions get the asynchronous adapter
        if (sdkInt >= 23 && sdkInt >= 31) {
            // The same track type drives both the log line and the two adapter components.
            val trackType = o_2.h(configuration.c.l)
            u4.b_2.A(
                "DMCodecAdapterFactory",
                "Creating an asynchronous MediaCodec adapter for track type " + u4.C_2.G(trackType)
            )
            // Both components use the same track type; only the second argument (0 or 1) differs
            // between them.
            val primary = K3.b_2(trackType, 0)
            val secondary = K3.b_2(trackType, 1)
            val factory = e_2()
            factory.a = primary
            factory.b = secondary
            return factory.m(configuration)
        }
        // Configurations that fail the version check go to R5.e_2(15) instead.
        return R5.e_2(15).m(configuration)
    }

    override fun o() {}

    override fun test(t: Any): Boolean {
        return false
    }

    /**
     * Variants other than 3, 4 and 28 fall back to the default Object description.
     */
    override fun toString(): String {
        return when (variant) {
            3 -> "Arrangement#SpaceAround"
            4 -> "Arrangement#Top"
            28 -> "RectangleShape"
            else -> super.toString()
        }
    }

    companion object {

        @JvmField
        var instance: ComposeHelper? = null

        /**
         * Looks up [value] in the sorted [keys] table and linearly interpolates the matching entry of [values].
         * The sign of [value] is kept; values beyond the last key are extrapolated from the last entry.
         */
        @JvmStatic
        fun lookupAndInterpolate(value: Float, keys: FloatArray, values: FloatArray): Float {
            val abs = Math.abs(value)
            val sign = Math.signum(value)
            // Requires keys sorted ascending and values at least as long as keys.
            val index = Arrays.binarySearch(keys, abs)
            if (index >= 0) {
                return sign * values[index]
            }
            // Insertion point: the first key greater than abs
            val upper = -(index + 1)
            val lower = upper - 1
            // abs is beyond the last key. The slope of the last entry is multiplied by the signed
            // value, e.g. 40 / 4 * 5 = 50 for value 5.
            if (lower >= keys.size - 1) {
                val lastKey = keys[keys.size - 1]
                val lastValue = values[keys.size - 1]
                return if (lastKey != 0.0f) lastValue / lastKey * value else 0.0f
            }
            val startKey: Float
            val endKey: Float
            val startValue: Float
            val endValue: Float
            // abs is below the first key, so interpolation runs from (0, 0), e.g. 0.5 maps to 5.
            if (lower == -1) {
                startKey = 0.0f
                endKey = keys[0]
                startValue = 0.0f
                endValue = values[0]
            } else {
                startKey = keys[lower]
                endKey = keys[upper]
                startValue = values[lower]
                endValue = values[upper]
            }
            // Equal neighbouring keys give fraction 0, which avoids dividing by zero. In the
            // example, (3 - 2) / (4 - 2) = 0.5, giving -(20 * 0.5 + 20) = -30.
            val fraction = if (startKey == endKey) 0.0f else (abs - startKey) / (endKey - startKey)
            return sign * ((endValue - startValue) * Math.max(0.0f, Math.min(1.0f, fraction)) + startValue)
        }

        /**
         * Delete span(s) around the selection in the text.
         *
         * @param inputConnection the connection used to batch the edit
         * @param editable the text being edited (used to find existing spans)
         * @param beforeLength number of codepoints/chars to remove before selection
         * @param afterLength number of codepoints/chars to remove after selection
         * @param codePointBased whether to count in codepoints (true) or chars (false)
         * @return true if the span was found and deleted
         */
        @JvmStatic
        fun deleteSpanAroundSelection(
            inputConnection: D1.b_2,
            editable: Editable?,
            beforeLength: Int,
            afterLength: Int,
            codePointBased: Boolean
        ): Boolean {
            if (editable == null || beforeLength < 0 || afterLength < 0) {
                return false
            }

            // Get current selection range
            val selectionStart = Selection.getSelectionStart(editable)
            val selectionEnd = Selection.getSelectionEnd(editable)

            // A non-empty selection is also rejected; only a collapsed cursor is handled.
            if (selectionStart == -1 || selectionEnd == -1 || selectionStart != selectionEnd) {
                // No valid cursor position
                return false
            }

            var deletionStart: Int
            var deletionEnd: Int

            if (codePointBased) {
                // Calculate deletion boundaries based on code point count
                deletionStart = findStartByCodePoints(editable, beforeLength, selectionStart)
                deletionEnd = findEndByCodePoints(editable, afterLength, selectionEnd)

                // If either boundary calculation failed, can't proceed
                if (deletionStart == -1 || deletionEnd == -1) {
                    return false
                }
            } else {
                // Simple number-based approach
                deletionStart = Math.max(selectionStart - beforeLength, 0)
                deletionEnd = Math.min(selectionEnd + afterLength, editable.length)
            }

            // Look for spans around the selection
            val spans = editable.getSpans(deletionStart, deletionEnd, B_2::class.java)

            if (spans != null && spans.size > 0) {
                // Found spans - expand deletion range to include them
                var minAdjustStart = deletionStart
                var maxAdjustEnd = deletionEnd

                for (span in spans) {
                    val spanStart = editable.getSpanStart(span)
                    val spanEnd = editable.getSpanEnd(span)

                    // The deletion grows to cover whole spans, so a span partly inside the range
                    // is removed entirely.
                    minAdjustStart = Math.min(spanStart, minAdjustStart)
                    maxAdjustEnd = Math.max(spanEnd, maxAdjustEnd)
                }

                // Apply the deletion
                val startPos = Math.max(minAdjustStart, 0)
                val endPos = Math.min(maxAdjustEnd, editable.length)

                // The delete is bracketed by the batch edit so the connection sees it as one
                // change.
                inputConnection.beginBatchEdit()
                editable.delete(startPos, endPos)
                inputConnection.endBatchEdit()

                return true
            }

            return false
        }

        /**
         * Find the starting index by counting codepoints backwards from the given position.
         * Returns 0 when the start of the text is reached first, or -1 on an invalid position
         * or an unpaired surrogate.
         */
        private fun findStartByCodePoints(editable: Editable, count: Int, fromPosition: Int): Int {
            var remaining = Math.max(count, 0)
            var position = fromPosition

            if (position < 0 || editable.length < position || remaining < 0) {
                return -1
            }

            var complementaryPoint = false

            while (remaining != 0) {
                position--
                if (position < 0) {
                    // Reached the start of the text
                    return if (complementaryPoint) -1 else 0
                }
                val char = editable[position]

                if (complementaryPoint) {
                    // Expecting the high half of a surrogate pair
                    if (!Character.isHighSurrogate(char)) {
                        return -1
                    }
                    remaining--
                    complementaryPoint = false
                } else if (!Character.isSurrogate(char)) {
                    // Regular character
                    remaining--
                } else if (Character.isHighSurrogate(char)) {
                    // Unexpected high surrogate without low
                    return -1
                } else {
                    // Low surrogate: its high half comes next
                    complementaryPoint = true
                }
            }

            // Example: for "a" followed by one surrogate pair, from 3 with count 1, the low half
            // at 2 and high half at 1 give 1.
            return position
        }

        /**
         * Find the ending index by counting codepoints forward from the given position.
         * Returns the text length when the end of the text is reached first, or -1 on an
         * invalid position or an unpaired surrogate.
         */
        private fun findEndByCodePoints(editable: Editable, count: Int, fromPosition: Int): Int {
            var remaining = Math.max(count, 0)
            var position = fromPosition
            val maxLength = editable.length

            if (position < 0 || maxLength < position || remaining < 0) {
                return -1
            }

            var complementaryPoint = false

            while (remaining != 0) {
                if (position >= maxLength) {
                    // Reached the end of the text
                    return if (complementaryPoint) -1 else maxLength
                }
                val char = editable[position]

                if (complementaryPoint) {
                    // Expecting the low half of a surrogate pair
                    if (!Character.isLowSurrogate(char)) {
                        return -1
                    }
                    remaining--
                    position++
                    complementaryPoint = false
                } else if (!Character.isSurrogate(char)) {
                    // Regular character
                    remaining--
                    position++
                } else if (Character.isLowSurrogate(char)) {
                    // Unexpected low surrogate without high
                    return -1
                } else {
                    // High surrogate: its low half comes next
                    position++
                    complementaryPoint = true
                }
            }

            // position now points just past the last counted code point.
            return position
        }
    }
}
