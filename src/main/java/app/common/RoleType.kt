package app.common

/**
 * Role of a person in a film, parsed from the server's text by name; UNKNOWN when none matches.
 */
enum class RoleType {
    UNKNOWN
}
