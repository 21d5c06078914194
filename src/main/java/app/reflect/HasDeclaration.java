/*
 * Gives access to a base PropertyMember through getBase; declares nothing else.
 */
package app.reflect;

public interface HasDeclaration {

    PropertyMember getBase();
}
