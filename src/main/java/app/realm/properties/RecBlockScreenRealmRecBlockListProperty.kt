/*
 * Wraps RecBlockScreenRealm's recBlockList as a mutable property reference: get returns the live
 * list, and set replaces it with the given one.
 */
package app.realm.properties

import io.realm.kotlin.types.RealmList
import kotlin.jvm.internal.MutablePropertyReference1Impl
import tv.obteza.data.models.localstorage.RecBlockRealm
import tv.obteza.data.models.localstorage.RecBlockScreenRealm

object RecBlockScreenRealmRecBlockListProperty :
    MutablePropertyReference1Impl(
        RecBlockScreenRealm::class.java,
        "recBlockList",
        "getRecBlockList()Lio/realm/kotlin/types/RealmList;",
        0
    ) {

    override fun get(receiver: Any?): Any? = (receiver as RecBlockScreenRealm).recBlockList

    /**
     * The element type is erased, so only the RealmList class is checked here. Null throws, and
     * wrong elements are not caught until they are read.
     */
    @Suppress("UNCHECKED_CAST")
    override fun set(receiver: Any?, value: Any?) {
        (receiver as RecBlockScreenRealm).recBlockList = value as RealmList<RecBlockRealm>
    }

}
