/*
 * Exposes EpisodeRealm.titleOrig as a mutable property reference whose get and set cast the
 * untyped receiver before touching the field.
 */
package app.realm.properties

import kotlin.jvm.internal.MutablePropertyReference1Impl
import tv.obteza.data.models.localstorage.EpisodeRealm

object EpisodeTitleOrigRef : MutablePropertyReference1Impl(
    EpisodeRealm::class.java,
    "titleOrig",
    "getTitleOrig()Ljava/lang/String;",
    0,
) {
    override fun get(receiver: Any?): Any? = (receiver as EpisodeRealm).titleOrig
    /**
     * Only a non-null String passes; null fails the cast.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as EpisodeRealm).titleOrig = value as String
    }
}
