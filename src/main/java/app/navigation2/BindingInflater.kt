package app.navigation2

import android.view.LayoutInflater
import android.view.ViewGroup
import ui.binding2.ProgressDetailsBinding2

/**
 * Singleton passing its arguments straight to ProgressDetailsBinding2.inflate; parent may be null.
 */
public object BindingInflater : Function3<LayoutInflater, ViewGroup?, Boolean, ProgressDetailsBinding2> {

    override fun invoke(
        inflater: LayoutInflater,
        parent: ViewGroup?,
        attachToParent: Boolean
    ): ProgressDetailsBinding2 {
        return ProgressDetailsBinding2.inflate(inflater,parent,attachToParent);
    }
}
