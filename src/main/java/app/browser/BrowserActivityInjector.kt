package app.browser

/**
 * The generated injector of BrowserActivity: the activity component implements it, and BrowserActivity's
 * generatedComponent() is cast to it before its members are read.
 */
interface BrowserActivityInjector
