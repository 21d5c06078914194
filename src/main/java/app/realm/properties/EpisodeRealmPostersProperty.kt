/*
 * Kotlin mutable property reference for EpisodeRealm's posters list. Its get returns the RealmList
 * field as it is, and its set replaces the field with the given list.
 */
package app.realm.properties

import io.realm.kotlin.types.RealmList
import kotlin.jvm.internal.MutablePropertyReference1Impl
import tv.obteza.data.models.localstorage.EpisodeRealm
import tv.obteza.data.models.localstorage.PosterRealm

@Suppress("ClassName")
class EpisodeRealmPostersProperty(
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int) : MutablePropertyReference1Impl(owner, name, signature, flags) {

    companion object {
        @JvmField
        val postersProperty = EpisodeRealmPostersProperty(
            EpisodeRealm::class.java,
            "posters",
            "getPosters()Lio/realm/kotlin/types/RealmList;",
            0)
    }

    override fun get(`$this`: Any?): Any? = (`$this` as EpisodeRealm).posters
    override fun set(`$this`: Any?, value: Any?) {
        // Generic element types are erased, so the cast only checks that the value is a RealmList.
        // A list holding other element types is not rejected at this point.
        @Suppress("UNCHECKED_CAST")
        (`$this` as EpisodeRealm).posters = value as RealmList<PosterRealm>
    }
}
