package app.collectionscreen

/**
 * The generated injector of CollectionActivity: the activity component implements it, and CollectionActivity's
 * generatedComponent() is cast to it before its members are read.
 */
interface CollectionActivityInjector
