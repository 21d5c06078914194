/*
 * Provides a mutable property reference for GoodsRealm.tariffs, a RealmList, whose setter passes
 * the incoming value through an unchecked generic cast.
 */
package app.realm.properties

import kotlin.jvm.internal.MutablePropertyReference1Impl
import tv.obteza.data.models.localstorage.GoodsRealm

// Unchecked cast; the element type of the list is not visible here.
@Suppress("UNCHECKED_CAST")
private fun <T> castValue(value: Any?): T = value as T

class GoodsRealmTariffsProperty(owner: Class<*>, name: String, signature: String, flags: Int) : MutablePropertyReference1Impl(owner, name, signature, flags) {
    companion object {
        @JvmField
        val instance: GoodsRealmTariffsProperty = GoodsRealmTariffsProperty(GoodsRealm::class.java, "tariffs", "getTariffs()Lio/realm/kotlin/types/RealmList;", 0)
    }

    public override fun get(`receiver`: Any?): Any? = run {
        return@run (`receiver` as GoodsRealm).tariffs
    }

    /**
     * The cast erases the element type, so only a value that is not a RealmList fails, and it
     * fails at the assignment; elements of the wrong type pass here unnoticed.
     */
    public override fun set(`receiver`: Any?, `value`: Any?) {
        (`receiver` as GoodsRealm).tariffs = castValue(value)
    }
}
