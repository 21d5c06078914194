/*
 * Reflective property reference to EkScreenRealm's similar list of EkMetadataRealm items; set
 * assigns a whole new list.
 */
package app.realm.properties

import io.realm.kotlin.types.RealmList
import kotlin.jvm.internal.MutablePropertyReference1Impl
import tv.obteza.data.models.localstorage.EkMetadataRealm
import tv.obteza.data.models.localstorage.EkScreenRealm

public object EkScreenSimilarProperty :
    MutablePropertyReference1Impl(EkScreenRealm::class.java, "similar",
        "getSimilar()Lio/realm/kotlin/types/RealmList;", 0) {

    override fun get(receiver: Any?): Any? = (receiver as EkScreenRealm).similar

    /**
     * Because of erasure, only the RealmList type is checked, not whether its elements are
     * EkMetadataRealm.
     */
    @Suppress("UNCHECKED_CAST")
    override fun set(receiver: Any?, value: Any?) {
        (receiver as EkScreenRealm).similar = value as RealmList<EkMetadataRealm>
    }
}
