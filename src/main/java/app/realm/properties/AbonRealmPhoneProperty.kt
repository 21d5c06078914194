/*
 * Exposes AbonRealm's phone as a reflective mutable property, so get reads it and set writes it on
 * the cast receiver.
 */
package app.realm.properties

import kotlin.jvm.internal.MutablePropertyReference1Impl
import tv.obteza.data.models.localstorage.AbonRealm

object AbonRealmPhoneProperty :
    MutablePropertyReference1Impl(AbonRealm::class.java, "phone", "getPhone()Ljava/lang/String;", 0) {

    override fun get(receiver: Any?): Any? = (receiver as AbonRealm).phone

    /**
     * Null passes the nullable cast, but any non-String value throws ClassCastException.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as AbonRealm).phone = value as String?
    }

}
