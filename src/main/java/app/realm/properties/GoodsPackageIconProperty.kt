package app.realm.properties

import kotlin.jvm.internal.MutablePropertyReference1Impl
import tv.obteza.data.models.localstorage.GoodsRealm

/**
 * Reflective accessor for GoodsRealm.packageIcon; the signature string names the JVM getter.
 */
object GoodsPackageIconProperty :
    MutablePropertyReference1Impl(GoodsRealm::class.java, "packageIcon", "getPackageIcon()Ljava/lang/String;", 0) {
    override fun get(receiver: Any?) = (receiver as GoodsRealm).packageIcon

    /**
     * Null fails the String cast, as any other non-String value does.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as GoodsRealm).packageIcon = value as String
    }
}
