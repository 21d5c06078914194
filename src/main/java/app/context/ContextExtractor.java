/*
 * Pulls the Context out of a StateHolder. It casts the holder's value to Context and passes it
 * through SharedUtils.checkProvidedNotNull before returning it.
 */
package app.context;

import android.content.Context;

import app.inject.Provider;
import app.state.StateHolder;
import app.util.SharedUtils;

public abstract class ContextExtractor implements Provider {
    public static Context extractContext(StateHolder subject) {
        // A value that is not a Context throws ClassCastException here, before the null check
        // runs.
        Context context = (Context) subject.value;
        SharedUtils.checkProvidedNotNull(context);
        return context;
    }
}
