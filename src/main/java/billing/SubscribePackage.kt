package billing

/**
 * Subscribe package
 */
data class SubscribePackage(val packageId: Int, val storeType: StoreType) : PackageAction()
