/*
 * Property reference for EkPackageMetadataRealm.offer; get and set both cast the receiver first,
 * so any other object throws before the String field is touched.
 */
package app.realm.properties

import kotlin.jvm.internal.MutablePropertyReference1Impl
import tv.obteza.data.models.localstorage.EkPackageMetadataRealm

public object EkPackageMetadataOfferRef : MutablePropertyReference1Impl(EkPackageMetadataRealm::class.java, "offer",
    "getOffer()Ljava/lang/String;", 0) {
    override fun get(obj: Any?): Any? {
        return (obj as EkPackageMetadataRealm).offer
    }

    override fun set(obj: Any?, `value`: Any?) {
        (obj as EkPackageMetadataRealm).offer = `value` as String
    }
}
