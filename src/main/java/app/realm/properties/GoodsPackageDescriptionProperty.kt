package app.realm.properties

import kotlin.jvm.internal.MutablePropertyReference1Impl
import tv.obteza.data.models.localstorage.GoodsRealm

/**
 * Accessor for GoodsRealm.packageDescription; set throws on null and on other non-String values, as
 * the model's field is a non-null String.
 */
object GoodsPackageDescriptionProperty :
    MutablePropertyReference1Impl(GoodsRealm::class.java, "packageDescription", "getPackageDescription()Ljava/lang/String;", 0) {
    override fun get(receiver: Any?) = (receiver as GoodsRealm).packageDescription

    override fun set(receiver: Any?, value: Any?) {
        (receiver as GoodsRealm).packageDescription = value as String
    }
}
