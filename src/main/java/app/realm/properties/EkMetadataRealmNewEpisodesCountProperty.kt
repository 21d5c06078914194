/*
 * Kotlin mutable property reference for EkMetadataRealm's Int newEpisodesCount. Its get and set
 * cast the receiver and read or write the field directly.
 */
package app.realm.properties

import kotlin.jvm.internal.MutablePropertyReference1Impl
import tv.obteza.data.models.localstorage.EkMetadataRealm

@Suppress("ClassName")
class EkMetadataRealmNewEpisodesCountProperty(
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int) : MutablePropertyReference1Impl(owner, name, signature, flags) {

    companion object {
        @JvmField
        val newEpisodesCountProperty = EkMetadataRealmNewEpisodesCountProperty(
            EkMetadataRealm::class.java,
            "newEpisodesCount",
            "getNewEpisodesCount()I",
            0)
    }

    override fun get(`$this`: Any?): Any? = (`$this` as EkMetadataRealm).newEpisodesCount
    /**
     * Any Number is narrowed with toInt, so a Long 3 stays 3, and a Float 2.9 becomes 2.
     */
    override fun set(`$this`: Any?, value: Any?) {
        (`$this` as EkMetadataRealm).newEpisodesCount = (value as kotlin.Number).toInt()
    }
}
