package download

import android.net.Uri
import converter.RawValue
import converter.ValueConverter

class UriResolver : ValueConverter {
    override fun convert(src: RawValue): Any {
        // Any string is parsed without validation, so malformed input still yields a Uri.
        val uri = Uri.parse(src.asString())
        return uri
    }
}
