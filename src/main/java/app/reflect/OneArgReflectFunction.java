/*
 * Joins ReflectFunctionBase with a one-argument Kotlin function and declares nothing else.
 */
package app.reflect;

import kotlin.jvm.functions.Function1;

public interface OneArgReflectFunction extends ReflectFunctionBase, Function1 {

}
