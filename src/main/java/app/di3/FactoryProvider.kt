package app.di3

/**
 * What the worker bindings (ids 34, 39 and 59) provide to AppWorkerFactory: index picks the worker
 * (0 channel update, 1 episode download, 2 package info) and value is the switching provider
 * whose component supplies that worker's dependencies when it is created.
 */
class FactoryProvider(
    @JvmField val value: SwitchingProvider2<*>,
    @JvmField val index: Int,
)
