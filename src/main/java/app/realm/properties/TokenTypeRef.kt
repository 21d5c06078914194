/*
 * Exposes TokenRealm.tokenType as a mutable property reference; set assigns the value after
 * casting to non-null String, so null or a non-String throws.
 */
package app.realm.properties

import kotlin.jvm.internal.MutablePropertyReference1Impl
import tv.obteza.data.models.localstorage.TokenRealm

public object TokenTypeRef : MutablePropertyReference1Impl(TokenRealm::class.java, "tokenType", "getTokenType()Ljava/lang/String;",
        0) {
    override fun get(obj: Any?): Any? {
        return (obj as TokenRealm).tokenType
    }

    override fun set(obj: Any?, `value`: Any?) {
        (obj as TokenRealm).tokenType = `value` as String
    }
}
