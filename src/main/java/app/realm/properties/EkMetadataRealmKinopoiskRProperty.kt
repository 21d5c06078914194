/*
 * Gives reflective access to EkMetadataRealm's kinopoiskR Float, which the F in the getter
 * descriptor marks.
 */
package app.realm.properties

import kotlin.jvm.internal.MutablePropertyReference1Impl
import tv.obteza.data.models.localstorage.EkMetadataRealm

object EkMetadataRealmKinopoiskRProperty :
    MutablePropertyReference1Impl(EkMetadataRealm::class.java, "kinopoiskR", "getKinopoiskR()F", 0) {

    override fun get(receiver: Any?): Any? = (receiver as EkMetadataRealm).kinopoiskR

    /**
     * Any Number is accepted, so Double 7.25 becomes 7.25f and Int 8 becomes 8.0f. Null throws.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as EkMetadataRealm).kinopoiskR = (value as Number).toFloat()
    }

}
