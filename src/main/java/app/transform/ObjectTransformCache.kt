/*
 * Caches the flat values of a matrix that the supplied transformer writes for an object, plus its
 * inverse. getMatrix reruns the transformer only while dirty, and getInverseMatrix builds on it.
 * Neither getter keys on its argument, so callers must call invalidate whenever the object
 * changes. Otherwise the old values stay.
 */
package app.transform

import android.graphics.Matrix

internal class ObjectTransformCache constructor(private val transformer: (Any, Matrix) -> Unit) {
    private var localMatrix: Matrix? = null
    private var previousMatrix: Matrix? = null
    private var matrixValues: FloatArray? = null
    private var matrixDirty = true
    private var inverseValues: FloatArray? = null
    private var inverseDirty = true
    private var inverseValid = true

    fun getInverseMatrix(value: Any): FloatArray? {
        if (inverseValues == null) {
            inverseValues = graphics.MatrixValues.create()
        }
        if (inverseDirty) {
            inverseValid = geometry.MatrixInversion.invertTo(getMatrix(value), inverseValues!!)
            inverseDirty = false
        }
        // Null while the latest inversion reported failure.
        return if (!inverseValid) null else inverseValues
    }

    fun getMatrix(value: Any): FloatArray {
        if (matrixValues == null) {
            matrixValues = graphics.MatrixValues.create()
        }
        if (matrixDirty) {
            if (localMatrix == null) localMatrix = Matrix()

            transformer(value, localMatrix!!)

            // Matrix equality compares values, so an unchanged result skips the copy, and two
            // Matrix objects alternate instead of allocating.
            if (previousMatrix == null || localMatrix != previousMatrix) {
                graphics.MatrixValues.setFrom(matrixValues!!, localMatrix)
                // Keep the applied matrix and reuse the older one for the next transform
                val swapped = previousMatrix
                previousMatrix = localMatrix
                localMatrix = swapped
            }
            matrixDirty = false
        }
        return matrixValues!!
    }

    fun invalidate() {
        matrixDirty = true
        inverseDirty = true
    }
}
