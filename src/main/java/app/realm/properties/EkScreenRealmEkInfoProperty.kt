/*
 * Reads and writes the EkInfoRealm object that an EkScreenRealm refers to, and get returns it
 * untyped as Any?.
 */
package app.realm.properties

import kotlin.jvm.internal.MutablePropertyReference1Impl
import tv.obteza.data.models.localstorage.EkInfoRealm
import tv.obteza.data.models.localstorage.EkScreenRealm

object EkScreenRealmEkInfoProperty :
    MutablePropertyReference1Impl(
        EkScreenRealm::class.java,
        "ekInfo",
        "getEkInfo()Ltv/obteza/data/models/localstorage/EkInfoRealm;",
        0
    ) {

    override fun get(receiver: Any?): Any? = (receiver as EkScreenRealm).ekInfo

    /**
     * Null sets the reference to null, and a value of any other class throws ClassCastException.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as EkScreenRealm).ekInfo = value as EkInfoRealm?
    }

}
