/*
 * Holds two lambdas: one reads the Android context from the compose host to choose a positioning
 * by the leanback feature, and one filters pointer changes.
 */
package app.dispatch

import android.content.Context
import android.content.pm.PackageManager
import composer.ComposeHostImpl
import composition.ComposeHost
import composition.Locals
import platform.AndroidLocals
import pointer.PointerChange
import pointer.PointerTypes

// Picks the positioning used on leanback (TV) devices or the standard one elsewhere.
val LEANBACK_CHECK: (ComposeHost) -> Any = { host ->
  val context = Locals.consume(host as ComposeHostImpl, AndroidLocals.context) as Context
  if (!context.packageManager.hasSystemFeature(PackageManager.FEATURE_LEANBACK)) {
    // Devices without the leanback feature get the standard instance, and the package manager is
    // queried on every call.
    StandardPositioning.instance
  } else {
    LeanbackPositioning.instance
  }
}

/**
 * True for any pointer change whose type is not the same as type 2.
 */
val NOT_FOCUSABLE_CHECK: (PointerChange) -> Boolean = { change ->
  !PointerTypes.isSame(change.type, 2)
}
