/*
 * Property member that also exposes a related ReflectFunctionBase through getMember.
 */
package app.reflect;

public interface PropertyDescriptor extends PropertyMember {

    ReflectFunctionBase getMember();
}
