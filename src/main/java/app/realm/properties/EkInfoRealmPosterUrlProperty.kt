/*
 * Reads and writes EkInfoRealm's posterUrl by reflection through one shared singleton reference.
 */
package app.realm.properties

import kotlin.jvm.internal.MutablePropertyReference1Impl
import tv.obteza.data.models.localstorage.EkInfoRealm

object EkInfoRealmPosterUrlProperty :
    MutablePropertyReference1Impl(EkInfoRealm::class.java, "posterUrl", "getPosterUrl()Ljava/lang/String;", 0) {

    override fun get(receiver: Any?): Any? = (receiver as EkInfoRealm).posterUrl

    /**
     * Non-null cast, as the model's field: null and a non-String value throw.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as EkInfoRealm).posterUrl = value as String
    }

}
