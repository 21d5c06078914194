package app.error

/**
 * Something the app looked for on its side (a stored token, profile, policy, screen) is not there.
 */
class ClientException(message: String?) : Exception(message)
