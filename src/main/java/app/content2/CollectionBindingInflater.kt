package app.content2

import android.view.LayoutInflater
import android.view.ViewGroup
import tv.obteza.tv.databinding.FragmentCollectionBinding

/**
 * Given to the fragment base class as the function that builds its binding from the inflater,
 * parent and attach flag.
 */
object CollectionBindingInflater :
    Function3<LayoutInflater, ViewGroup?, Boolean, FragmentCollectionBinding> {
    override fun invoke(
        p1: LayoutInflater,
        p2: ViewGroup?,
        p3: Boolean,
    ): FragmentCollectionBinding = FragmentCollectionBinding.inflate(p1, p2, p3)
}
