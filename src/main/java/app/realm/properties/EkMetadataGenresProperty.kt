/*
 * Wraps the genres RealmList of EkMetadataRealm in a mutable property reference. get returns the
 * list and set swaps in a new one.
 */
package app.realm.properties

import io.realm.kotlin.types.RealmList
import kotlin.jvm.internal.MutablePropertyReference1Impl
import tv.obteza.data.models.localstorage.EkMetadataRealm
import tv.obteza.data.models.localstorage.GenreRealm

class EkMetadataGenresProperty(owner: Class<*>, name: String, signature: String, flags: Int) :
    MutablePropertyReference1Impl(owner, name, signature, flags) {
    override fun get(receiver: Any?): Any? = (receiver as EkMetadataRealm).genres

    /**
     * Generic types are erased at runtime, so the cast checks for RealmList but not that its items
     * are GenreRealm.
     */
    @Suppress("UNCHECKED_CAST")
    override fun set(receiver: Any?, value: Any?) {
        (receiver as EkMetadataRealm).genres = value as RealmList<GenreRealm>
    }

    companion object {
        @JvmField
        val INSTANCE = EkMetadataGenresProperty(
            EkMetadataRealm::class.java, "genres",
            "getGenres()Lio/realm/kotlin/types/RealmList;", 0
        )
    }
}
