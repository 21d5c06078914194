package app.navigation2

import android.view.LayoutInflater
import android.view.ViewGroup
import tv.obteza.tv.databinding.FragmentPackageBinding

/**
 * Singleton passing its arguments straight to FragmentPackageBinding.inflate; parent may be null.
 */
public object BindingInflater : Function3<LayoutInflater, ViewGroup?, Boolean, FragmentPackageBinding> {

    override fun invoke(
        inflater: LayoutInflater,
        parent: ViewGroup?,
        attachToParent: Boolean
    ): FragmentPackageBinding {
        return FragmentPackageBinding.inflate(inflater,parent,attachToParent);
    }
}
