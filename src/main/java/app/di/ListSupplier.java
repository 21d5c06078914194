/*
 * Returns a fixed list on demand.
 */
package app.di;

import java.util.ArrayList;

import kotlin.jvm.functions.Function0;

public final class ListSupplier implements Function0 {
    public final int kind;
    public final ArrayList items;

    public ListSupplier(ArrayList items, int kind) {
        this.kind = kind;
        this.items = items;
    }

    @Override
    public final Object invoke() {
        // Every branch returns the stored list itself, so kind has no effect and all callers share
        // one mutable instance.
        switch (kind) {
            case 0:
                return items;
            case 1:
                return items;
            default:
                return items;
        }
    }
}
