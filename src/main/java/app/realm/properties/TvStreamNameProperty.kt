package app.realm.properties

import kotlin.jvm.internal.MutablePropertyReference1Impl
import tv.obteza.data.models.localstorage.TvStreamRealm

public object TvStreamNameProperty :
    MutablePropertyReference1Impl(TvStreamRealm::class.java, "name", "getName()Ljava/lang/String;", 0) {

    override fun get(receiver: Any?): Any? = (receiver as TvStreamRealm).name

    /**
     * The model's name is a non-null String, so null throws here.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as TvStreamRealm).name = value as String
    }
}
