package app.ui.compose;

import androidx.compose.foundation.ScrollKt;
import androidx.compose.foundation.ScrollState;
import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.material3.TextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.EffectsKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.platform.ComposeView;
import androidx.compose.ui.unit.TextUnitKt;
import androidx.compose.ui.viewinterop.AndroidView_androidKt;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Compose's compiled (Composer, changed) entry points for the app's compiled composable lambdas.
 * Kotlin built without the Compose compiler plugin sees these functions only in their source form,
 * so it calls them here. Material3 Text's JVM name has a hyphen, which Java can't spell, so it is
 * looked up once by name.
 */
public final class ComposeCalls {
    private static final Method TEXT = textMethod();

    private static Method textMethod() {
        for (Method method : TextKt.class.getMethods()) {
            if (method.getName().equals("Text--4IGK_g") && method.getParameterTypes()[0] == String.class) {
                return method;
            }
        }
        throw new NoSuchMethodError("androidx.compose.material3.TextKt.Text--4IGK_g(String, ...)");
    }

    /** The arguments of the compiled Text(String, ...): 17 values, the composer, two changed words and the defaults mask. */
    public static void text(Object... args) {
        try {
            TEXT.invoke(null, args);
        } catch (InvocationTargetException e) {
            Throwable cause = e.getCause();
            if (cause instanceof RuntimeException) throw (RuntimeException) cause;
            if (cause instanceof Error) throw (Error) cause;
            throw new IllegalStateException(cause);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    public static void setContent(ComposeView view, Function2 content) {
        view.setContent(content);
    }

    public static long sp(int value) {
        return TextUnitKt.getSp(value);
    }

    public static ScrollState rememberScrollState(int initial, Composer composer) {
        return ScrollKt.rememberScrollState(initial, composer, 0, 0);
    }

    /** The block is a Kotlin {@code suspend CoroutineScope.() -> Unit}, a Function2 on the JVM. */
    public static void launchedEffect(Object key, Object block, Composer composer) {
        EffectsKt.LaunchedEffect(key, (Function2) block, composer, 0);
    }

    public static void box(Modifier modifier, Composer composer) {
        BoxKt.Box(modifier, composer, 0);
    }

    public static void androidView(Function1 factory, Modifier modifier, Function1 update, Composer composer) {
        AndroidView_androidKt.AndroidView(factory, modifier, update, composer, 0, 0);
    }
}
