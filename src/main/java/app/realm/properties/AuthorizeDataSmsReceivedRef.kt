/*
 * Exposes AuthorizeDataRealm.smsReceived, a long per the J descriptor, as a mutable property
 * reference with untyped get and set.
 */
package app.realm.properties

import kotlin.jvm.internal.MutablePropertyReference1Impl
import tv.obteza.data.models.localstorage.AuthorizeDataRealm

object AuthorizeDataSmsReceivedRef : MutablePropertyReference1Impl(
    AuthorizeDataRealm::class.java,
    "smsReceived",
    "getSmsReceived()J",
    0,
) {
    override fun get(receiver: Any?): Any? = (receiver as AuthorizeDataRealm).smsReceived
    /**
     * toLong widens any Number, so an Int 7 is stored as 7L.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as AuthorizeDataRealm).smsReceived = (value as Number).toLong()
    }
}
