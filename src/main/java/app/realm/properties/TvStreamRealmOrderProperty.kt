/*
 * Gives reflective read and write access to TvStreamRealm's Int order through a shared singleton.
 */
package app.realm.properties

import kotlin.jvm.internal.MutablePropertyReference1Impl
import tv.obteza.data.models.localstorage.TvStreamRealm

object TvStreamRealmOrderProperty :
    MutablePropertyReference1Impl(TvStreamRealm::class.java, "order", "getOrder()I", 0) {

    override fun get(receiver: Any?): Any? = (receiver as TvStreamRealm).order

    /**
     * Any Number is narrowed by toInt, so Long 4L stores 4. Null throws.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as TvStreamRealm).order = (value as Number).toInt()
    }

}
