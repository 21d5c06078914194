/*
 * Mutable property reference to RecBlockRealm.items through the model's property. In set the
 * RecBlockContainerRealm element type is erased at runtime, so the cast checks only for a non-null
 * RealmList.
 */
package app.realm.properties

import io.realm.kotlin.types.RealmList
import kotlin.jvm.internal.MutablePropertyReference1Impl
import tv.obteza.data.models.localstorage.RecBlockContainerRealm
import tv.obteza.data.models.localstorage.RecBlockRealm

object RecBlockItemsProperty :
    MutablePropertyReference1Impl(RecBlockRealm::class.java, "items", "getItems()Lio/realm/kotlin/types/RealmList;", 0) {
    override fun get(receiver: Any?) = (receiver as RecBlockRealm).items

    override fun set(receiver: Any?, value: Any?) {
        (receiver as RecBlockRealm).items = value as RealmList<RecBlockContainerRealm>
    }
}
