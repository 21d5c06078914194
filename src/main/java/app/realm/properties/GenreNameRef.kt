/*
 * Exposes GenreRealm.name as a mutable property reference; get reads the String and set writes
 * one, with null rejected by the non-null cast.
 */
package app.realm.properties

import kotlin.jvm.internal.MutablePropertyReference1Impl
import tv.obteza.data.models.localstorage.GenreRealm

public object GenreNameRef : MutablePropertyReference1Impl(GenreRealm::class.java, "name", "getName()Ljava/lang/String;", 0) {
    override fun get(obj: Any?): Any? {
        return (obj as GenreRealm).name
    }

    override fun set(obj: Any?, `value`: Any?) {
        (obj as GenreRealm).name = `value` as String
    }
}
