package app.activity

/**
 * The generated injector of PolicyActivity: the activity component implements it, and PolicyActivity's
 * generatedComponent() is cast to it before its members are read.
 */
interface PolicyActivityInjector
