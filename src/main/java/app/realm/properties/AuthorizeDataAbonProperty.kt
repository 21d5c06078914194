/*
 * Reflective read and write access to the abon property of an AuthorizeDataRealm, through one
 * shared property reference that casts the untyped receiver and value.
 */
package app.realm.properties

import kotlin.jvm.internal.MutablePropertyReference1Impl
import tv.obteza.data.models.localstorage.AbonRealm
import tv.obteza.data.models.localstorage.AuthorizeDataRealm

public class AuthorizeDataAbonProperty(
    classifier: Class<*>?,
    name: String?,
    signature: String?,
    rawEnumNumber: Int
) : MutablePropertyReference1Impl(classifier, name, signature, rawEnumNumber) {
    override fun get(receiver: Any?): Any? = (receiver as AuthorizeDataRealm).abon
    override fun set(receiver: Any?, value: Any?) {
        (receiver as AuthorizeDataRealm).abon = value as AbonRealm?
    }
    companion object {
        @JvmField public val ABON = AuthorizeDataAbonProperty(AuthorizeDataRealm::class.java, "abon", "getAbon()Ltv/obteza/data/models/localstorage/AbonRealm;", 0)
    }
}
