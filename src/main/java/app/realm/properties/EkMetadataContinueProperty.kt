/*
 * Exposes RecBlockContainerRealm.ekMetadataContinue, a nullable link to an
 * EkMetadataContinueRealm, as a mutable property reference; get and set cast the receiver and
 * delegate to the model's accessors, and INSTANCE is the shared handle.
 */
package app.realm.properties

import kotlin.jvm.internal.MutablePropertyReference1Impl
import tv.obteza.data.models.localstorage.EkMetadataContinueRealm
import tv.obteza.data.models.localstorage.RecBlockContainerRealm

class EkMetadataContinueProperty(owner: Class<*>, name: String, signature: String, flags: Int) :
    MutablePropertyReference1Impl(owner, name, signature, flags) {

    override fun get(receiver: Any?): Any? {
        return (receiver as RecBlockContainerRealm).ekMetadataContinue
    }

    /**
     * Null passes the nullable cast and is assigned as is; a value of any other type throws.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as RecBlockContainerRealm).ekMetadataContinue = value as EkMetadataContinueRealm?
    }

    companion object {
        @JvmField
        val INSTANCE = EkMetadataContinueProperty(
            RecBlockContainerRealm::class.java, "ekMetadataContinue",
            "getEkMetadataContinue()Ltv/obteza/data/models/localstorage/EkMetadataContinueRealm;", 0
        )
    }
}
