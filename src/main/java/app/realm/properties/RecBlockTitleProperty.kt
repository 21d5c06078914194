/*
 * Exposes RecBlockMetadataRealm.title as a mutable property reference whose get and set cast the
 * receiver and delegate to the model's accessors; INSTANCE is the shared handle.
 */
package app.realm.properties

import kotlin.jvm.internal.MutablePropertyReference1Impl
import tv.obteza.data.models.localstorage.RecBlockMetadataRealm

class RecBlockTitleProperty(owner: Class<*>, name: String, signature: String, flags: Int) :
    MutablePropertyReference1Impl(owner, name, signature, flags) {

    override fun get(receiver: Any?): Any? {
        return (receiver as RecBlockMetadataRealm).title
    }

    /**
     * Null throws on the non-null String cast before the setter is reached.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as RecBlockMetadataRealm).title = value as String
    }

    companion object {
        @JvmField
        val INSTANCE = RecBlockTitleProperty(
            RecBlockMetadataRealm::class.java, "title", "getTitle()Ljava/lang/String;", 0
        )
    }
}
