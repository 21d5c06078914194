/*
 * Opens a session with the Google id token as its token.
 */
package app.auth

suspend fun googleAuthRequest(dataCoordinator: DataCoordinator, idToken: String): Any =
    dataCoordinator.fetch(sourceLabel = "google", token = idToken)
