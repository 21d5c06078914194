/*
 * Gives reflective read and write access to RecBlockRealm's Int id through a shared singleton.
 */
package app.realm.properties

import kotlin.jvm.internal.MutablePropertyReference1Impl
import tv.obteza.data.models.localstorage.RecBlockRealm

object RecBlockRealmIdProperty2 :
    MutablePropertyReference1Impl(RecBlockRealm::class.java, "id", "getId()I", 0) {

    override fun get(receiver: Any?): Any? = (receiver as RecBlockRealm).id

    /**
     * Any Number is narrowed by toInt, so 3.6 stores 3. Null throws.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as RecBlockRealm).id = (value as Number).toInt()
    }

}
