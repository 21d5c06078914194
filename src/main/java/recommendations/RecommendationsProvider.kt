package recommendations

/**
 * The recommendations binding of the singleton component (SwitchingProvider2 id 35).
 */
class RecommendationsProvider
