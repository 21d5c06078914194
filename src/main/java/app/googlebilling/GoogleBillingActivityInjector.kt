package app.googlebilling

/**
 * The generated injector of GoogleBillingActivity: the activity component implements it, and GoogleBillingActivity's
 * generatedComponent() is cast to it before its members are read.
 */
interface GoogleBillingActivityInjector
