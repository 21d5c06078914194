package app.debugmenu

/**
 * The generated injector of DebugMenuActivity: the activity component implements it, and DebugMenuActivity's
 * generatedComponent() is cast to it before its members are read.
 */
interface DebugMenuActivityInjector
