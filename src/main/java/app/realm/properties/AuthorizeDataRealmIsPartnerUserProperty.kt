/*
 * Kotlin mutable property reference for a Boolean flag of AuthorizeDataRealm. Its get and set cast
 * the receiver and read or write that field directly.
 */
package app.realm.properties

import kotlin.jvm.internal.MutablePropertyReference1Impl
import tv.obteza.data.models.localstorage.AuthorizeDataRealm

@Suppress("ClassName")
class AuthorizeDataRealmIsPartnerUserProperty(
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int) : MutablePropertyReference1Impl(owner, name, signature, flags) {

    companion object {
        @JvmField
        val isPartnerUserProperty = AuthorizeDataRealmIsPartnerUserProperty(
            AuthorizeDataRealm::class.java,
            "isGoodLineUser",
            "isGoodLineUser()Z",
            0)
    }

    override fun get(`$this`: Any?): Any? = (`$this` as AuthorizeDataRealm).isGoodLineUser
    /**
     * A null or non-Boolean value fails the cast and throws before the field is written, so this
     * setter cannot clear the flag with null.
     */
    override fun set(`$this`: Any?, value: Any?) {
        (`$this` as AuthorizeDataRealm).isGoodLineUser = value as kotlin.Boolean
    }
}
