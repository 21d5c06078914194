/*
 * Property reference for the integer id of a FilterGroupRealm, exposed as the shared ID instance.
 */
package app.realm.properties

import kotlin.jvm.internal.MutablePropertyReference1Impl
import tv.obteza.data.models.localstorage.FilterGroupRealm

public class FilterGroupIdProperty(
    classifier: Class<*>?,
    name: String?,
    signature: String?,
    rawEnumNumber: Int
) : MutablePropertyReference1Impl(classifier, name, signature, rawEnumNumber) {
    override fun get(receiver: Any?): Any? = (receiver as FilterGroupRealm).id
    override fun set(receiver: Any?, value: Any?) {
        (receiver as FilterGroupRealm).id = (value as Number).toInt()
    }
    companion object {
        @JvmField public val ID = FilterGroupIdProperty(FilterGroupRealm::class.java, "id", "getId()I", 0)
    }
}
