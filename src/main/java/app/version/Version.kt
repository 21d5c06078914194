package app.version

import app.version2.BinaryVersion
import java.util.Arrays

/**
 * The numbers are copied first, so later changes to a passed array do not alter this version.
 */
class Version constructor(vararg numbers: Int) : BinaryVersion(*Arrays.copyOf(numbers, numbers.size)) {

    companion object {

        @JvmField
        val CURRENT = Version(1, 0, 7)

        init {
            // An instance without numbers is built here and not kept.
            Version()
        }
    }
}
