/*
 * Kotlin mutable property reference for a Boolean flag of AuthorizeDataRealm. Its get and set cast
 * the receiver and read or write that field directly.
 */
package app.realm.properties

import kotlin.jvm.internal.MutablePropertyReference1Impl
import tv.obteza.data.models.localstorage.AuthorizeDataRealm

@Suppress("ClassName")
class AuthorizeDataRealmIsNumberInPartnerProperty(
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int) : MutablePropertyReference1Impl(owner, name, signature, flags) {

    companion object {
        @JvmField
        val isNumberInPartnerProperty = AuthorizeDataRealmIsNumberInPartnerProperty(
            AuthorizeDataRealm::class.java,
            "isNumberInGoodLine",
            "isNumberInGoodLine()Z",
            0)
    }

    override fun get(`$this`: Any?): Any? = (`$this` as AuthorizeDataRealm).isNumberInGoodLine
    override fun set(`$this`: Any?, value: Any?) {
        (`$this` as AuthorizeDataRealm).isNumberInGoodLine = value as kotlin.Boolean
    }
}
