package app.content

import java.util.UUID
import preferences.PreferenceReader
import preferences.PreferenceWriter

internal suspend fun ContentFacade.downloadKey(): ByteArray {
    var key = PreferenceReader(context, "", "DOWNLOAD_KEY").read() as String
    // Create a 16-character key from a random UUID when none is stored yet
    if (key.isBlank()) {
        val uuid = UUID.randomUUID().toString()
        // A UUID's 36 characters lose four hyphens, leaving 32; the first 16 are kept.
        key = Regex("\\W").replace(uuid, "").substring(0, 16)
    }
    PreferenceWriter(context, key, "DOWNLOAD_KEY").write()
    return key.toByteArray(Charsets.UTF_8)
}
