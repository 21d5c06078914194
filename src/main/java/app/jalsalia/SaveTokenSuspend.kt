package app.jalsalia

import app.model.Token
import tv.obteza.data.models.localstorage.TokenRealm

suspend fun RealmDataSource.saveToken(token: Token) {
    // The body RealmActionDispatcher kind 0 held. Deleting this device's tokens before inserting
    // leaves exactly one token for it after the write.
    realm.write {
        delete(query(TokenRealm::class, "deviceUid == $0", realmHolder.value).find())
        val tokenRealm = TokenRealm()
        tokenRealm.deviceUid = realmHolder.value
        tokenRealm.accessToken = token.accessToken
        tokenRealm.refreshToken = token.refreshToken
        tokenRealm.expiresIn = token.expiresIn
        tokenRealm.tokenType = token.tokenType
        copyToRealm(tokenRealm)
    }
}
