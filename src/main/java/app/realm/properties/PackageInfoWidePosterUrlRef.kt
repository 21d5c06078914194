/*
 * Exposes PackageInfoRealm.widePosterUrl as a mutable property reference; get reads and set writes
 * the field after casting the receiver.
 */
package app.realm.properties

import kotlin.jvm.internal.MutablePropertyReference1Impl
import tv.obteza.data.models.localstorage.PackageInfoRealm

object PackageInfoWidePosterUrlRef : MutablePropertyReference1Impl(
    PackageInfoRealm::class.java,
    "widePosterUrl",
    "getWidePosterUrl()Ljava/lang/String;",
    0,
) {
    override fun get(receiver: Any?): Any? = (receiver as PackageInfoRealm).widePosterUrl
    /**
     * The cast requires a non-null String, so null cannot clear the field.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as PackageInfoRealm).widePosterUrl = value as String
    }
}
