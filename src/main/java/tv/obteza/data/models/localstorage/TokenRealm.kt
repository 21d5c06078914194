package tv.obteza.data.models.localstorage

import io.realm.kotlin.types.RealmObject

open class TokenRealm : RealmObject {
    // Tokens are looked up by the device uid ("deviceUid == $0").
    var deviceUid: String = ""
    var accessToken: String = ""
    var refreshToken: String = ""
    var expiresIn: Long = 0
    var tokenType: String = ""
}
