package startuptasks

/**
 * The one task that SwitchingProvider2 hands to the StartupRunner.
 */
class DefaultStartupTask
