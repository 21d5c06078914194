package app.realm.properties

import kotlin.jvm.internal.MutablePropertyReference1Impl
import tv.obteza.data.models.localstorage.EkMetadataRealm

public object EkMetadataYearProperty :
    MutablePropertyReference1Impl(EkMetadataRealm::class.java, "year", "getYear()Ljava/lang/String;", 0) {

    override fun get(receiver: Any?): Any? = (receiver as EkMetadataRealm).year

    /**
     * The year is held as a non-null String, so null and an Int value throw.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as EkMetadataRealm).year = value as String
    }
}
