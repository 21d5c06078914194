package app.profilemenu

/**
 * The generated injector of ProfileFragment: the fragment component implements it, and ProfileFragment's
 * generatedComponent() is cast to it before its members are read.
 */
interface ProfileFragmentGeneratedInjector
