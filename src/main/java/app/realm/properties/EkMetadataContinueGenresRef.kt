/*
 * Exposes EkMetadataContinueRealm.genres as a mutable property reference; get hands back the
 * RealmList and set replaces the whole list.
 */
package app.realm.properties

import io.realm.kotlin.types.RealmList
import kotlin.jvm.internal.MutablePropertyReference1Impl
import tv.obteza.data.models.localstorage.EkMetadataContinueRealm
import tv.obteza.data.models.localstorage.GenreRealm

object EkMetadataContinueGenresRef : MutablePropertyReference1Impl(
    EkMetadataContinueRealm::class.java,
    "genres",
    "getGenres()Lio/realm/kotlin/types/RealmList;",
    0,
) {
    override fun get(receiver: Any?): Any? = (receiver as EkMetadataContinueRealm).genres
    /**
     * The RealmList<GenreRealm> cast is unchecked at runtime: only the list type is tested, not
     * its elements.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as EkMetadataContinueRealm).genres = value as RealmList<GenreRealm>
    }
}
