package app.home.blocks

import android.view.LayoutInflater
import android.view.ViewGroup
import tv.obteza.tv.databinding.FragmentCollectionsBinding

object CollectionsBindingInflater {
    /**
     * Hands out the binding's inflate function matching (inflater, parent, attachToParent).
     */
    val instance: (LayoutInflater, ViewGroup?, Boolean) -> FragmentCollectionsBinding
        get() = FragmentCollectionsBinding::inflate
}
