/*
 * Exposes EkInfoRealm.rating as a mutable property reference; get and set cast the receiver and
 * use the model's accessors, with INSTANCE as the shared handle.
 */
package app.realm.properties

import kotlin.jvm.internal.MutablePropertyReference1Impl
import tv.obteza.data.models.localstorage.EkInfoRealm

class RatingProperty(owner: Class<*>, name: String, signature: String, flags: Int) :
    MutablePropertyReference1Impl(owner, name, signature, flags) {

    override fun get(receiver: Any?): Any? {
        return (receiver as EkInfoRealm).rating
    }

    /**
     * Any Number is narrowed with toInt, so 4.5 becomes 4.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as EkInfoRealm).rating = (value as Number).toInt()
    }

    companion object {
        @JvmField
        val INSTANCE = RatingProperty(EkInfoRealm::class.java, "rating", "getRating()I", 0)
    }
}
