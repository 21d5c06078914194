package app.tv.ui

/**
 * The generated injector of ItemView: the view component implements it, and ItemView's
 * generatedComponent() is cast to it before its members are read.
 */
interface ItemViewInjector
