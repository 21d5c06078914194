/*
 * Kotlin mutable property reference for EpisodeRealm's Int id. Its get and set cast the receiver
 * and read or write the field directly.
 */
package app.realm.properties

import kotlin.jvm.internal.MutablePropertyReference1Impl
import tv.obteza.data.models.localstorage.EpisodeRealm

@Suppress("ClassName")
class EpisodeRealmIdProperty(
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int) : MutablePropertyReference1Impl(owner, name, signature, flags) {

    companion object {
        @JvmField
        val idProperty = EpisodeRealmIdProperty(
            EpisodeRealm::class.java,
            "id",
            "getId()I",
            0)
    }

    override fun get(`$this`: Any?): Any? = (`$this` as EpisodeRealm).id
    /**
     * Any Number is narrowed with toInt, so a Long 4294967298 is stored as 2.
     */
    override fun set(`$this`: Any?, value: Any?) {
        (`$this` as EpisodeRealm).id = (value as kotlin.Number).toInt()
    }
}
