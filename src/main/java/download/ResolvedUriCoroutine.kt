package download

import android.net.Uri
import com.google.android.exoplayer2.source.hls.playlist.HlsMultivariantPlaylist
import com.google.android.exoplayer2.source.hls.playlist.HlsPlaylistParser
import com.google.android.exoplayer2.util.Util
import java.io.ByteArrayInputStream
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ResolvedUriCoroutine(private val uri: Uri, private val resolver: MediaHostResolver) : suspend (CoroutineScope) -> String {
    override suspend fun invoke(coroutineScope: CoroutineScope): String =
        if (Util.inferContentType(uri) != 2) {
            "${uri.scheme}://${uri.host}"
        } else {
            // For HLS, take the host of the first variant of the playlist when it has one
            val str = uri.toString()
            val playlistBytes = withContext(Dispatchers.IO, PlaylistTextCoroutine(str)).toByteArray(Charsets.UTF_8)
            // A media playlist, or a multivariant one with no variants, falls back to the original
            // uri.
            val variantUrl = (HlsPlaylistParser().parse(uri, ByteArrayInputStream(playlistBytes)) as? HlsMultivariantPlaylist)?.variants?.firstOrNull()?.url ?: uri
            // A variant url lacking a scheme or host never becomes the origin, so the playlist
            // uri's own origin is used.
            val resolved = if (variantUrl.scheme.isNullOrBlank() || variantUrl.host.isNullOrBlank()) uri else variantUrl
            "${resolved.scheme}://${resolved.host}"
        }
}
