package billing

/**
 * What the billing contract is asked to do with a package or an item, and in which store.
 */
sealed class PackageAction
