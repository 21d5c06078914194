/*
 * Each parser upper-cases the text with the root locale and takes the enum constant of exactly
 * that name, so "none" gives StreamType.NONE; null text skips the lookup and gets the fallback.
 */
package packageparsers

import app.model.PackageKind
import app.model.PackageType
import app.model.StreamType
import java.util.Locale

/**
 * Parses the server's type texts into the model enums; text matching no constant gives the
 * enum's fallback.
 */
object PackageParsers {

    /**
     * The root locale makes upper-casing the same on every device; a Turkish default locale would
     * turn i into a dotted İ.
     */
    @JvmStatic
    fun parseClassKindOrNone(signatureClassKind: String?): StreamType =
        signatureClassKind?.uppercase(Locale.ROOT)?.let { value ->
            try {
                // valueOf throws on any name with no constant, an empty text included.
                StreamType.valueOf(value)
            } catch (_: Exception) {
                StreamType.NONE
            }
        } ?: StreamType.NONE

    @JvmStatic
    fun parseModalityOrUnknown(signatureModality: String?): PackageType =
        signatureModality?.uppercase(Locale.ROOT)?.let { value ->
            try {
                PackageType.valueOf(value)
            } catch (_: Exception) {
                PackageType.UNKNOWN
            }
        } ?: PackageType.UNKNOWN

    @JvmStatic
    fun parseVisibilityOrNone(signatureVisibility: String?): PackageKind =
        signatureVisibility?.uppercase(Locale.ROOT)?.let { value ->
            try {
                PackageKind.valueOf(value)
            } catch (_: Exception) {
                PackageKind.NONE
            }
        } ?: PackageKind.NONE
}
