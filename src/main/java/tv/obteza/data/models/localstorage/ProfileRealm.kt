package tv.obteza.data.models.localstorage

import io.realm.kotlin.ext.realmListOf
import io.realm.kotlin.types.RealmList
import io.realm.kotlin.types.RealmObject
import io.realm.kotlin.types.annotations.PrimaryKey

open class ProfileRealm : RealmObject {
    @PrimaryKey
    var id: Int = 0
    var name: String = ""
    var avatarUrl: String = ""
    var email: String = ""
    var phone: String = ""
    // Epoch milliseconds; null when no birthday is known.
    var birthday: Long? = null
    var sex: String = ""
    var isGoodLine: Boolean = false
    // Epoch milliseconds.
    var createdAt: Long = 0
    var isDeviceUid: Boolean = false
    // The profile the app signs in with; queried as "isCurrent == true".
    var isCurrent: Boolean = false
    var pushPermissions: RealmList<PushPermissionRealm> = realmListOf()
}
