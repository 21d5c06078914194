/*
 * Reflective read and write access to TvStreamRealm's isHd primitive boolean, matching the
 * descriptor isHd()Z.
 */
package app.realm.properties

import kotlin.jvm.internal.MutablePropertyReference1Impl
import tv.obteza.data.models.localstorage.TvStreamRealm

public object TvStreamHdProperty :
    MutablePropertyReference1Impl(TvStreamRealm::class.java, "isHd", "isHd()Z", 0) {

    override fun get(receiver: Any?): Any? = (receiver as TvStreamRealm).isHd

    /**
     * Null or a non-Boolean value throws.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as TvStreamRealm).isHd = value as Boolean
    }
}
