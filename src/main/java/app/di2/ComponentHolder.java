/*
 * Holds one shared AppComponent in a volatile static field that starts as null.
 */
package app.di2;

public final class ComponentHolder {

   public static final ComponentHolder INSTANCE = new ComponentHolder();
   public static volatile AppComponent component;
}
