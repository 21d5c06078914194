/*
 * Reflective read and write access to the genre String of an EkMetadataRealm, named by the getter
 * descriptor getGenre().
 */
package app.realm.properties

import kotlin.jvm.internal.MutablePropertyReference1Impl
import tv.obteza.data.models.localstorage.EkMetadataRealm

public object EkMetadataGenreProperty :
    MutablePropertyReference1Impl(EkMetadataRealm::class.java, "genre", "getGenre()Ljava/lang/String;", 0) {

    override fun get(receiver: Any?): Any? = (receiver as EkMetadataRealm).genre

    /**
     * Null throws on the non-null String cast.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as EkMetadataRealm).genre = value as String
    }
}
