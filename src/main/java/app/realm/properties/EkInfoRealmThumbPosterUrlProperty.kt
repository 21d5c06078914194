/*
 * Lets callers read and assign EkInfoRealm's thumbPosterUrl by reference, after casting the
 * untyped receiver.
 */
package app.realm.properties

import kotlin.jvm.internal.MutablePropertyReference1Impl
import tv.obteza.data.models.localstorage.EkInfoRealm

object EkInfoRealmThumbPosterUrlProperty :
    MutablePropertyReference1Impl(
        EkInfoRealm::class.java,
        "thumbPosterUrl",
        "getThumbPosterUrl()Ljava/lang/String;",
        0
    ) {

    override fun get(receiver: Any?): Any? = (receiver as EkInfoRealm).thumbPosterUrl

    /**
     * Non-null cast, as the model's field: null and a non-String value throw.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as EkInfoRealm).thumbPosterUrl = value as String
    }

}
