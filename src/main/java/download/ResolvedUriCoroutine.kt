package download

import android.net.Uri
import java.io.ByteArrayInputStream
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import u4.C_2

class ResolvedUriCoroutine(private val uri: Uri, private val resolver: MediaHostResolver) : suspend (CoroutineScope) -> String {
    /**
     * Only type 2 reads the playlist; any other uri resolves to its own scheme and host.
     */
    override suspend fun invoke(coroutineScope: CoroutineScope): String =
        if (C_2.I(uri) != 2) {
            "${uri.scheme}://${uri.host}"
        } else {
            // For HLS, take the host of the first variant of the playlist when it has one
            val str = uri.toString()
            val playlistBytes = withContext(Dispatchers.IO, PlaylistTextCoroutine(str)).toByteArray(Charsets.UTF_8)
            val variantUrl = (b4.o_2().c(uri, ByteArrayInputStream(playlistBytes)) as b4.l_2).e[0].a
            // A variant url without a scheme or host, such as a relative path, falls back to the
            // playlist's own uri.
            val resolved = if (variantUrl.scheme.isNullOrBlank() || variantUrl.host.isNullOrBlank()) uri else variantUrl
            "${resolved.scheme}://${resolved.host}"
        }
}
