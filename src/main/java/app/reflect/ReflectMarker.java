/*
 * Empty subtype of ReflectElement that declares no members of its own.
 */
package app.reflect;

public interface ReflectMarker extends ReflectElement {

}
