package app.realm.properties

import kotlin.jvm.internal.MutablePropertyReference1Impl
import tv.obteza.data.models.localstorage.TvStreamRealm

object TvStreamRealmThumbUrlProperty :
    MutablePropertyReference1Impl(TvStreamRealm::class.java, "thumbUrl", "getThumbUrl()Ljava/lang/String;", 0) {

    override fun get(receiver: Any?): Any? = (receiver as TvStreamRealm).thumbUrl

    /**
     * Non-null cast, as the model's field: null and a non-String value throw.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as TvStreamRealm).thumbUrl = value as String
    }

}
