package app.home.blocks

/**
 * The generated injector of TabScreenFragment: the fragment component implements it, and TabScreenFragment's
 * generatedComponent() is cast to it before its members are read.
 */
interface TabScreenFragmentInjector
