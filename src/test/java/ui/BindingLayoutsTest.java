/*
 * Finds the concrete ViewBinding classes compiled into two packages by listing class files on the
 * test classpath, then calls each one's static inflate against a FrameLayout parent inside a
 * created activity. Failures are collected with their cause instead of thrown, so one run reports
 * every broken binding. The test also fails when the scan finds nothing.
 */
package ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.viewbinding.ViewBinding;
import java.io.File;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import tv.obteza.tv.presentation.debugmenu.DebugMenuActivity;

/** Every compiled view binding inflates its layout under Robolectric, in one of the app's activities (its injected views need one), and finds all its views. */
@RunWith(RobolectricTestRunner.class)
public class BindingLayoutsTest {
    private static final String[] PACKAGES = {"ui.binding2", "tv.obteza.tv.databinding"};

    @Test
    public void everyBindingInflatesItsLayout() throws Exception {
        ViewGroup parent = new FrameLayout(Robolectric.buildActivity(DebugMenuActivity.class).create().get());
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        List<String> failed = new ArrayList<>();
        int bound = 0;
        for (Class<?> binding : bindings()) {
            try {
                ViewBinding result;
                // The three-argument form is called with attachToParent false, so the parent only
                // supplies layout params. Bindings without it offer only the two-argument form,
                // which adds its views to the parent, so the parent is cleared first to keep
                // earlier bindings' views from piling up.
                Method inflate3 = inflateMethod(binding, LayoutInflater.class, ViewGroup.class, boolean.class);
                if (inflate3 != null) {
                    result = (ViewBinding) inflate3.invoke(null, inflater, parent, false);
                } else {
                    parent.removeAllViews();
                    result = (ViewBinding) binding.getMethod("inflate", LayoutInflater.class, ViewGroup.class)
                            .invoke(null, inflater, parent);
                }
                assertNotNull(result.getRoot());
                bound++;
            } catch (Throwable e) {
                // Reflection wraps exceptions from inflate in InvocationTargetException; its cause
                // is the inflation error worth reporting.
                Throwable cause = e.getCause() != null ? e.getCause() : e;
                failed.add(binding.getName() + ": " + cause);
            }
        }
        assertEquals("bindings that fail to inflate", new ArrayList<String>(), failed);
        // Without this check, a scan that found no classes would pass with an empty failure list.
        assertTrue("no binding found", bound > 0);
    }

    private static Method inflateMethod(Class<?> c, Class<?>... types) {
        try {
            return c.getMethod("inflate", types);
        } catch (NoSuchMethodException e) {
            return null;
        }
    }

    private static List<Class<?>> bindings() throws Exception {
        List<Class<?>> found = new ArrayList<>();
        for (String pkg : PACKAGES) {
            URL dir = BindingLayoutsTest.class.getClassLoader().getResource(pkg.replace('.', '/'));
            // Only a directory can be listed as files; a package that is absent or served from a
            // jar contributes no bindings.
            if (dir == null || !"file".equals(dir.getProtocol())) continue;
            for (String name : new File(dir.toURI()).list()) {
                // Nested classes, whose names contain $, are skipped. The substring below drops
                // the six-character .class suffix, so FooBinding.class loads as pkg.FooBinding.
                if (!name.endsWith(".class") || name.contains("$")) continue;
                Class<?> c = Class.forName(pkg + "." + name.substring(0, name.length() - 6));
                if (ViewBinding.class.isAssignableFrom(c) && !c.isInterface()
                        && !Modifier.isAbstract(c.getModifiers())) found.add(c);
            }
        }
        return found;
    }
}
