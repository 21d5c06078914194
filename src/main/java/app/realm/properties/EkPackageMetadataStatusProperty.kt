/*
 * Mutable property reference to EkPackageMetadataRealm.status through the model's own property.
 * Set casts to a non-null String, so passing null or a non-String value throws.
 */
package app.realm.properties

import kotlin.jvm.internal.MutablePropertyReference1Impl
import tv.obteza.data.models.localstorage.EkPackageMetadataRealm

object EkPackageMetadataStatusProperty :
    MutablePropertyReference1Impl(EkPackageMetadataRealm::class.java, "status", "getStatus()Ljava/lang/String;", 0) {
    override fun get(receiver: Any?) = (receiver as EkPackageMetadataRealm).status

    override fun set(receiver: Any?, value: Any?) {
        (receiver as EkPackageMetadataRealm).status = value as String
    }
}
