/*
 * Exposes PolicyRealm.isCards as a mutable property reference; get reads the boolean flag, and set
 * assigns it from a value cast to Boolean.
 */
package app.realm.properties

import kotlin.jvm.internal.MutablePropertyReference1Impl
import tv.obteza.data.models.localstorage.PolicyRealm

public object PolicyCardsRef : MutablePropertyReference1Impl(PolicyRealm::class.java, "isCards", "isCards()Z", 0) {
    override fun get(obj: Any?): Any? {
        return (obj as PolicyRealm).isCards
    }

    override fun set(obj: Any?, `value`: Any?) {
        (obj as PolicyRealm).isCards = `value` as Boolean
    }
}
