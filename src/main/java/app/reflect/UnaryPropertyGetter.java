/*
 * One-argument property member whose declaration narrows to UnaryReflectFunction; get takes the
 * instance.
 */
package app.reflect;

import kotlin.jvm.functions.Function1;

public interface UnaryPropertyGetter extends PropertyMember, Function1 {

    UnaryReflectFunction getDeclaration();

    Object get(Object instance);
}
