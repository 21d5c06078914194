/*
 * Exposes AbonRealm's name as a reflective mutable property, so get reads it and set writes it on
 * the cast receiver.
 */
package app.realm.properties

import kotlin.jvm.internal.MutablePropertyReference1Impl
import tv.obteza.data.models.localstorage.AbonRealm

object AbonRealmNameProperty :
    MutablePropertyReference1Impl(AbonRealm::class.java, "name", "getName()Ljava/lang/String;", 0) {

    override fun get(receiver: Any?): Any? = (receiver as AbonRealm).name

    /**
     * Null is accepted, but a non-String value throws ClassCastException.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as AbonRealm).name = value as String?
    }

}
