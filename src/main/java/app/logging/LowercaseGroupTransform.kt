package app.logging

import java.util.Locale

/**
 * Function that transforms a MatchResult to extract and lowercase a group value.
 */
object LowercaseGroupTransform : (MatchResult) -> String {
    override fun invoke(matchResult: MatchResult): String {
        // Locale.ROOT keeps lower-casing independent of the device locale. The match must have
        // capture group 1.
        return matchResult.groupValues[1].lowercase(Locale.ROOT)
    }
}
