/*
 * Wraps ActorInfoRealm's groups list as a mutable property reference: get and set cast the
 * receiver and hand the list through unchanged.
 */
package app.realm.properties

import io.realm.kotlin.types.RealmList
import kotlin.jvm.internal.MutablePropertyReference1Impl
import tv.obteza.data.models.localstorage.ActorInfoRealm
import tv.obteza.data.models.localstorage.GroupRealm

object ActorInfoRealmGroupsProperty :
    MutablePropertyReference1Impl(
        ActorInfoRealm::class.java,
        "groups",
        "getGroups()Lio/realm/kotlin/types/RealmList;",
        0
    ) {

    override fun get(receiver: Any?): Any? = (receiver as ActorInfoRealm).groups

    /**
     * The element type is erased, so this cast checks only RealmList itself, and null throws.
     */
    @Suppress("UNCHECKED_CAST")
    override fun set(receiver: Any?, value: Any?) {
        (receiver as ActorInfoRealm).groups = value as RealmList<GroupRealm>
    }

}
