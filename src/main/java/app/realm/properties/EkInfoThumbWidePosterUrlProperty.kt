/*
 * Reflective property reference for EkInfoRealm's thumbWidePosterUrl String, read and written
 * through the typed model.
 */
package app.realm.properties

import kotlin.jvm.internal.MutablePropertyReference1Impl
import tv.obteza.data.models.localstorage.EkInfoRealm

public object EkInfoThumbWidePosterUrlProperty :
    MutablePropertyReference1Impl(EkInfoRealm::class.java, "thumbWidePosterUrl",
        "getThumbWidePosterUrl()Ljava/lang/String;", 0) {

    override fun get(receiver: Any?): Any? = (receiver as EkInfoRealm).thumbWidePosterUrl

    /**
     * Null and any non-String value throw, since the cast is to non-null String.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as EkInfoRealm).thumbWidePosterUrl = value as String
    }
}
