/*
 * Joins PaywallState with a two-argument Kotlin function and declares nothing else.
 */
package app.reflect;

import kotlin.jvm.functions.Function2;

public interface BinaryReflectFunction extends PaywallState, Function2 {

}
