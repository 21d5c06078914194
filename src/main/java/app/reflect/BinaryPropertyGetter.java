/*
 * Property member called with two arguments; its declaration narrows to BinaryReflectFunction.
 */
package app.reflect;

import kotlin.jvm.functions.Function2;

public interface BinaryPropertyGetter extends PropertyMember, Function2 {

    BinaryReflectFunction getDeclaration();
}
