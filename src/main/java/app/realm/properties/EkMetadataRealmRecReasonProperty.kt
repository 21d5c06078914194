package app.realm.properties

import kotlin.jvm.internal.MutablePropertyReference1Impl
import tv.obteza.data.models.localstorage.EkMetadataRealm

object EkMetadataRealmRecReasonProperty :
    MutablePropertyReference1Impl(EkMetadataRealm::class.java, "recReason", "getRecReason()Ljava/lang/String;", 0) {

    override fun get(receiver: Any?): Any? = (receiver as EkMetadataRealm).recReason

    /**
     * Nullable cast: null is stored as is; a non-String value throws ClassCastException.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as EkMetadataRealm).recReason = value as String
    }

}
