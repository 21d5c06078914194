/*
 * Reads and writes tvAirDateEnd of a TvScheduleRealm. The descriptor getTvAirDateEnd()J records a
 * long-returning getter.
 */
package app.realm.properties

import kotlin.jvm.internal.MutablePropertyReference1Impl
import tv.obteza.data.models.localstorage.TvScheduleRealm

// Mutable property reference to TvScheduleRealm.tvAirDateEnd.
class TvAirDateEndProperty(owner: Class<*>, name: String, signature: String, flags: Int) :
    MutablePropertyReference1Impl(owner, name, signature, flags) {

  override fun get(receiver: Any?): Any? =
      (receiver as TvScheduleRealm).tvAirDateEnd

  /**
   * Accepts any Number through toLong. An Int 5 widens to 5L, and a Double 9.8 is truncated to 9.
   */
  override fun set(receiver: Any?, value: Any?) {
    (receiver as TvScheduleRealm).tvAirDateEnd = (value as Number).toLong()
  }

  companion object {
    @JvmField
    val INSTANCE = TvAirDateEndProperty(TvScheduleRealm::class.java, "tvAirDateEnd", "getTvAirDateEnd()J", 0)
  }
}
