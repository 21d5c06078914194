/*
 * Property reference for TokenRealm.expiresIn, a long per getExpiresIn()J; set widens any Number
 * with toLong, so an Int 3600 stores 3600L.
 */
package app.realm.properties

import kotlin.jvm.internal.MutablePropertyReference1Impl
import tv.obteza.data.models.localstorage.TokenRealm

public object TokenExpiresInRef : MutablePropertyReference1Impl(TokenRealm::class.java, "expiresIn",
    "getExpiresIn()J", 0) {
    override fun get(obj: Any?): Any? {
        return (obj as TokenRealm).expiresIn
    }

    override fun set(obj: Any?, `value`: Any?) {
        (obj as TokenRealm).expiresIn = (`value` as Number).toLong()
    }
}
