// Stand-in for androidx.viewbinding (not served by the registries here): the members the app calls.
package androidx.viewbinding;

import android.view.View;

/** A generated binding of one layout: its root view. */
public interface ViewBinding {
    View getRoot();
}
