package app.castlaunch

/**
 * The generated injector of CastLaunchActivity: the activity component implements it, and CastLaunchActivity's
 * generatedComponent() is cast to it before its members are read.
 */
interface CastLaunchActivityInjector
