/*
 * Function0 singleton; each invoke returns the value of LazySingleton.instanceLazy, cast to
 * LazySingleton.
 */
package app.lazyholder;

import app.shared.LazySingleton;

import kotlin.jvm.functions.Function0;

public final class SingletonProvider implements Function0 {
    public static final SingletonProvider INSTANCE = new SingletonProvider();

    @Override
    public final Object invoke() {
        La.e_2 owner = La.e_2.a;
        // Throws ClassCastException if the lazy holds something other than a LazySingleton.
        return (LazySingleton) LazySingleton.instanceLazy.getValue();
    }
}
