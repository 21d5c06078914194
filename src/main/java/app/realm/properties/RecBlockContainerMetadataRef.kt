/*
 * Mutable property reference for RecBlockContainerRealm.recBlockMetadata, typed by its descriptor
 * as RecBlockMetadataRealm; get returns the linked object or null, and set accepts either a
 * RecBlockMetadataRealm or null, assigning it directly to the field.
 */
package app.realm.properties

import kotlin.jvm.internal.MutablePropertyReference1Impl
import tv.obteza.data.models.localstorage.RecBlockContainerRealm
import tv.obteza.data.models.localstorage.RecBlockMetadataRealm

public object RecBlockContainerMetadataRef : MutablePropertyReference1Impl(
    RecBlockContainerRealm::class.java,
    "recBlockMetadata", "getRecBlockMetadata()Ltv/obteza/data/models/localstorage/RecBlockMetadataRealm;",
    0) {
    override fun get(obj: Any?): Any? {
        return (obj as RecBlockContainerRealm).recBlockMetadata
    }

    override fun set(obj: Any?, `value`: Any?) {
        (obj as RecBlockContainerRealm).recBlockMetadata = `value` as RecBlockMetadataRealm?
    }
}
