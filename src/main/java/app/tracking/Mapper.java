/*
 * One-method function type that maps an untyped value to another.
 */
package app.tracking;

public interface Mapper {
  Object apply(Object value);
}
