/*
 * Exposes EkPackageMetadataRealm.isBestChoice as a mutable property reference; get and set cast
 * the receiver and go through the model's own accessors, and INSTANCE is the one shared handle.
 */
package app.realm.properties

import kotlin.jvm.internal.MutablePropertyReference1Impl
import tv.obteza.data.models.localstorage.EkPackageMetadataRealm

class BestChoiceProperty(owner: Class<*>, name: String, signature: String, flags: Int) :
    MutablePropertyReference1Impl(owner, name, signature, flags) {

    override fun get(receiver: Any?): Any? {
        return (receiver as EkPackageMetadataRealm).isBestChoice
    }

    /**
     * Only a Boolean is accepted; null throws on the cast.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as EkPackageMetadataRealm).isBestChoice = value as Boolean
    }

    companion object {
        @JvmField
        val INSTANCE = BestChoiceProperty(EkPackageMetadataRealm::class.java, "isBestChoice", "isBestChoice()Z", 0)
    }
}
