/*
 * Exposes StreetRealm.name as a mutable property reference with untyped get and set.
 */
package app.realm.properties

import kotlin.jvm.internal.MutablePropertyReference1Impl
import tv.obteza.data.models.localstorage.StreetRealm

object StreetNameRef : MutablePropertyReference1Impl(
    StreetRealm::class.java,
    "name",
    "getName()Ljava/lang/String;",
    0,
) {
    override fun get(receiver: Any?): Any? = (receiver as StreetRealm).name
    /**
     * A null or non-string value fails the cast.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as StreetRealm).name = value as String
    }
}
