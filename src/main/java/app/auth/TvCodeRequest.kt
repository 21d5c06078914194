/*
 * Opens a session that passes the TV code as both token and code.
 */
package app.auth

suspend fun tvCodeRequest(dataCoordinator: DataCoordinator, code: String): Any =
    dataCoordinator.fetch(sourceLabel = "tv_code", token = code, code = code)
