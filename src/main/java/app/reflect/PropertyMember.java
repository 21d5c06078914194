/*
 * Reflect callable that exposes its declaration as a PaywallState through getDeclaration.
 */
package app.reflect;

public interface PropertyMember extends ReflectCallable {

    PaywallState getDeclaration();
}
