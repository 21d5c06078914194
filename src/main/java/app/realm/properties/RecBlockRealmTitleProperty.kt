/*
 * Provides a shared mutable property reference for RecBlockRealm.title that reads and writes the
 * String field on the model object.
 */
package app.realm.properties

import kotlin.jvm.internal.MutablePropertyReference1Impl
import tv.obteza.data.models.localstorage.RecBlockRealm

class RecBlockRealmTitleProperty(owner: Class<*>, name: String, signature: String, flags: Int) : MutablePropertyReference1Impl(owner, name, signature, flags) {
    companion object {
        @JvmField
        val instance: RecBlockRealmTitleProperty = RecBlockRealmTitleProperty(RecBlockRealm::class.java, "title", "getTitle()Ljava/lang/String;", 0)
    }

    public override fun get(`receiver`: Any?): Any? = run {
        return@run (`receiver` as RecBlockRealm).title
    }

    /**
     * Null and non-String values throw at the cast, so title is only ever set to a String here.
     */
    public override fun set(`receiver`: Any?, `value`: Any?) {
        (`receiver` as RecBlockRealm).title = value as String
    }
}
