package callbacks

import com.google.android.exoplayer2.offline.DownloadHelper
import java.io.IOException
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.CancellableContinuation

/**
 * Resumes the waiting coroutine when the download helper is prepared, or with its error.
 */
class PrepareCallback(private val continuation: CancellableContinuation<Unit>) : DownloadHelper.Callback {
    override fun onPrepared(helper: DownloadHelper) {
        continuation.resume(Unit)
    }

    override fun onPrepareError(helper: DownloadHelper, e: IOException) {
        continuation.resumeWithException(e)
    }
}
