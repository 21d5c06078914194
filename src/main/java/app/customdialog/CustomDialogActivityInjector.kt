package app.customdialog

/**
 * The generated injector of CustomDialogActivity: the activity component implements it, and CustomDialogActivity's
 * generatedComponent() is cast to it before its members are read.
 */
interface CustomDialogActivityInjector
