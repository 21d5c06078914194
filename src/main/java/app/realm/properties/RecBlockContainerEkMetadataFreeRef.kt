/*
 * Exposes RecBlockContainerRealm.ekMetadataFree, an EkMetadataFreeRealm reference, as a mutable
 * property reference; set casts to the nullable type, so null is assigned as is, while an object
 * of another class throws before anything is written.
 */
package app.realm.properties

import kotlin.jvm.internal.MutablePropertyReference1Impl
import tv.obteza.data.models.localstorage.EkMetadataFreeRealm
import tv.obteza.data.models.localstorage.RecBlockContainerRealm

public object RecBlockContainerEkMetadataFreeRef : MutablePropertyReference1Impl(
    RecBlockContainerRealm::class.java, "ekMetadataFree",
        "getEkMetadataFree()Ltv/obteza/data/models/localstorage/EkMetadataFreeRealm;", 0) {
    override fun get(obj: Any?): Any? {
        return (obj as RecBlockContainerRealm).ekMetadataFree
    }

    override fun set(obj: Any?, `value`: Any?) {
        (obj as RecBlockContainerRealm).ekMetadataFree = `value` as EkMetadataFreeRealm?
    }
}
