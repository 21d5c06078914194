/*
 * A PackageAction carrying ekId and a StoreType, with data-class equality and copy.
 */
package billing

data class BuyEk(val ekId: Int, val storeType: StoreType): PackageAction()
