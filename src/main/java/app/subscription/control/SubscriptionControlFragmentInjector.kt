package app.subscription.control

/**
 * The generated injector of SubscriptionControlFragment: the fragment component implements it, and
 * the fragment's generatedComponent() is cast to it when the fragment is attached.
 */
interface SubscriptionControlFragmentInjector
