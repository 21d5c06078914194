/*
 * Zero-argument property member whose declaration narrows to NullaryReflectFunction.
 */
package app.reflect;

import kotlin.jvm.functions.Function0;

public interface NullaryPropertyAccessor extends PropertyMember, Function0 {

    NullaryReflectFunction getDeclaration();

}
