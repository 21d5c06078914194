package app.model

/**
 * Model of a subscription package: one package, or one that groups several. NONE when the
 * server's text matches no constant.
 */
enum class PackageKind {
    NONE,
    SINGLE,
    MULTIPLE
}
