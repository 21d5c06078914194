/*
 * Mutable property reference to DownloadedReleaseRealm.drmExtra that reads and writes the model's
 * property directly. Set casts to a nullable DrmExtraRealm, so null is accepted but any other type
 * throws.
 */
package app.realm.properties

import kotlin.jvm.internal.MutablePropertyReference1Impl
import tv.obteza.data.models.localstorage.DownloadedReleaseRealm
import tv.obteza.data.models.localstorage.DrmExtraRealm

object DownloadedReleaseDrmExtraProperty :
    MutablePropertyReference1Impl(DownloadedReleaseRealm::class.java, "drmExtra", "getDrmExtra()Ltv/obteza/data/models/localstorage/DrmExtraRealm;", 0) {
    override fun get(receiver: Any?) = (receiver as DownloadedReleaseRealm).drmExtra

    override fun set(receiver: Any?, value: Any?) {
        (receiver as DownloadedReleaseRealm).drmExtra = value as DrmExtraRealm?
    }
}
