/*
 * Joins PaywallState with a zero-argument Kotlin function and declares nothing else.
 */
package app.reflect;

import kotlin.jvm.functions.Function0;

public interface NullaryReflectFunction extends PaywallState, Function0 {

}
