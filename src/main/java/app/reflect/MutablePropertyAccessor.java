/*
 * One-argument property getter that can also write a value for an instance through setPair.
 */
package app.reflect;

public interface MutablePropertyAccessor extends UnaryPropertyGetter, PropertyDescriptor {

    TwoArgReflectFunction getMember();

    void setPair(Object instance, Object value);
}
