/*
 * Mutable property reference to EkMetadataRealm.ekTitle through the model's own property. Set
 * throws on null or non-String values because of the non-null String cast.
 */
package app.realm.properties

import kotlin.jvm.internal.MutablePropertyReference1Impl
import tv.obteza.data.models.localstorage.EkMetadataRealm

object EkMetadataEkTitleProperty :
    MutablePropertyReference1Impl(EkMetadataRealm::class.java, "ekTitle", "getEkTitle()Ljava/lang/String;", 0) {
    override fun get(receiver: Any?) = (receiver as EkMetadataRealm).ekTitle

    override fun set(receiver: Any?, value: Any?) {
        (receiver as EkMetadataRealm).ekTitle = value as String
    }
}
