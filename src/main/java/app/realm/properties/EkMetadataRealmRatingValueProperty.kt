package app.realm.properties

import kotlin.jvm.internal.MutablePropertyReference1Impl
import tv.obteza.data.models.localstorage.EkMetadataRealm

object EkMetadataRealmRatingValueProperty :
    MutablePropertyReference1Impl(EkMetadataRealm::class.java, "ratingValue", "getRatingValue()I", 0) {

    override fun get(receiver: Any?): Any? = (receiver as EkMetadataRealm).ratingValue

    /**
     * The value goes through toInt, so Long 5L gives 5 and Double 4.7 truncates to 4. Null throws.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as EkMetadataRealm).ratingValue = (value as Number).toInt()
    }

}
