/*
 * Reads and writes a RecBlockContainerRealm's ekMetadata link through a property-reference object
 * rather than direct accessor calls.
 */
package app.realm.properties

import kotlin.jvm.internal.MutablePropertyReference1Impl
import tv.obteza.data.models.localstorage.EkMetadataRealm
import tv.obteza.data.models.localstorage.RecBlockContainerRealm

/**
 * Reference to RecBlockContainerRealm.ekMetadata, a nullable link to an EkMetadataRealm.
 */
public object RecBlockContainerRealmEkMetadata : MutablePropertyReference1Impl(
    RecBlockContainerRealm::class.java, "ekMetadata",
        "getEkMetadata()Ltv/obteza/data/models/localstorage/EkMetadataRealm;", 0) {
    /**
     * A receiver that is not a RecBlockContainerRealm fails the cast.
     */
    override fun get(obj: Any?): Any? {
        return (obj as RecBlockContainerRealm).ekMetadata
    }

    /**
     * Null clears the link; any other non-EkMetadataRealm value fails the cast.
     */
    override fun set(obj: Any?, `value`: Any?) {
        (obj as RecBlockContainerRealm).ekMetadata = `value` as EkMetadataRealm?
    }
}
