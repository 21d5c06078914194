package app.focus

/**
 * The generated injector of SeasonView: the view component implements it, and SeasonView's
 * generatedComponent() is cast to it before its members are read.
 */
interface SeasonViewInjector
