/*
 * Exposes EkMetadataContinueRealm.kinopoiskR, a Float, as a mutable property reference over the
 * plain field.
 */
package app.realm.properties

import kotlin.jvm.internal.MutablePropertyReference1Impl
import tv.obteza.data.models.localstorage.EkMetadataContinueRealm

object EkMetadataContinueKinopoiskRatingProperty : MutablePropertyReference1Impl(
  EkMetadataContinueRealm::class.java,
  "kinopoiskR",
  "getKinopoiskR()F",
  0,
) {
  override fun get(receiver: Any?): Any? {
    return (receiver as EkMetadataContinueRealm).kinopoiskR
  }

  /**
   * Any Number is converted with toFloat, so a Double 7.25 is stored as 7.25f.
   */
  override fun set(receiver: Any?, value: Any?) {
    (receiver as EkMetadataContinueRealm).kinopoiskR = (value as Number).toFloat()
  }
}
