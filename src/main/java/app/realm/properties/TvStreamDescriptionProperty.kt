/*
 * Mutable property reference to TvStreamRealm.description that reads and writes the model's
 * property directly. Set casts to a non-null String, so null or other types throw.
 */
package app.realm.properties

import kotlin.jvm.internal.MutablePropertyReference1Impl
import tv.obteza.data.models.localstorage.TvStreamRealm

object TvStreamDescriptionProperty :
    MutablePropertyReference1Impl(TvStreamRealm::class.java, "description", "getDescription()Ljava/lang/String;", 0) {
    override fun get(receiver: Any?) = (receiver as TvStreamRealm).description

    override fun set(receiver: Any?, value: Any?) {
        (receiver as TvStreamRealm).description = value as String
    }
}
