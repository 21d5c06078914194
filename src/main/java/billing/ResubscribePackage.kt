package billing

/**
 * Resubscribe package
 */
data class ResubscribePackage(val packageId: Int, val storeType: StoreType) : PackageAction()
