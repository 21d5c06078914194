package push

/**
 * The push binding of the singleton component (SwitchingProvider2 id 95), held by
 * DataCoordinator.
 */
class PushNotificationHelper
