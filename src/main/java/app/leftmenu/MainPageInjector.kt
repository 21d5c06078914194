package app.leftmenu

/**
 * The generated injector of MainPageFragment: the fragment component implements it, and MainPageFragment's
 * generatedComponent() is cast to it before its members are read.
 */
interface MainPageInjector
