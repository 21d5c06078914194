/*
 * Property reference for the nullable seasonNumber of an EkMetadataContinueRealm, exposed through
 * the shared SEASON_NUMBER instance.
 */
package app.realm.properties

import kotlin.jvm.internal.MutablePropertyReference1Impl
import tv.obteza.data.models.localstorage.EkMetadataContinueRealm

public class EkMetadataSeasonNumberProperty(
    classifier: Class<*>?,
    name: String?,
    signature: String?,
    rawEnumNumber: Int
) : MutablePropertyReference1Impl(classifier, name, signature, rawEnumNumber) {
    override fun get(receiver: Any?): Any? = (receiver as EkMetadataContinueRealm).seasonNumber
    override fun set(receiver: Any?, value: Any?) {
        (receiver as EkMetadataContinueRealm).seasonNumber = value as Int?
    }
    companion object {
        @JvmField public val SEASON_NUMBER = EkMetadataSeasonNumberProperty(EkMetadataContinueRealm::class.java, "seasonNumber", "getSeasonNumber()Ljava/lang/Integer;", 0)
    }
}
