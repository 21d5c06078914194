package app.model

/**
 * Type of a subscription package, parsed from the server's text by name; UNKNOWN when no constant
 * matches.
 */
enum class PackageType {
    UNKNOWN
}
