/*
 * Reflective read and write access to EkInfoRealm's contentTags, held as one String according to
 * its getter descriptor.
 */
package app.realm.properties

import kotlin.jvm.internal.MutablePropertyReference1Impl
import tv.obteza.data.models.localstorage.EkInfoRealm

public object EkInfoContentTagsProperty :
    MutablePropertyReference1Impl(EkInfoRealm::class.java, "contentTags", "getContentTags()Ljava/lang/String;", 0) {

    override fun get(receiver: Any?): Any? = (receiver as EkInfoRealm).contentTags

    /**
     * The cast is to non-null String, so null throws.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as EkInfoRealm).contentTags = value as String
    }
}
