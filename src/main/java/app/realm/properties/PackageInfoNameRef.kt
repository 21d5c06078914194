/*
 * Exposes PackageInfoRealm.name as a mutable property reference; get and set cast the untyped
 * receiver, failing on other types.
 */
package app.realm.properties

import kotlin.jvm.internal.MutablePropertyReference1Impl
import tv.obteza.data.models.localstorage.PackageInfoRealm

object PackageInfoNameRef : MutablePropertyReference1Impl(
    PackageInfoRealm::class.java,
    "name",
    "getName()Ljava/lang/String;",
    0,
) {
    override fun get(receiver: Any?): Any? = (receiver as PackageInfoRealm).name
    /**
     * A null value fails the non-null String cast.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as PackageInfoRealm).name = value as String
    }
}
