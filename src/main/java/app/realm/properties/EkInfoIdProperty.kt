package app.realm.properties

import kotlin.jvm.internal.MutablePropertyReference1Impl
import tv.obteza.data.models.localstorage.EkInfoRealm

class EkInfoIdProperty(owner: Class<*>, name: String, signature: String, flags: Int) :
    MutablePropertyReference1Impl(owner, name, signature, flags) {
    override fun get(receiver: Any?): Any? = (receiver as EkInfoRealm).id

    /**
     * A null or non-Int value, including a Long, throws.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as EkInfoRealm).id = value as Int
    }

    companion object {
        @JvmField
        val INSTANCE = EkInfoIdProperty(EkInfoRealm::class.java, "id", "getId()I", 0)
    }
}
