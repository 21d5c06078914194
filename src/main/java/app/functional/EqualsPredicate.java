/*
 * Reactive predicate that passes values equal to a fixed expected object; two nulls count as
 * equal.
 */
package app.functional;

import io.reactivex.functions.Predicate;

public final class EqualsPredicate implements Predicate {
    public final Object expected;

    public EqualsPredicate(Object obj) {
        this.expected = obj;
    }

    @Override
    public final boolean test(Object t) {
        Object expected = this.expected;
        if (t != expected) {
            // A null input against a non-null expected fails without calling equals.
            return t != null && t.equals(expected);
        }
        return true;
    }
}
