/*
 * Mutable property reference to TvStreamRealm.isFavorite, whose JVM getter keeps the is prefix.
 * Set casts to a non-null Boolean, so null or other types throw.
 */
package app.realm.properties

import kotlin.jvm.internal.MutablePropertyReference1Impl
import tv.obteza.data.models.localstorage.TvStreamRealm

object TvStreamIsFavoriteProperty :
    MutablePropertyReference1Impl(TvStreamRealm::class.java, "isFavorite", "isFavorite()Z", 0) {
    override fun get(receiver: Any?) = (receiver as TvStreamRealm).isFavorite

    override fun set(receiver: Any?, value: Any?) {
        (receiver as TvStreamRealm).isFavorite = value as Boolean
    }
}
