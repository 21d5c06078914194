package app.ekcontent

/**
 * The generated injector of EkContentActivity: the activity component implements it, and EkContentActivity's
 * generatedComponent() is cast to it before its members are read.
 */
interface EkContentActivityInjector
