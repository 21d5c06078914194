/*
 * Property reference for the isActiveParent flag of an EkPackageMetadataGoodsRealm, shared as the
 * IS_ACTIVE_PARENT instance.
 */
package app.realm.properties

import kotlin.jvm.internal.MutablePropertyReference1Impl
import tv.obteza.data.models.localstorage.EkPackageMetadataGoodsRealm

public class EkPackageActiveParentProperty(
    classifier: Class<*>?,
    name: String?,
    signature: String?,
    rawEnumNumber: Int
) : MutablePropertyReference1Impl(classifier, name, signature, rawEnumNumber) {
    override fun get(receiver: Any?): Any? = (receiver as EkPackageMetadataGoodsRealm).isActiveParent
    override fun set(receiver: Any?, value: Any?) {
        (receiver as EkPackageMetadataGoodsRealm).isActiveParent = value as Boolean
    }
    companion object {
        /**
         * The descriptor uses the is-prefixed getter with a Z (boolean) return, matching the
         * Boolean field.
         */
        @JvmField public val IS_ACTIVE_PARENT = EkPackageActiveParentProperty(EkPackageMetadataGoodsRealm::class.java, "isActiveParent", "isActiveParent()Z", 0)
    }
}
