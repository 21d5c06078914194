package app.realm.properties

import kotlin.jvm.internal.MutablePropertyReference1Impl
import tv.obteza.data.models.localstorage.EkInfoRealm

public object EkInfoWidePosterUrlProperty :
    MutablePropertyReference1Impl(EkInfoRealm::class.java, "widePosterUrl", "getWidePosterUrl()Ljava/lang/String;", 0) {

    override fun get(receiver: Any?): Any? = (receiver as EkInfoRealm).widePosterUrl

    /**
     * The cast is to the model's non-null String, so null and any non-String value
     * throw.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as EkInfoRealm).widePosterUrl = value as String
    }
}
