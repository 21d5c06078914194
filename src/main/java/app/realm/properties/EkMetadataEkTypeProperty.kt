/*
 * Property reference for the ekType string of an EkMetadataContinueRealm, used through the shared
 * EK_TYPE instance.
 */
package app.realm.properties

import kotlin.jvm.internal.MutablePropertyReference1Impl
import tv.obteza.data.models.localstorage.EkMetadataContinueRealm

public class EkMetadataEkTypeProperty(
    classifier: Class<*>?,
    name: String?,
    signature: String?,
    rawEnumNumber: Int
) : MutablePropertyReference1Impl(classifier, name, signature, rawEnumNumber) {
    override fun get(receiver: Any?): Any? = (receiver as EkMetadataContinueRealm).ekType
    override fun set(receiver: Any?, value: Any?) {
        (receiver as EkMetadataContinueRealm).ekType = value as String
    }
    companion object {
        @JvmField public val EK_TYPE = EkMetadataEkTypeProperty(EkMetadataContinueRealm::class.java, "ekType", "getEkType()Ljava/lang/String;", 0)
    }
}
