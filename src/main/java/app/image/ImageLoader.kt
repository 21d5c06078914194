package app.image

import android.widget.ImageView
import io.sentry.android.core.SentryLogcatAdapter

object ImageLoader {
    fun loadImage(view: ImageView, url: String) {
        try {
            // Drop whatever request is still bound to this view
            S2.e_2.c(view).a()

            // Build a request that targets the view and enqueue it
            val loader = E2.a_2.a(view.context)
            val builder = O2.h_2(view.context)
            builder.c = url
            builder.d = Q2.a_2(view)
            builder.b()

            loader.b(builder.a())

        } catch (e: Throwable) {
            // Any failure is logged and swallowed, so callers never receive an exception from
            // loading an image.
            SentryLogcatAdapter.e(TAG, "loadImage: error", e)
        }
    }

    val TAG: String? = ListUtils::class.simpleName
}
