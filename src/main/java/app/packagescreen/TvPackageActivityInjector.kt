package app.packagescreen

/**
 * The generated injector of TvPackageActivity: the activity component implements it, and TvPackageActivity's
 * generatedComponent() is cast to it before its members are read.
 */
interface TvPackageActivityInjector
