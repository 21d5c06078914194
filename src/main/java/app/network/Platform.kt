package app.network

/** The X-APP-PLATFORM header: a TV device or any other Android device. */
enum class Platform {
    SMARTTV,
    ANDROID,
}
