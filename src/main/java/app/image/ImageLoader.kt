package app.image

import android.widget.ImageView
import coil.Coil
import coil.dispose
import coil.request.Disposable
import coil.request.ImageRequest
import coil.target.ImageViewTarget
import io.sentry.android.core.SentryLogcatAdapter

class ImageLoader {
    private val requests = mutableListOf<Disposable>()

    fun loadImage(view: ImageView, url: String?) {
        try {
            // Drop whatever request is still bound to this view
            view.dispose()

            // Build a request that targets the view and enqueue it
            val loader = Coil.imageLoader(view.context)
            val builder = ImageRequest.Builder(view.context)
                .data(url)
                .target(ImageViewTarget(view))

            requests.removeAll { it.isDisposed }
            requests += loader.enqueue(builder.build())

        } catch (e: Throwable) {
            // Any failure is logged and swallowed, so callers never receive an exception from
            // loading an image.
            SentryLogcatAdapter.e(TAG, "loadImage: error", e)
        }
    }

    /** Cancels the requests this loader started. */
    fun dispose() {
        requests.forEach { it.dispose() }
        requests.clear()
    }

    companion object {
        val TAG: String? = "ListUtils"
    }
}
