/*
 * Mutable property reference for EkPackageMetadataRealm.shortOffer, whose descriptor names a
 * String getter; get returns the field, and set stores the value after a cast to non-null String.
 */
package app.realm.properties

import kotlin.jvm.internal.MutablePropertyReference1Impl
import tv.obteza.data.models.localstorage.EkPackageMetadataRealm

public object EkPackageMetadataShortOfferRef : MutablePropertyReference1Impl(EkPackageMetadataRealm::class.java, "shortOffer",
    "getShortOffer()Ljava/lang/String;", 0) {
    override fun get(obj: Any?): Any? {
        return (obj as EkPackageMetadataRealm).shortOffer
    }

    override fun set(obj: Any?, `value`: Any?) {
        (obj as EkPackageMetadataRealm).shortOffer = `value` as String
    }
}
