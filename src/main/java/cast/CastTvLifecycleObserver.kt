/*
 * Tracks whether the app is in the foreground through the shared CastTvHolder singleton. onStart
 * sets the flag, records the start time and sends the state to the cast host service when a client
 * is attached. It also registers a broadcast receiver for the ACTION_WARG_STARTED intent once.
 * onStop clears the flag, sends false and unregisters that receiver, so each start and stop pair
 * leaves no receiver behind. The create, resume, pause and destroy callbacks do nothing.
 */
package cast

import android.content.IntentFilter
import android.os.Build
import android.os.SystemClock
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import casttv.CastTvHolder
import com.google.android.gms.cast.tv.internal.CastTvHostService
import com.google.android.gms.cast.tv.internal.g_2
import com.google.android.gms.cast.tv.internal.m_2
import compat.ReceiverCompat
import host.CastHostClient
import operation.ForegroundStateOperation

class CastTvLifecycleObserver : DefaultLifecycleObserver {

  override fun onCreate(owner: LifecycleOwner) {

  }

  override fun onStart(owner: LifecycleOwner) {
    val holder = CastTvHolder.instance
    holder.isForeground = true
    // The start time uses elapsedRealtime, which keeps counting during deep sleep and ignores
    // wall-clock changes.
    holder.startedAt = SystemClock.elapsedRealtime()
    holder.updateState()
    val client = holder.hostClient
    // The host service is told only when a client is attached. The casts require that client to be
    // a CastHostClient whose service is a CastTvHostService; otherwise they throw
    // ClassCastException.
    if (client != null) {
      ((client as CastHostClient).service as CastTvHostService)
        .dispatchClientOperation(ForegroundStateOperation(holder.isForeground))
    }
    // The null check stops a second registration when onStart runs again without an onStop in
    // between. onStop resets the field to null, so the next start registers again.
    if (holder.receiver == null) {
      holder.receiver = m_2(holder, 0)
      val filter = IntentFilter("com.google.android.gms.cast.tv.ACTION_WARG_STARTED")
      val receiver = holder.receiver
      val context = holder.context
      // From API 33 the registration goes through the compat call that takes a flags argument.
      // Older versions use the four-argument overload, where g_2.a sits in the scheduler Handler
      // position.
      if (Build.VERSION.SDK_INT >= 33) {
        // 2 = Context.RECEIVER_EXPORTED
        ReceiverCompat.registerReceiver(context, receiver, filter, g_2.a, 2)
      } else {
        context.registerReceiver(receiver, filter, null, g_2.a)
      }
    }
  }

  override fun onResume(owner: LifecycleOwner) {

  }

  override fun onPause(owner: LifecycleOwner) {

  }

  override fun onStop(owner: LifecycleOwner) {
    val holder = CastTvHolder.instance
    holder.isForeground = false
    val client = holder.hostClient
    if (client != null) {
      ((client as CastHostClient).service as CastTvHostService)
        .dispatchClientOperation(ForegroundStateOperation(false))
    }
    // The field is cleared after unregistering, so a repeated onStop does not unregister twice and
    // the next onStart registers a new receiver.
    val receiver = holder.receiver
    if (receiver != null) {
      holder.context.unregisterReceiver(receiver)
      holder.receiver = null
    }
  }

  override fun onDestroy(owner: LifecycleOwner) {

  }

}
