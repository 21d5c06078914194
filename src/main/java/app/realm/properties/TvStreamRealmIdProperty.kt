/*
 * Gives reflective read and write access to TvStreamRealm's Int id through a shared singleton.
 */
package app.realm.properties

import kotlin.jvm.internal.MutablePropertyReference1Impl
import tv.obteza.data.models.localstorage.TvStreamRealm

object TvStreamRealmIdProperty :
    MutablePropertyReference1Impl(TvStreamRealm::class.java, "id", "getId()I", 0) {

    override fun get(receiver: Any?): Any? = (receiver as TvStreamRealm).id

    /**
     * Any Number is narrowed by toInt, so 9.9 stores 9. Null throws.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as TvStreamRealm).id = (value as Number).toInt()
    }

}
