/*
 * Reads public.xml from the working directory and matches each pin line. For each pinned id, it
 * compares the type and entry name the loaded resources give with the pin's own, collecting
 * mismatches so all of them show in one failure.
 */
package ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.res.Resources;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Each number that public.xml pins names, in the loaded resources, the resource it pins. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PinnedResourcesTest {
    @Test
    public void pinnedIdsResolveToTheirResources() throws Exception {
        String xml = new String(Files.readAllBytes(Paths.get("src/main/res/values/public.xml")), StandardCharsets.UTF_8);
        // Only lines with attributes in the order type, name, id, with lowercase hex and a closing
        // /> without a space, match; other forms are not checked.
        Matcher m = Pattern.compile("<public type=\"(\\w+)\" name=\"(\\w+)\" id=\"0x([0-9a-f]+)\"/>").matcher(xml);
        Resources resources = RuntimeEnvironment.getApplication().getResources();
        List<String> wrong = new ArrayList<>();
        int pins = 0;
        while (m.find()) {
            // The id is parsed as a long and then narrowed, so ids above 7fffffff do not overflow
            // as they would in Integer.parseInt.
            int id = (int) Long.parseLong(m.group(3), 16);
            // For a pin with type id and name foo, found must be id/foo. An id missing from the
            // table throws NotFoundException instead of being listed.
            String found = resources.getResourceTypeName(id) + "/" + resources.getResourceEntryName(id);
            if (!found.equals(m.group(1) + "/" + m.group(2))) wrong.add(m.group(0) + " -> " + found);
            pins++;
        }
        assertEquals(new ArrayList<String>(), wrong);
        assertTrue(pins > 0);
    }
}
