package app.login.phone

/**
 * The generated injector of PhoneLoginFragment: the fragment component implements it, and
 * PhoneLoginFragment's generatedComponent() is cast to it before its members are read.
 */
interface PhoneLoginFragment_GeneratedInjector
