package app.launch

/**
 * The generated injector of TvLaunchActivity: the activity component implements it, and TvLaunchActivity's
 * generatedComponent() is cast to it before its members are read.
 */
interface TvLaunchActivityInjector
