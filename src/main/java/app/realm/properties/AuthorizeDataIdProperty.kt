/*
 * Property reference for the integer id of an AuthorizeDataRealm, reached through the shared ID
 * instance.
 */
package app.realm.properties

import kotlin.jvm.internal.MutablePropertyReference1Impl
import tv.obteza.data.models.localstorage.AuthorizeDataRealm

public class AuthorizeDataIdProperty(
    classifier: Class<*>?,
    name: String?,
    signature: String?,
    rawEnumNumber: Int
) : MutablePropertyReference1Impl(classifier, name, signature, rawEnumNumber) {
    override fun get(receiver: Any?): Any? = (receiver as AuthorizeDataRealm).id
    override fun set(receiver: Any?, value: Any?) {
        (receiver as AuthorizeDataRealm).id = (value as Number).toInt()
    }
    companion object {
        @JvmField public val ID = AuthorizeDataIdProperty(AuthorizeDataRealm::class.java, "id", "getId()I", 0)
    }
}
