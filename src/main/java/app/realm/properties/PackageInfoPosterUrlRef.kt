/*
 * Exposes PackageInfoRealm.posterUrl as a mutable property reference whose accessors cast the
 * untyped receiver to PackageInfoRealm before use.
 */
package app.realm.properties

import kotlin.jvm.internal.MutablePropertyReference1Impl
import tv.obteza.data.models.localstorage.PackageInfoRealm

object PackageInfoPosterUrlRef : MutablePropertyReference1Impl(
    PackageInfoRealm::class.java,
    "posterUrl",
    "getPosterUrl()Ljava/lang/String;",
    0,
) {
    override fun get(receiver: Any?): Any? = (receiver as PackageInfoRealm).posterUrl
    /**
     * Null or a non-string value fails the String cast.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as PackageInfoRealm).posterUrl = value as String
    }
}
