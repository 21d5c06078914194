/*
 * Describes a foreground drawn with a brush value and an alpha instead of a solid color. Equality
 * covers both fields so that merging and fallback can compare styles, and the color is always
 * reported as unspecified.
 */
package app.brush

import graphics.BrushValue
import graphics.BrushValueHolder
import graphics.ColorValue
import text.HashHelper

class BrushStyle(val value: BrushValueHolder, override val alpha: Float) : ForegroundStyle {
    // A brush style has no single solid color
    override val color: Long
        get() = ColorValue.Unspecified

    override fun takeOrElse(other: () -> ForegroundStyle): ForegroundStyle {
        return if (!equals(UnspecifiedStyle)) this else other()
    }

    override val brush: BrushValue
        get() = value

    override fun merge(other: ForegroundStyle): ForegroundStyle {
        return HashHelper.merge(this, other)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BrushStyle) return false

        if (value != other.value) return false
        // compareTo is used instead of != so that two NaN alphas compare equal, which matches
        // Float.hashCode.
        if (alpha.compareTo(other.alpha) != 0) return false

        return true
    }

    override fun hashCode(): Int {
        var result = value.hashCode()
        result = 31 * result + alpha.hashCode()
        return result
    }

    override fun toString(): String {
        return "BrushStyle(value=$value, alpha=$alpha)"
    }
}
