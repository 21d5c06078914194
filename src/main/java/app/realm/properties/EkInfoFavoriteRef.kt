/*
 * Mutable property reference over EkInfoRealm.isFavorite; the descriptor isFavorite()Z names a
 * boolean getter, and set requires a Boolean, so null or any other type fails the cast.
 */
package app.realm.properties

import kotlin.jvm.internal.MutablePropertyReference1Impl
import tv.obteza.data.models.localstorage.EkInfoRealm

public object EkInfoFavoriteRef : MutablePropertyReference1Impl(EkInfoRealm::class.java, "isFavorite", "isFavorite()Z", 0) {
    override fun get(obj: Any?): Any? {
        return (obj as EkInfoRealm).isFavorite
    }

    override fun set(obj: Any?, `value`: Any?) {
        (obj as EkInfoRealm).isFavorite = `value` as Boolean
    }
}
