package app.core3;

import java.util.Set;

import kotlin.jvm.functions.Function0;

import s9.w_2;

// Reads ViewModelProvider.keys before returning the shared default instance.
public final class DefaultProvider implements Function0 {

    public static final DefaultProvider INSTANCE = new DefaultProvider();

    @Override
    public Object invoke()
    {
        // Reading this static field forces ViewModelProvider to initialise before w_2.a is
        // returned.
        Set keys = ViewModelProvider.keys;
        return w_2.a;
    }
}
