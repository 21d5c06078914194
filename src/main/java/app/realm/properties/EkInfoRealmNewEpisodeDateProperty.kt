/*
 * Exposes EkInfoRealm.newEpisodeDate, a nullable Long, through a shared mutable property reference
 * that reads and writes the model field.
 */
package app.realm.properties

import kotlin.jvm.internal.MutablePropertyReference1Impl
import tv.obteza.data.models.localstorage.EkInfoRealm

class EkInfoRealmNewEpisodeDateProperty(owner: Class<*>, name: String, signature: String, flags: Int) : MutablePropertyReference1Impl(owner, name, signature, flags) {
    companion object {
        @JvmField
        val instance: EkInfoRealmNewEpisodeDateProperty = EkInfoRealmNewEpisodeDateProperty(EkInfoRealm::class.java, "newEpisodeDate", "getNewEpisodeDate()Ljava/lang/Long;", 0)
    }

    public override fun get(`receiver`: Any?): Any? = run {
        return@run (`receiver` as EkInfoRealm).newEpisodeDate
    }

    /**
     * Casting to Long? lets null through and assigns it, but a boxed Int such as 5 throws instead
     * of widening to a Long.
     */
    public override fun set(`receiver`: Any?, `value`: Any?) {
        (`receiver` as EkInfoRealm).newEpisodeDate = value as Long?
    }
}
