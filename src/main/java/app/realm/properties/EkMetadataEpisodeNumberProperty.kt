/*
 * Property reference for the nullable episodeNumber of an EkMetadataContinueRealm, shared as the
 * EPISODE_NUMBER instance.
 */
package app.realm.properties

import kotlin.jvm.internal.MutablePropertyReference1Impl
import tv.obteza.data.models.localstorage.EkMetadataContinueRealm

public class EkMetadataEpisodeNumberProperty(
    classifier: Class<*>?,
    name: String?,
    signature: String?,
    rawEnumNumber: Int
) : MutablePropertyReference1Impl(classifier, name, signature, rawEnumNumber) {
    override fun get(receiver: Any?): Any? = (receiver as EkMetadataContinueRealm).episodeNumber
    override fun set(receiver: Any?, value: Any?) {
        (receiver as EkMetadataContinueRealm).episodeNumber = value as Int?
    }
    companion object {
        @JvmField public val EPISODE_NUMBER = EkMetadataEpisodeNumberProperty(EkMetadataContinueRealm::class.java, "episodeNumber", "getEpisodeNumber()Ljava/lang/Integer;", 0)
    }
}
