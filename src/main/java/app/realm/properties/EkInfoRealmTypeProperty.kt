/*
 * Reads and writes EkInfoRealm's type string by reflection through one shared singleton reference.
 */
package app.realm.properties

import kotlin.jvm.internal.MutablePropertyReference1Impl
import tv.obteza.data.models.localstorage.EkInfoRealm

object EkInfoRealmTypeProperty :
    MutablePropertyReference1Impl(EkInfoRealm::class.java, "type", "getType()Ljava/lang/String;", 0) {

    override fun get(receiver: Any?): Any? = (receiver as EkInfoRealm).type

    /**
     * Non-null cast: null and a non-String value throw.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as EkInfoRealm).type = value as String
    }

}
