/*
 * Callable default-value factories: invoking an object delegates to its lambda, which runs again
 * on every call.
 */
package theme

import J.a_2
import c0.r_2

/**
 * Factories of default values
 */
sealed class DefaultProvider(val provideDefault: () -> Any) : () -> Any by provideDefault {
    object colorFactory : DefaultProvider(provideDefault = { r_2(r_2.b) })
    object noneFactory : DefaultProvider(provideDefault = { a_2.a })
}
