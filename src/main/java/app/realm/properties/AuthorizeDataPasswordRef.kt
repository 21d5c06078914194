/*
 * Exposes AuthorizeDataRealm.password as a mutable property reference whose get and set cast the
 * untyped receiver to AuthorizeDataRealm.
 */
package app.realm.properties

import kotlin.jvm.internal.MutablePropertyReference1Impl
import tv.obteza.data.models.localstorage.AuthorizeDataRealm

object AuthorizeDataPasswordRef : MutablePropertyReference1Impl(
    AuthorizeDataRealm::class.java,
    "password",
    "getPassword()Ljava/lang/String;",
    0,
) {
    override fun get(receiver: Any?): Any? = (receiver as AuthorizeDataRealm).password
    /**
     * Because the cast is to non-null String, passing null fails instead of clearing the field.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as AuthorizeDataRealm).password = value as String
    }
}
