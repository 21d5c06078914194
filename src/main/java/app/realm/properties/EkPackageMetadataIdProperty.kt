package app.realm.properties

import kotlin.jvm.internal.MutablePropertyReference1Impl
import tv.obteza.data.models.localstorage.EkPackageMetadataRealm

/**
 * The reflected name is "id", but get and set go through id on the object.
 */
object EkPackageMetadataIdProperty :
    MutablePropertyReference1Impl(EkPackageMetadataRealm::class.java, "id", "getId()I", 0) {
    override fun get(receiver: Any?) = (receiver as EkPackageMetadataRealm).id

    override fun set(receiver: Any?, value: Any?) {
        (receiver as EkPackageMetadataRealm).id = (value as Number).toInt()
    }
}
