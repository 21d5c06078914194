package app.logging

/**
 * Function that creates a replacement string for JSON key redaction.
 */
object QuotedKeyReplacer : (MatchResult, String) -> String {
    override fun invoke(matchResult: MatchResult, replacement: String): String {
        // Example: {"key":<HIDE>,"value":"x" with replacement id becomes {"key":"id","value":"x".
        return matchResult.groupValues[1] + "\"" + replacement + "\"" + matchResult.groupValues[2]
    }
}
