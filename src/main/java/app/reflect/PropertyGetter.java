/*
 * Zero-argument property descriptor whose member narrows to OneArgReflectFunction.
 */
package app.reflect;

public interface PropertyGetter extends NullaryPropertyAccessor, PropertyDescriptor {

    OneArgReflectFunction getMember();
}
