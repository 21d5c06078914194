package app.realm.properties

import kotlin.jvm.internal.MutablePropertyReference1Impl
import tv.obteza.data.models.localstorage.AuthorizeDataRealm

object AuthorizeDataIdRef : MutablePropertyReference1Impl(
    AuthorizeDataRealm::class.java,
    "id",
    "getId()I",
    0,
) {
    override fun get(receiver: Any?): Any? = (receiver as AuthorizeDataRealm).id
    /**
     * Any Number is narrowed with toInt, so 5L stores 5; null fails the cast.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as AuthorizeDataRealm).id = (value as Number).toInt()
    }
}
