package tv.obteza.data.models.localstorage

import io.realm.kotlin.types.RealmObject

open class RoleActorRealm : RealmObject {
    var actorId: Int = 0
    var photoUrl: String = ""
    var actorName: String = ""
    var actorOrigName: String = ""
    var roleName: String = ""
    // RoleType's name; null or an unknown name reads back as UNKNOWN.
    var roleType: String? = null
    var isFavorite: Boolean = false
}
