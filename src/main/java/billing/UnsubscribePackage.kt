package billing

/**
 * Unsubscribe package
 */
data class UnsubscribePackage(val packageId: Int, val storeType: StoreType,
                              val hideButtons: Boolean) : PackageAction()
