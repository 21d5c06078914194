/*
 * Exposes EkMetadataContinueRealm.year, a String per its descriptor rather than a number, as a
 * mutable property reference.
 */
package app.realm.properties

import kotlin.jvm.internal.MutablePropertyReference1Impl
import tv.obteza.data.models.localstorage.EkMetadataContinueRealm

object EkMetadataContinueYearRef : MutablePropertyReference1Impl(
    EkMetadataContinueRealm::class.java,
    "year",
    "getYear()Ljava/lang/String;",
    0,
) {
    override fun get(receiver: Any?): Any? = (receiver as EkMetadataContinueRealm).year
    /**
     * The value must be a String; a numeric year fails the cast.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as EkMetadataContinueRealm).year = value as String
    }
}
