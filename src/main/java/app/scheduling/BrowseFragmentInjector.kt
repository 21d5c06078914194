package app.scheduling

/**
 * The generated injector of BrowseFragment: the fragment component implements it, and BrowseFragment's
 * generatedComponent() is cast to it before its members are read.
 */
interface BrowseFragmentInjector
