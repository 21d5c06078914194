/*
 * Opens a session from the device id alone, with no token.
 */
package app.auth

suspend fun deviceUidRequest(dataCoordinator: DataCoordinator): Any =
    dataCoordinator.fetch(sourceLabel = "device_uid")
