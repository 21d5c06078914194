package app.billing

import android.view.LayoutInflater
import android.view.ViewGroup
import tv.obteza.tv.databinding.FragmentTvBuyProgressBinding

class TvBuyProgressInflater {
  companion object {
    /**
     * Binding inflate reference passed to the base fragment constructor for this screen.
     */
    val inflateFunction: (LayoutInflater, ViewGroup?, Boolean) -> FragmentTvBuyProgressBinding = FragmentTvBuyProgressBinding::inflate
  }
}
