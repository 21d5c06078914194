/*
 * Property reference for EkPackageMetadataRealm.isAllContent, backed by its isAllContent()Z
 * getter; get returns the flag with a non-null Any type, and set accepts only a Boolean value.
 */
package app.realm.properties

import kotlin.jvm.internal.MutablePropertyReference1Impl
import tv.obteza.data.models.localstorage.EkPackageMetadataRealm

public object EkPackageMetadataAllContentRef : MutablePropertyReference1Impl(
    EkPackageMetadataRealm::class.java,
    "isAllContent", "isAllContent()Z", 0) {
    override fun get(obj: Any?): Any {
        return (obj as EkPackageMetadataRealm).isAllContent
    }

    override fun set(obj: Any?, `value`: Any?) {
        (obj as EkPackageMetadataRealm).isAllContent = `value` as Boolean
    }
}
