/*
 * Holds two values of one type as a lower and an upper bound.
 */
package types.captured

data class ApproximationBounds<T>(val lower: T, val upper: T)
