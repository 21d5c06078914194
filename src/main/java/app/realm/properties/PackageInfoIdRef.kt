package app.realm.properties

import kotlin.jvm.internal.MutablePropertyReference1Impl
import tv.obteza.data.models.localstorage.PackageInfoRealm

object PackageInfoIdRef : MutablePropertyReference1Impl(
    PackageInfoRealm::class.java,
    "id",
    "getId()I",
    0,
) {
    override fun get(receiver: Any?): Any? = (receiver as PackageInfoRealm).id
    /**
     * toInt narrows any Number, so 3L stores 3.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as PackageInfoRealm).id = (value as Number).toInt()
    }
}
