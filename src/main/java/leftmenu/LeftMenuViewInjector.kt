package leftmenu

/**
 * The generated injector of LeftMenuView: the view component implements it, and LeftMenuView's
 * generatedComponent() is cast to it before its members are read.
 */
interface LeftMenuViewInjector
