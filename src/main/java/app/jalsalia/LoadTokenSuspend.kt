/*
 * Loads the saved token for this device, matched on the uid from realmHolder, and copies its four
 * fields into a Token.
 */
package app.jalsalia

import app.model.Token
import app.error.ClientException
import tv.obteza.data.models.localstorage.TokenRealm

suspend fun RealmDataSource.loadToken(): Token {
    // Takes the first match, and throws ClientException if no row has this uid.
    val realmAccountToken = realm
        .query(
            TokenRealm::class,
            "deviceUid == $0",
            realmHolder.value
        ).first()
        .find()
        ?: throw ClientException("Token not found")

    val accessToken = realmAccountToken.accessToken
    val refreshToken = realmAccountToken.refreshToken
    val expiresIn = realmAccountToken.expiresIn
    val tokenType = realmAccountToken.tokenType

    return Token(expiresIn, accessToken, refreshToken, tokenType)
}
