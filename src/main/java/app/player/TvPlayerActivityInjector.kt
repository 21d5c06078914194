package app.player

/**
 * The generated injector of TvPlayerActivity: the activity component implements it, and TvPlayerActivity's
 * generatedComponent() is cast to it before its members are read.
 */
interface TvPlayerActivityInjector
