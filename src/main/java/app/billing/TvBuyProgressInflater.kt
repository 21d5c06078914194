/*
 * Exposes ProgressContentBinding::inflate as a function value that BuyProgressFragment passes to
 * its base class.
 */
package app.billing

import android.view.LayoutInflater
import android.view.ViewGroup
import ui.binding2.ProgressContentBinding

class TvBuyProgressInflater {
  companion object {
    val inflateFunction: (LayoutInflater, ViewGroup?, Boolean) -> ProgressContentBinding = ProgressContentBinding::inflate
  }
}
