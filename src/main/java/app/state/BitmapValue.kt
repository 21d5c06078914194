/*
 * Pairs a bitmap with an untyped map of extras as one value.
 */
package app.state

import android.graphics.Bitmap

data class Value(val bitmap: Bitmap, val extras: Map<*, *>)
