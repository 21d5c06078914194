package app.tv.billing

/**
 * The generated injector of CardsFragment: the fragment component implements it, and CardsFragment's
 * generatedComponent() is cast to it before its members are read.
 */
interface CardsFragmentInjector
