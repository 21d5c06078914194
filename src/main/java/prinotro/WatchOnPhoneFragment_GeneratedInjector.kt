package prinotro

/**
 * The generated injector of WatchOnPhoneFragment: the fragment component implements it, and
 * WatchOnPhoneFragment's generatedComponent() is cast to it before its members are read.
 */
interface WatchOnPhoneFragment_GeneratedInjector
