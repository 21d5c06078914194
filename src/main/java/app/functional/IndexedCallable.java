/*
 * Callable whose result is fixed by the index given at construction. Index 0 yields null, indexes
 * 1 to 3 yield the matching case value, and every other index yields CaseFourValue.VALUE.
 */
package app.functional;

import app.values.CaseFourValue;
import app.values.CaseOneValue;
import app.values.CaseThreeValue;
import app.values.CaseTwoValue;

import java.util.concurrent.Callable;

public final class IndexedCallable implements Callable {
    public final int index;

    public IndexedCallable(int i) {
        this.index = i;
    }

    @Override
    public final Object call() {
        switch (this.index) {
            case 0:
                return null;
            case 1:
                return CaseOneValue.VALUE;
            case 2:
                return CaseTwoValue.VALUE;
            case 3:
                return CaseThreeValue.VALUE;
            default:
                // Negative indexes and indexes above 3 land here, e.g. -1 or 7.
                return CaseFourValue.VALUE;
        }
    }
}
