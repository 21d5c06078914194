package app.main

/**
 * The generated injector of MainActivity: the activity component implements it, and MainActivity's
 * generatedComponent() is cast to it before its members are read.
 */
interface MainActivityInjector
