package app.net

/**
 * The session can't be kept: refreshing the token failed. AuthInterceptor answers it with a
 * relogin.
 */
class AuthException(message: String?) : Exception(message)
