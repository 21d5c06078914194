/*
 * Subclass of ParcelCreator that forwards all six constructor arguments unchanged and adds no
 * state.
 */
package app.error;

import android.os.Bundle;

import java.util.ArrayList;

public final class ActionEntry extends ParcelCreator {
    public ActionEntry(int code, String name, String value, Bundle extras, ArrayList items, int flags) {
        super(code, name, value, extras, items, flags);
    }
}
