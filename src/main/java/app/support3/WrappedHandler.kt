/*
 * Adapts one wrapped object to several callback interfaces, and each method casts wrapped to the
 * type its own callback needs, so the object given must match the interface it is called through.
 * The calls open a database in the no-backup directory, accept content committed by an input
 * method, sample the display refresh rate for video frame timing, react to a billing result on the
 * player screen, and copy tags onto an event. They share no state besides wrapped and need no call
 * order.
 */
package app.support3

import android.content.ClipData
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.Display
import billing.BillingResult
import billing.BillingStatus
import io.sentry.G0_2
import io.sentry.H0_2
import io.sentry.android.core.t_2
import java.util.HashMap
import player.PlayerScreen
import player.layer.SeriesButtonsLayer
import purchase.PurchaseListenerImpl
import tv.obteza.tv.presentation.player.playertype.series.common.DefaultTvSeriesPlayerButtonLayer

class WrappedHandler(val wrapped: Any) :
        a8.f_2,
        h2.b_2,
        H0_2,
        f.c_2 {

    override fun a(config: e9.J_2): h2.c_2 {
        val callback = config.e as B3.a_2
        val name = config.d as String?
        val useNoBackupDirectory = true
        // A null or empty name throws before any helper is built; both no-backup flags passed
        // below are true.
        if (name == null || name.isEmpty()) {
            throw IllegalArgumentException(
                "Must set a non-null database name to a configuration that uses the no backup directory.")
        }
        return io.sentry.android.sqlite.c_2.a(
            i2.g_2(wrapped as Context, name, callback, useNoBackupDirectory, useNoBackupDirectory))
    }

    fun onCommitContent(contentInfo: q5.p1_2, flags: Int, opts: Bundle?): Boolean {
        var opts: Bundle? = opts
        if (Build.VERSION.SDK_INT >= 25) {
            // Flag 1 asks for a read permission on the content URI
            if (flags and 1 != 0) {
                try {
                    (contentInfo.a as r1.h_2).e()
                } catch (e: Exception) {
                    t_2.t("InputConnectionCompat",
                        "Can't insert content from IME; requestPermission() failed",
                        e)
                    // If the read permission cannot be requested, the content is rejected and
                    // nothing is inserted.
                    return false
                }
                val inputContentInfo = (contentInfo.a as r1.h_2).h() as Parcelable
                // A null opts gets a new bundle, and a given one is copied, so the caller's bundle
                // is never changed.
                if (opts == null) {
                    opts = Bundle()
                } else {
                    opts = Bundle(opts)
                }
                opts.putParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO",
                    inputContentInfo)
            }
        }

        val content = contentInfo.a as r1.h_2
        val clip = ClipData(content.getDescription(), ClipData.Item(content.d()))
        val builder: m1.c_2
        if (Build.VERSION.SDK_INT >= 31) {
            builder = c2.y_2(clip, 2)
        } else {
            val compatBuilder = m1.d_2()
            builder = compatBuilder
            compatBuilder.b = clip
            compatBuilder.c = 2
        }
        builder.k(content.f())
        builder.g(opts)
        val pair = builder.b()

        // Returns true only when the call yields null for the built payload.
        return null == tv.focus.T_2.i(wrapped as p.u_2, pair)
    }

    fun setDisplay(display: Display?) {
        val videoFrameReleaseHelper = wrapped as v4.r_2
        if (display != null) {
            val refreshRate = display.refreshRate.toDouble()

            // Frame duration in nanoseconds: at 60 Hz, 1e9 / 60 gives 16,666,666, and l becomes 80
            // percent of it, 13,333,332 after integer division.
            val currentSampledRefreshRate = (1000000000.0 / refreshRate).toLong()
            videoFrameReleaseHelper.k = currentSampledRefreshRate
            videoFrameReleaseHelper.l = currentSampledRefreshRate * 80 / 100
        } else {
            u4.b_2.Q("VideoFrameReleaseHelper", "Unable to query display refresh rate")
            // With no display, both fields get the same fixed negative value in place of a
            // measured duration.
            videoFrameReleaseHelper.k = -9223372036854775807L
            videoFrameReleaseHelper.l = -9223372036854775807L
        }
    }

    override fun d(o: Any) {
        val billingResult = o as BillingResult
        val host = wrapped as PlayerScreen

        // The listener hears every result, whatever its status, before the buttons are touched.
        val listener = host.purchaseListener
        if (listener != null) {
            (listener as PurchaseListenerImpl).onBillingResult(billingResult)
        }

        host.playerController().let {
            // Buttons are unlocked only on OK, and only when the layer is a SeriesButtonsLayer;
            // any other case leaves the layer as it is.
            if (billingResult.status == BillingStatus.OK) {
                val controller = it
                val layer = controller.playerView?.buttonsLayer as? SeriesButtonsLayer
                if (layer != null) {
                    (layer as DefaultTvSeriesPlayerButtonLayer).setLocked(false)
                }
            }
        }
    }

    override fun e(event: G0_2) {
        val tags = wrapped as HashMap<String, Any?>
        // Each value is stored as its toString text, so a null value becomes "null"; nothing is
        // written when event.b or its h is null.
        for (key in tags.keys) {
            event.b?.h?.apply {
                put(key, tags[key].toString())
            }
        }
    }
}
