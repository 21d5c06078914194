/*
 * Joins PaywallState with a one-argument Kotlin function and declares nothing else.
 */
package app.reflect;

import kotlin.jvm.functions.Function1;

public interface UnaryReflectFunction extends PaywallState, Function1 {

}
