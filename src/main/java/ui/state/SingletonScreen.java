/*
 * Four field-free PackageRepository instances; without an equals override, each equals only
 * itself.
 */
package ui.state;

public final class SingletonScreen implements PackageRepository {
   public static final SingletonScreen FIRST = new SingletonScreen();
   public static final SingletonScreen SECOND = new SingletonScreen();
   public static final SingletonScreen THIRD = new SingletonScreen();
   public static final SingletonScreen FOURTH = new SingletonScreen();
}
