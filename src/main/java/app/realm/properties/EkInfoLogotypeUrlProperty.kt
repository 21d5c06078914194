package app.realm.properties

import kotlin.jvm.internal.MutablePropertyReference1Impl
import tv.obteza.data.models.localstorage.EkInfoRealm

// Mutable property reference to EkInfoRealm.logotypeUrl.
class EkInfoLogotypeUrlProperty(owner: Class<*>, name: String, signature: String, flags: Int) :
    MutablePropertyReference1Impl(owner, name, signature, flags) {

  override fun get(receiver: Any?): Any? =
      (receiver as EkInfoRealm).logotypeUrl

  /**
   * The value is cast, not converted: a String is stored unchanged, and null or anything else
   * throws, as the model's field is a non-null String.
   */
  override fun set(receiver: Any?, value: Any?) {
    (receiver as EkInfoRealm).logotypeUrl = value as String
  }

  companion object {
    @JvmField
    val INSTANCE = EkInfoLogotypeUrlProperty(
        EkInfoRealm::class.java, "logotypeUrl", "getLogotypeUrl()Ljava/lang/String;", 0)
  }
}
