package activitybase

/**
 * The same base activity under the name the collection, browser and cast-launch screens use.
 */
typealias ComponentActivityBase = base.ComponentBaseActivity
