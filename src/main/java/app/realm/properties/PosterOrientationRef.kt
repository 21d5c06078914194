/*
 * Exposes PosterRealm.orientation, a String per its descriptor, as a mutable property reference
 * with untyped get and set.
 */
package app.realm.properties

import kotlin.jvm.internal.MutablePropertyReference1Impl
import tv.obteza.data.models.localstorage.PosterRealm

object PosterOrientationRef : MutablePropertyReference1Impl(
    PosterRealm::class.java,
    "orientation",
    "getOrientation()Ljava/lang/String;",
    0,
) {
    override fun get(receiver: Any?): Any? = (receiver as PosterRealm).orientation
    /**
     * Null or a non-string value fails the cast.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as PosterRealm).orientation = value as String
    }
}
