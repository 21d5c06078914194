package app.realm.properties

import kotlin.jvm.internal.MutablePropertyReference1Impl
import tv.obteza.data.models.localstorage.EkMetadataRealm

object EkMetadataRealmRecReasonProperty :
    MutablePropertyReference1Impl(EkMetadataRealm::class.java, "recReason", "getRecReason()Ljava/lang/String;", 0) {

    override fun get(receiver: Any?): Any? = (receiver as EkMetadataRealm).recReason

    /**
     * Non-null cast, as the model's field: null and a non-String value throw.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as EkMetadataRealm).recReason = value as String
    }

}
