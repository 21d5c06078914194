package app.network

/** The X-DEV-PLATFORM header. */
enum class DeviceType {
    ANDROID_TV,
    TABLET,
    PHONE,
}
