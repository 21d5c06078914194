/*
 * Exposes RecBlockContainerRealm.tvStreamMetadata through a mutable property reference; both
 * accessors first cast the receiver to RecBlockContainerRealm, get returns the nullable
 * TvStreamMetadataRealm field, and set assigns a value cast to TvStreamMetadataRealm?, accepting
 * null.
 */
package app.realm.properties

import kotlin.jvm.internal.MutablePropertyReference1Impl
import tv.obteza.data.models.localstorage.RecBlockContainerRealm
import tv.obteza.data.models.localstorage.TvStreamMetadataRealm

public object RecBlockContainerTvStreamMetadataRef : MutablePropertyReference1Impl(
    RecBlockContainerRealm::class.java,
    "tvStreamMetadata",
    "getTvStreamMetadata()Ltv/obteza/data/models/localstorage/TvStreamMetadataRealm;",
    0) {
    override fun get(obj: Any?): Any? {
        return (obj as RecBlockContainerRealm).tvStreamMetadata
    }

    override fun set(obj: Any?, `value`: Any?) {
        (obj as RecBlockContainerRealm).tvStreamMetadata = `value` as TvStreamMetadataRealm?
    }
}
