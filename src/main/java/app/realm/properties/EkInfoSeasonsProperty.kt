/*
 * Mutable property reference to EkInfoRealm.seasons through the model's property. In set the
 * element type is erased at runtime, so the cast checks only that the value is a non-null
 * RealmList.
 */
package app.realm.properties

import io.realm.kotlin.types.RealmList
import kotlin.jvm.internal.MutablePropertyReference1Impl
import tv.obteza.data.models.localstorage.EkInfoRealm
import tv.obteza.data.models.localstorage.SeasonRealm

object EkInfoSeasonsProperty :
    MutablePropertyReference1Impl(EkInfoRealm::class.java, "seasons", "getSeasons()Lio/realm/kotlin/types/RealmList;", 0) {
    override fun get(receiver: Any?) = (receiver as EkInfoRealm).seasons

    override fun set(receiver: Any?, value: Any?) {
        (receiver as EkInfoRealm).seasons = value as RealmList<SeasonRealm>
    }
}
