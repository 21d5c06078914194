/*
 * Exposes AuthorizeDataRealm.login as a mutable property reference; both accessors cast the
 * untyped receiver before touching the field.
 */
package app.realm.properties

import kotlin.jvm.internal.MutablePropertyReference1Impl
import tv.obteza.data.models.localstorage.AuthorizeDataRealm

object AuthorizeDataLoginRef : MutablePropertyReference1Impl(
    AuthorizeDataRealm::class.java,
    "login",
    "getLogin()Ljava/lang/String;",
    0,
) {
    override fun get(receiver: Any?): Any? = (receiver as AuthorizeDataRealm).login
    /**
     * The non-null String cast fails on null or on a value of any other type.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as AuthorizeDataRealm).login = value as String
    }
}
