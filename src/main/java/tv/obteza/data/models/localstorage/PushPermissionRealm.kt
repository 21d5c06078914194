/*
 * Persists one push permission entry in the local Realm database, keyed by its integer id.
 */
package tv.obteza.data.models.localstorage

import io.realm.kotlin.types.RealmObject
import io.realm.kotlin.types.annotations.PrimaryKey

class PushPermissionRealm : RealmObject {
    @PrimaryKey
    var id: Int = 0
    var name: String = ""
    var title: String = ""
    /**
     * New entries start enabled unless set false.
     */
    var isActive: Boolean = true
}
