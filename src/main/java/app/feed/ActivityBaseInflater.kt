/*
 * Supplies EmptyFrameBinding's inflate as a factory taking only a LayoutInflater.
 */
package app.feed

import android.view.LayoutInflater
import ui.binding2.EmptyFrameBinding

object ActivityBaseInflater {
    val inflateFunction: (LayoutInflater) -> EmptyFrameBinding
        get() = EmptyFrameBinding::inflate
}
