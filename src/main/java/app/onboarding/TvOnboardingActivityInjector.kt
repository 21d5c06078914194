package app.onboarding

/**
 * The generated injector of TvOnboardingActivity: the activity component implements it, and TvOnboardingActivity's
 * generatedComponent() is cast to it before its members are read.
 */
interface TvOnboardingActivityInjector
