/*
 * One shared mutable property reference for PolicyRealm.isShowSbp, which reads and assigns the
 * model's Boolean directly.
 */
package app.realm.properties

import kotlin.jvm.internal.MutablePropertyReference1Impl
import tv.obteza.data.models.localstorage.PolicyRealm

class PolicyRealmIsShowSbpProperty(owner: Class<*>, name: String, signature: String, flags: Int) : MutablePropertyReference1Impl(owner, name, signature, flags) {
    companion object {
        @JvmField
        val instance: PolicyRealmIsShowSbpProperty = PolicyRealmIsShowSbpProperty(PolicyRealm::class.java, "isShowSbp", "isShowSbp()Z", 0)
    }

    public override fun get(`receiver`: Any?): Any? = run {
        return@run (`receiver` as PolicyRealm).isShowSbp
    }

    /**
     * A value that is not a Boolean, or null, throws at the cast and leaves the flag as it was.
     */
    public override fun set(`receiver`: Any?, `value`: Any?) {
        (`receiver` as PolicyRealm).isShowSbp = value as Boolean
    }
}
