package app.logging

/**
 * Factories for the patterns and helpers used in log redaction, selected by [variant].
 */
class RedactionPatterns(@JvmField val variant: Int) : () -> Any {

    override fun invoke(): Any {
        return when (variant) {
            // Matches a key/value pair and captures its key
            0 -> Regex("\\{\"key\":\"([a-zA-Z0-9._%-]+)\",\"value\":\"[^\"]*\"")
            // Matches a key/value pair whose key is hidden
            1 -> Regex("(\\{\"key\":)<HIDE>(,\"value\":\"[^\"]*\")")
            2 -> QuotedKeyReplacer
            else -> G9.a_2.n(F8.c_2.F("accessToken"))
        }
    }

    companion object {
        @JvmField
        val KEY_PATTERN = RedactionPatterns(0)

        @JvmField
        val HIDDEN_KEY_PATTERN = RedactionPatterns(1)

        @JvmField
        val KEY_REPLACER = RedactionPatterns(2)

        @JvmField
        val TOKEN_KEYS = RedactionPatterns(3)
    }
}
