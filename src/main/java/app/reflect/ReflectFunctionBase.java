/*
 * Joins HasDeclaration and ReflectFunction without declaring any members of its own.
 */
package app.reflect;

public interface ReflectFunctionBase extends HasDeclaration, ReflectFunction {

}
