/*
 * Connects Android view translation (API 31+) to the semantic nodes of a ParcelCreator's view.
 * buildTranslationRequests looks up the node for each requested virtual id, joins its text lines
 * with newlines, and hands one text request per node to the callback. applyResponsesOnUiThread
 * later takes the translated responses and, on the main thread, passes each text to the
 * replaceText action of the node keyed by that response. Both directions use the node id as the
 * virtual id, so responses find their nodes by the same key.
 */
package app.translation

import android.os.Build
import android.os.Looper
import android.util.LongSparseArray
import android.view.translation.TranslationRequestValue
import android.view.translation.ViewTranslationRequest
import android.view.translation.ViewTranslationResponse
import androidx.annotation.RequiresApi
import app.compat.ViewTranslationCompat
import app.mapping2.ActionKeys
import app.mapping2.TranslationAction
import app.mapping2.TranslationKeys
import app.text.AnnotatedText
import app.util.TextRangeMath
import java.util.function.Consumer

object ViewTranslationHelper {

    @RequiresApi(31)
    fun buildTranslationRequests(
        item: ParcelCreator,
        virtualIds: LongArray,
        supportedFormats: IntArray,
        requestsCallback: Consumer<ViewTranslationRequest>,
    ) {
        for (virtualId in virtualIds) {
            // Ids with no node or no state are skipped, so the callback can receive fewer requests
            // than there are ids.
            item.nodes().get(virtualId.toInt())?.state?.let {
                ViewTranslationCompat.prepare()
                val origin = item.view.autofillId
                val request = ViewTranslationCompat.newRequestBuilder(origin, it.id.toLong())

                (it.semantics.props[TranslationKeys.text] as List<*>?)?.let { lines ->
                    TextRangeMath.join("\n", lines)?.let { text ->
                        ViewTranslationCompat.setTextValue(request, TranslationRequestValue.forText(AnnotatedText(text, null, null, null)))
                        requestsCallback.accept(request.build())
                    }
                }
            }
        }
    }

    fun applyResponsesOnUiThread(parcel: ParcelCreator, array: LongSparseArray<ViewTranslationResponse>) {
        // Below API 31 the responses are dropped, because applyTranslationResponses requires API
        // 31.
        if (Build.VERSION.SDK_INT < 31)
            return

        // When already on the main thread the responses are applied at once; otherwise the work is
        // posted to the view so that node actions run on the UI thread.
        when (Looper.getMainLooper().thread) {
            Thread.currentThread() ->
                applyTranslationResponses(parcel, array)

            else ->
                parcel.view.post { applyTranslationResponses(parcel, array) }
        }
    }

    @RequiresApi(31)
    private fun applyTranslationResponses(item: ParcelCreator, array: LongSparseArray<ViewTranslationResponse>) {

        for (index in 0 until array.size()) {
            val key = array.keyAt(index)
            // Responses without a text value are skipped, and so are keys whose node has no
            // replaceText action.
            array.get(key)?.let { ViewTranslationCompat.textValue(it) }?.text?.let { text ->
                val action = item.nodes().get(key.toInt())?.state?.let {
                    it.semantics.props[ActionKeys.replaceText] as TranslationAction<*>?
                }
                // the action replaces the node's text with the translated text
                @Suppress("UNCHECKED_CAST")
                (action?.action as ((AnnotatedText) -> Boolean)?)?.invoke(AnnotatedText(text.toString(), null, null, null))
            }
        }
    }
}
