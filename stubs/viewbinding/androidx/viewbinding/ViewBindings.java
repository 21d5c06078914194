// Stand-in for androidx.viewbinding (not served by the registries here): the members the app calls.
package androidx.viewbinding;

import android.view.View;
import android.view.ViewGroup;

/** Lookups that generated bindings make. */
public final class ViewBindings {
    private ViewBindings() {
    }

    /** The view with this id among the direct children of rootView, or null. */
    public static <T extends View> T findChildViewById(View rootView, int id) {
        if (!(rootView instanceof ViewGroup)) {
            return null;
        }
        ViewGroup group = (ViewGroup) rootView;
        for (int i = 0; i < group.getChildCount(); i++) {
            View view = group.getChildAt(i).findViewById(id);
            if (view != null) {
                @SuppressWarnings("unchecked")
                T found = (T) view;
                return found;
            }
        }
        return null;
    }
}
