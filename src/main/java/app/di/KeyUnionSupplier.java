/*
 * Lazily computes the union of two key collections through SetOperations.union. The constructor's
 * kind decides whether the first or the second pair of sources is used.
 */
package app.di;

import kotlin.jvm.functions.Function0;

import app.sets.SetOperations;

public final class KeyUnionSupplier implements Function0 {
    public final int kind;
    public final KeyTable first;
    public final KeySource second;

    public KeyUnionSupplier(KeyTable first, KeySource second, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke() {
        // The union is rebuilt on every invoke. Kind 0 pairs firstMap's keys with firstKeys(), and
        // any other kind pairs secondMap's keys with secondKeys().
        switch (kind) {
            case 0:
                return SetOperations.union(this.first.firstMap.keySet(), (Iterable) this.second.firstKeys());
            default:
                return SetOperations.union(this.first.secondMap.keySet(), (Iterable) this.second.secondKeys());
        }
    }
}
