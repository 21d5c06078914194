package app.tv.card

/**
 * The generated injector of ItemCardView: the view component implements it, and ItemCardView's
 * generatedComponent() is cast to it before its members are read.
 */
interface ItemCardViewInjector
