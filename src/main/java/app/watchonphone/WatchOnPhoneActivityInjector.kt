package app.watchonphone

/**
 * The generated injector of WatchOnPhoneActivity: the activity component implements it, and WatchOnPhoneActivity's
 * generatedComponent() is cast to it before its members are read.
 */
interface WatchOnPhoneActivityInjector
