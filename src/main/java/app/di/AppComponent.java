/*
 * One interface combining CoreComponent with every accessor declared in ComponentAccessors.
 */
package app.di;

public interface AppComponent extends app.core.CoreComponent, ComponentAccessors {
}
