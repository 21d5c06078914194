package app.verification

/**
 * The generated injector of LoginVerifyFragment: the fragment component implements it, and
 * LoginVerifyFragment's generatedComponent() is cast to it before its members are read.
 */
interface LoginVerifyFragment_GeneratedInjector
