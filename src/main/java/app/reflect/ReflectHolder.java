/*
 * Empty subtype of ReflectElement; ReflectCallable.getReturnType returns this type.
 */
package app.reflect;

public interface ReflectHolder extends ReflectElement {

}
