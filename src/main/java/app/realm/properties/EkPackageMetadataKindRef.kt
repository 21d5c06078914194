/*
 * Exposes EkPackageMetadataRealm.kind as a mutable property reference: get yields the String
 * field, and set replaces it after a cast that throws on null or any non-String value.
 */
package app.realm.properties

import kotlin.jvm.internal.MutablePropertyReference1Impl
import tv.obteza.data.models.localstorage.EkPackageMetadataRealm

public object EkPackageMetadataKindRef : MutablePropertyReference1Impl(EkPackageMetadataRealm::class.java, "kind",
    "getKind()Ljava/lang/String;", 0) {
    override fun get(obj: Any?): Any? {
        return (obj as EkPackageMetadataRealm).kind
    }

    override fun set(obj: Any?, `value`: Any?) {
        (obj as EkPackageMetadataRealm).kind = `value` as String
    }
}
