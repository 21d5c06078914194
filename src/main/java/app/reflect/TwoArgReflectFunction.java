package app.reflect;

import kotlin.jvm.functions.Function2;

/** A reflected function taking two arguments. */
public interface TwoArgReflectFunction extends ReflectFunctionBase, Function2 {

}
