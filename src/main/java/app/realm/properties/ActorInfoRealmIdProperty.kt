/*
 * Kotlin mutable property reference for ActorInfoRealm's Int id. Its get and set cast the receiver
 * to ActorInfoRealm and read or write the field directly.
 */
package app.realm.properties

import kotlin.jvm.internal.MutablePropertyReference1Impl
import tv.obteza.data.models.localstorage.ActorInfoRealm

@Suppress("ClassName")
class ActorInfoRealmIdProperty(
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int) : MutablePropertyReference1Impl(owner, name, signature, flags) {

    companion object {
        @JvmField
        val idProperty = ActorInfoRealmIdProperty(
            ActorInfoRealm::class.java,
            "id",
            "getId()I",
            0)
    }

    override fun get(`$this`: Any?): Any? = (`$this` as ActorInfoRealm).id
    /**
     * Any Number passes the cast and is narrowed with toInt, so a Long of 4294967297 is stored as
     * 1.
     */
    override fun set(`$this`: Any?, value: Any?) {
        (`$this` as ActorInfoRealm).id = (value as kotlin.Number).toInt()
    }
}
