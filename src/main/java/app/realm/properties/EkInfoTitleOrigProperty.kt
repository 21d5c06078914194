package app.realm.properties

import kotlin.jvm.internal.MutablePropertyReference1Impl
import tv.obteza.data.models.localstorage.EkInfoRealm

/**
 * Accessor for EkInfoRealm.titleOrig; set throws on null and on other non-String values, as the
 * model's field is a non-null String.
 */
object EkInfoTitleOrigProperty :
    MutablePropertyReference1Impl(EkInfoRealm::class.java, "titleOrig", "getTitleOrig()Ljava/lang/String;", 0) {
    override fun get(receiver: Any?) = (receiver as EkInfoRealm).titleOrig

    override fun set(receiver: Any?, value: Any?) {
        (receiver as EkInfoRealm).titleOrig = value as String
    }
}
