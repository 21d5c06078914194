/*
 * Gives reflective read and write access to RecBlockScreenRealm's non-null tabId string through a
 * shared singleton.
 */
package app.realm.properties

import kotlin.jvm.internal.MutablePropertyReference1Impl
import tv.obteza.data.models.localstorage.RecBlockScreenRealm

object RecBlockScreenRealmTabIdProperty :
    MutablePropertyReference1Impl(RecBlockScreenRealm::class.java, "tabId", "getTabId()Ljava/lang/String;", 0) {

    override fun get(receiver: Any?): Any? = (receiver as RecBlockScreenRealm).tabId

    /**
     * Non-null cast: null and a non-String value throw.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as RecBlockScreenRealm).tabId = value as String
    }

}
