/*
 * Compares one layout identifier, as the loaded resource table reports it, with the constants in
 * three generated R classes, and checks one pinned id constant. It then inflates a leanback layout
 * through the library's own R to check that its ids find the expected views.
 */
package tv.obteza.tv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.LayoutInflater;
import android.view.View;
import androidx.leanback.widget.VerticalGridView;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The resource package that aapt links is the one Robolectric loads, and every R agrees with it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class) // the resources alone, without the app's start
public class ResourcePipelineTest {

    @Test
    public void libraryAndAppRClassesMatchTheLinkedTable() {
        Application application = RuntimeEnvironment.getApplication();
        // getIdentifier returns 0 when the name is absent, so every R comparison below would then
        // fail rather than pass.
        int layout = application.getResources().getIdentifier("lb_vertical_grid", "layout", application.getPackageName());
        assertEquals(layout, androidx.leanback.R.layout.lb_vertical_grid);
        assertEquals(layout, tv.obteza.tv.R.layout.lb_vertical_grid);
        assertEquals(layout, app.R.layout.lb_vertical_grid);
        assertEquals(0x7f0b042a, tv.obteza.tv.R.id.id_7f0b042a); // pinned in public.xml
    }

    @Test
    public void leanbackViewsInflateThroughTheirOwnR() {
        View root = LayoutInflater.from(RuntimeEnvironment.getApplication())
                .inflate(androidx.leanback.R.layout.lb_vertical_grid, null);
        // The id from the library's R must find the grid inside the inflated tree; instanceof is
        // also false for null, so a missing view fails the same way.
        assertTrue(root.findViewById(androidx.leanback.R.id.browse_grid) instanceof VerticalGridView);
    }
}
