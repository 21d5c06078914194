/*
 * Exposes ProfileRealm.pushPermissions as a mutable property reference; get returns the RealmList
 * and set replaces the whole list after casting the receiver.
 */
package app.realm.properties

import io.realm.kotlin.types.RealmList
import kotlin.jvm.internal.MutablePropertyReference1Impl
import tv.obteza.data.models.localstorage.ProfileRealm
import tv.obteza.data.models.localstorage.PushPermissionRealm

object ProfilePushPermissionsRef : MutablePropertyReference1Impl(
    ProfileRealm::class.java,
    "pushPermissions",
    "getPushPermissions()Lio/realm/kotlin/types/RealmList;",
    0,
) {
    override fun get(receiver: Any?): Any? = (receiver as ProfileRealm).pushPermissions
    /**
     * Generics are erased, so only the RealmList type is checked, not that the elements are
     * PushPermissionRealm.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as ProfileRealm).pushPermissions = value as RealmList<PushPermissionRealm>
    }
}
