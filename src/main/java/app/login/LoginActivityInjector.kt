package app.login

/**
 * The generated injector of LoginActivity: the activity component implements it, and LoginActivity's
 * generatedComponent() is cast to it before its members are read.
 */
interface LoginActivityInjector
