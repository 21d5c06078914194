package app.search

/**
 * The generated injector of SearchActivity: the activity component implements it, and SearchActivity's
 * generatedComponent() is cast to it before its members are read.
 */
interface SearchActivityInjector
