/*
 * Opens a phone session with the phone as token and the password as code, calling authSessionFlow
 * directly since fetch always passes false for isRegistration.
 */
package app.auth

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun phoneAuthRequest(dataCoordinator: DataCoordinator, phone: String, password: String, isRegistration: Boolean): Any =
    withContext(Dispatchers.IO) {
        authSessionFlow(dataCoordinator, sourceLabel = "phone", token = phone, code = password, isRegistration = isRegistration)
    }
