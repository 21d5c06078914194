/*
 * Holds a version given as integers, exposing the first three as major, minor and patch (-1 when
 * absent) and any further ones as rest. isAtLeast compares only the first three, while equality
 * and hashing also include rest.
 */
package app.version2

abstract class BinaryVersion(vararg numbers: Int) {
    val rawNumbers: IntArray
    val major: Int
    val minor: Int
    val patch: Int
    val rest: List<Int>

    init {
        rawNumbers = numbers
        major = numbers.getOrNull(0) ?: -1
        minor = numbers.getOrNull(1) ?: -1
        patch = numbers.getOrNull(2) ?: -1
        // Components after the third one are kept as a separate list
        val list = if (numbers.size > 3) {
            // The length check is reached only for more than three numbers, and at most 1024 are
            // accepted.
            if (numbers.size > BYTES_LIMIT) {
                throw IllegalArgumentException(
                    "BinaryVersion with length more than $BYTES_LIMIT are not supported. Provided length ${numbers.size}."
                )
            }
            numbers.asList().subList(3, numbers.size).toList()
        } else {
            emptyList()
        }
        rest = list
    }

    fun isAtLeast(targetMajor: Int, targetMinor: Int, targetPatch: Int): Boolean {
        if (major > targetMajor) return true
        if (major < targetMajor) return false
        if (minor > targetMinor) return true
        if (minor < targetMinor) return false
        // Example: 1.4.2 against 1.4.0 reaches here with equal major and minor and returns true.
        if (patch >= targetPatch) return true
        return false
    }

    override fun equals(other: Any?): Boolean {
        if (other == null || javaClass != other.javaClass) return false
        val v = (other as BinaryVersion)
        return major == v.major && minor == v.minor && patch == v.patch && rest == v.rest
    }

    override fun hashCode(): Int {
        var h = major
        h += h * 31 + minor
        h += h * 31 + patch
        h += h * 31 + rest.hashCode()
        return h
    }

    override fun toString(): String {
        val list = mutableListOf<Int>()
        for (n in rawNumbers) {
            // Printing stops at the first -1, so the numbers 1, -1, 5 print as 1.
            if (n == -1) {
                break
            }
            list.add(n)
        }
        return if (list.isEmpty()) {
            "unknown"
        } else {
            list.joinToString(".")
        }
    }

    companion object {
        private const val BYTES_LIMIT = 1024
    }
}
