/*
 * Gives reflective read and write access to EkScreenRealm's Int id through a shared singleton.
 */
package app.realm.properties

import kotlin.jvm.internal.MutablePropertyReference1Impl
import tv.obteza.data.models.localstorage.EkScreenRealm

object EkScreenRealmIdProperty :
    MutablePropertyReference1Impl(EkScreenRealm::class.java, "id", "getId()I", 0) {

    override fun get(receiver: Any?): Any? = (receiver as EkScreenRealm).id

    /**
     * Any Number is narrowed by toInt, so 7.9 stores 7. Null throws.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as EkScreenRealm).id = (value as Number).toInt()
    }

}
