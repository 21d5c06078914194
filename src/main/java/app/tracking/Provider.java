/*
 * Supplier-style interface whose single get method returns an untyped Object.
 */
package app.tracking;

public interface Provider {
    Object get();
}
