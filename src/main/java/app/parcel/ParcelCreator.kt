/*
 * Rebuilds one of 29 numbered model types, or a fallback type, from a Parcel; the constructor
 * argument kind chooses which branch of createFromParcel runs and which element type newArray
 * allocates. Most branches share one pattern. They get the object's end position from readHeader,
 * loop over field headers, dispatch on the field id held in the low 16 bits, and pass unknown ids
 * to skipUnknownField. They then pass end to enforceEnd before calling the model constructor.
 * Kinds 0, 1, 23, 24 and 27 instead read values in a fixed order with plain Parcel calls, and
 * newArray must keep the same kind numbering.
 */
package app.parcel

import android.app.PendingIntent
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import app.common.ErrorDetail
import app.common.ResultFlags
import app.common.StatusInfo
import app.fallback.FallbackModel
import app.media.BundleHolder
import app.media.BundleOnly
import app.media.BundleWithAll
import app.media.BundleWithArrays
import app.media.BundleWithDoubles
import app.media.BundleWithFlag
import app.media.BundleWithInts
import app.media.BundleWithItem
import app.media.BundleWithItemNullable
import app.media.BundleWithList
import app.media.BundleWithLongList
import app.media.BundleWithLongPair
import app.media.BundleWithLongTwo
import app.media.BundleWithStrings
import app.media.IntListBundle
import app.media.ListWithLong
import app.media.ListWithLongB
import app.media.PlaybackStatus
import app.media.SessionDefaults
import app.model.ParcelConfig
import app.model.ParcelItem
import app.model.ParcelSettings
import app.net.ApiException
import app.reader.ReaderModel
import app.state.SavedStateKey
import app.tagged.TaggedValue
import app.util.HashHelper
import com.google.android.gms.common.api.Scope
import com.google.android.gms.common.api.Status
import com.google.android.gms.internal.cast_tv.K1_2
import com.google.android.gms.internal.cast_tv.L1_2
import tv.obteza.data.models.rest.CancelPayResponse

/**
 * Parcel creator shared by several parcelable types; [kind] selects which type is read and created.
 */
class ParcelCreator(val kind: Int) : Parcelable.Creator<Any> {
  /**
   * Returns a new object for kind and advances parcel past everything the chosen branch reads.
   * Reads must match the writer field for field, because a fixed-order branch that consumes too
   * few or too many bytes misaligns every later read. Exceptions raised inside a branch, such as a
   * null string at !!, a bad enum name or a failed cast, propagate to the caller and no object is
   * returned.
   */
  override fun createFromParcel(parcel: Parcel): Any? {
    return when (kind) {
      0 -> {
        val values = ArrayList<TokenType>()
        // The count is read once, when the range is built, so a zero or negative count gives an
        // empty list. Each element is an enum constant name: valueOf throws
        // IllegalArgumentException for a name the enum lacks, and a null name fails at !!.
        for (i in 0 until parcel.readInt()) {
          values.add(TokenType.valueOf(parcel.readString()!!))
        }
        // This string only feeds HashHelper.update, but it must still be read here so that the
        // Gateway read below starts at the right position.
        HashHelper.update(parcel.readString())
        // Gateway, and GatewayMerchantId below, are read inline through their own creators, and
        // only each one's value property is kept.
        val authId = Gateway.CREATOR.createFromParcel(parcel).value
        val cardBrands = ArrayList<CardBrand>()
        for (k in 0 until parcel.readInt()) {
          cardBrands.add(CardBrand.valueOf(parcel.readString()!!))
        }
        val merchantId = GatewayMerchantId.CREATOR.createFromParcel(parcel).value
        // The 1 is a fixed argument rather than a value from the parcel, so the parcel holds two
        // enum lists and two nested values but no field for it.
        CardPaymentSettings(values, 1, authId, cardBrands, merchantId)
      }
      // Kind 1 is a single string read directly, with no header, and a null string is passed on
      // unchanged.
      1 -> Token(parcel.readString())
      2 -> {
        var bundle: Bundle? = null
        // readHeader yields the absolute position where this object's fields end, so the while
        // loop below stops there even when the writer added fields this reader does not know.
        val end = app.safeparcel.ParcelIo.readHeader(parcel)
        while (parcel.dataPosition() < end) {
          val header = parcel.readInt()
          // Int.toChar keeps only the low 16 bits of the header, so any header whose low 16 bits
          // equal 2 selects the Bundle, whatever its upper bits hold. Fields may arrive in any
          // order, and a repeated id overwrites the earlier value.
          when (header.toChar()) {
            2.toChar() -> bundle = app.safeparcel.ParcelIo.readBundle(parcel, header)
            else -> app.safeparcel.ParcelIo.skipUnknownField(parcel, header)
          }
        }
        // enforceEnd receives the end position once the loop stops, and the model is built only
        // after this call returns.
        app.safeparcel.ParcelIo.enforceEnd(parcel, end)
        // If field 2 is absent, bundle stays null and BundleOnly receives that null.
        BundleOnly(bundle)
      }
      // Kind 3 reads two Bundles. Field 2 is wrapped in a BundleHolder, while field 3 is not kept
      // whole: a capabilities map and a binder are taken out of it.
      3 -> {
        var first: Bundle? = null
        var second: Bundle? = null
        val end = app.safeparcel.ParcelIo.readHeader(parcel)
        while (parcel.dataPosition() < end) {
          val header = parcel.readInt()
          when (header.toChar()) {
            2.toChar() -> first = app.safeparcel.ParcelIo.readBundle(parcel, header)
            3.toChar() -> second = app.safeparcel.ParcelIo.readBundle(parcel, header)
            else -> app.safeparcel.ParcelIo.skipUnknownField(parcel, header)
          }
        }
        app.safeparcel.ParcelIo.enforceEnd(parcel, end)
        val firstHolder = BundleHolder(first)
        // Field 3 is required: if the parcel lacks it, second stays null and !! throws
        // NullPointerException. Field 2 may be absent and gives a BundleHolder wrapping null.
        val f = second!!
        val f2 = f.getSerializable("targetDeviceCapabilities")
        // The cast is unchecked, so only the outer Map type is tested and inner keys and values
        // are not verified until used. A missing key or a non-Map value gives an empty HashMap, so
        // SessionDefaults always receives a non-null map.
        var map: Map<String, Map<String, Any>> = if (f2 is Map<*, *>) f2 as Map<String, Map<String, Any>> else HashMap()
        var handler: L1_2? = null
        // With no binder under this key, handler stays null and SessionDefaults receives no
        // handler.
        val binder = f.getBinder("storeSessionDefaultHandler")
        if (binder != null) {
          val stubField = com.google.android.gms.internal.cast_tv.j.f
          // queryLocalInterface returns the local object when the binder lives in this process and
          // null for a remote one. When the result is not an L1_2, the binder is wrapped in a K1_2
          // built with the same descriptor string and 0.
          val iInterface = binder.queryLocalInterface("com.google.android.gms.cast.tv.media.internal.IStoreSessionDefaultHandler")
          handler = if (iInterface !is L1_2) K1_2(binder, "com.google.android.gms.cast.tv.media.internal.IStoreSessionDefaultHandler", 0) else iInterface
        }
        SessionDefaults(firstHolder, map, handler)
      }
      4 -> {
        var holder: Bundle? = null
        var parcel2: ParcelConfig? = null
        val end = app.safeparcel.ParcelIo.readHeader(parcel)
        while (parcel.dataPosition() < end) {
          val header = parcel.readInt()
          when (header.toChar()) {
            2.toChar() -> holder = app.safeparcel.ParcelIo.readBundle(parcel, header)
            // ParcelConfig is read as a nested field through its own CREATOR; if field 3 is
            // missing, parcel2 stays null and BundleWithItem receives null.
            3.toChar() -> parcel2 = app.safeparcel.ParcelIo.readParcelable(parcel, header, ParcelConfig.CREATOR)
            else -> app.safeparcel.ParcelIo.skipUnknownField(parcel, header)
          }
        }
        app.safeparcel.ParcelIo.enforceEnd(parcel, end)
        val firstHolder = BundleHolder(holder)
        val f = parcel2
        BundleWithItem(firstHolder, f)
      }
      5 -> {
        var first: Bundle? = null
        var second: String? = null
        var third: String? = null
        val end = app.safeparcel.ParcelIo.readHeader(parcel)
        while (parcel.dataPosition() < end) {
          val header = parcel.readInt()
          when (header.toChar()) {
            // Unlike kinds 2 to 4, the Bundle here sits at field id 1 and the two strings sit at
            // ids 2 and 3; any of the three may be absent and then arrives as null.
            1.toChar() -> first = app.safeparcel.ParcelIo.readBundle(parcel, header)
            2.toChar() -> second = app.safeparcel.ParcelIo.readStringField(parcel, header)
            3.toChar() -> third = app.safeparcel.ParcelIo.readStringField(parcel, header)
            else -> app.safeparcel.ParcelIo.skipUnknownField(parcel, header)
          }
        }
        app.safeparcel.ParcelIo.enforceEnd(parcel, end)
        val firstHolder = BundleHolder(first)
        val f = second
        val f2 = third
        BundleWithStrings(firstHolder, f, f2)
      }
      6 -> {
        var bundle: Bundle? = null
        var str: String? = null
        var b: Boolean? = null
        val end = app.safeparcel.ParcelIo.readHeader(parcel)
        while (parcel.dataPosition() < end) {
          val header = parcel.readInt()
          when (header.toChar()) {
            2.toChar() -> bundle = app.safeparcel.ParcelIo.readBundle(parcel, header)
            3.toChar() -> str = app.safeparcel.ParcelIo.readStringField(parcel, header)
            // b is a nullable Boolean, so an absent field 4 reaches BundleWithFlag as null, which
            // stays distinct from false.
            4.toChar() -> b = app.safeparcel.ParcelIo.readBooleanObject(parcel, header)
            else -> app.safeparcel.ParcelIo.skipUnknownField(parcel, header)
          }
        }
        app.safeparcel.ParcelIo.enforceEnd(parcel, end)
        val firstHolder = BundleHolder(bundle)
        val f = str
        val f2 = b
        BundleWithFlag(firstHolder, f, f2)
      }
      7 -> {
        var bundle: Bundle? = null
        var longs: LongArray? = null
        var str: String? = null
        var settings: ParcelSettings? = null
        var b1: Boolean? = null
        var b2: Boolean? = null
        // Six fields at ids 2 to 7 fill the six locals, each of which stays null when absent. The
        // constructor below takes them in id order, with the long array second and the
        // ParcelSettings read through its own CREATOR fourth.
        val end = app.safeparcel.ParcelIo.readHeader(parcel)
        while (parcel.dataPosition() < end) {
          val header = parcel.readInt()
          when (header.toChar()) {
            2.toChar() -> bundle = app.safeparcel.ParcelIo.readBundle(parcel, header)
            3.toChar() -> longs = app.safeparcel.ParcelIo.readLongArray(parcel, header)
            4.toChar() -> str = app.safeparcel.ParcelIo.readStringField(parcel, header)
            5.toChar() -> settings = app.safeparcel.ParcelIo.readParcelable(parcel, header, ParcelSettings.CREATOR)
            6.toChar() -> b1 = app.safeparcel.ParcelIo.readBooleanObject(parcel, header)
            7.toChar() -> b2 = app.safeparcel.ParcelIo.readBooleanObject(parcel, header)
            else -> app.safeparcel.ParcelIo.skipUnknownField(parcel, header)
          }
        }
        app.safeparcel.ParcelIo.enforceEnd(parcel, end)
        val firstHolder = BundleHolder(bundle)
        val f = longs
        val f2 = str
        val f3 = settings
        val f4 = b1
        val f5 = b2
        BundleWithArrays(firstHolder, f, f2, f3, f4, f5)
      }
      8 -> {
        var bundle: Bundle? = null
        // i1 starts at 0 rather than null, so an absent field 3 reaches BundleWithInts as 0
        // instead of failing at the !! below. Fields 4 and 5 stay null when absent.
        var i1: Int? = 0
        var i2: Int? = null
        var i3: Int? = null
        val end = app.safeparcel.ParcelIo.readHeader(parcel)
        while (parcel.dataPosition() < end) {
          val header = parcel.readInt()
          when (header.toChar()) {
            2.toChar() -> bundle = app.safeparcel.ParcelIo.readBundle(parcel, header)
            3.toChar() -> i1 = app.safeparcel.ParcelIo.readIntField(parcel, header)
            4.toChar() -> i2 = app.safeparcel.ParcelIo.readIntegerField(parcel, header)
            5.toChar() -> i3 = app.safeparcel.ParcelIo.readIntegerField(parcel, header)
            else -> app.safeparcel.ParcelIo.skipUnknownField(parcel, header)
          }
        }
        app.safeparcel.ParcelIo.enforceEnd(parcel, end)
        val firstHolder = BundleHolder(bundle)
        val f = i1!!
        val f2 = i2
        val f3 = i3
        BundleWithInts(firstHolder, f, f2, f3)
      }
      9 -> {
        var bundle: Bundle? = null
        var list: ArrayList<String>? = null
        val end = app.safeparcel.ParcelIo.readHeader(parcel)
        while (parcel.dataPosition() < end) {
          val header = parcel.readInt()
          when (header.toChar()) {
            2.toChar() -> bundle = app.safeparcel.ParcelIo.readBundle(parcel, header)
            // An absent field 3 leaves list null, not empty, and BundleWithList receives that
            // null.
            3.toChar() -> list = app.safeparcel.ParcelIo.readStringList(parcel, header)
            else -> app.safeparcel.ParcelIo.skipUnknownField(parcel, header)
          }
        }
        app.safeparcel.ParcelIo.enforceEnd(parcel, end)
        val firstHolder = BundleHolder(bundle)
        val f = list
        BundleWithList(firstHolder, f)
      }
      10 -> {
        var bundle: Bundle? = null
        var parcel2: ParcelConfig? = null
        val end = app.safeparcel.ParcelIo.readHeader(parcel)
        while (parcel.dataPosition() < end) {
          val header = parcel.readInt()
          when (header.toChar()) {
            2.toChar() -> bundle = app.safeparcel.ParcelIo.readBundle(parcel, header)
            3.toChar() -> parcel2 = app.safeparcel.ParcelIo.readParcelable(parcel, header, ParcelConfig.CREATOR)
            else -> app.safeparcel.ParcelIo.skipUnknownField(parcel, header)
          }
        }
        app.safeparcel.ParcelIo.enforceEnd(parcel, end)
        val firstHolder = BundleHolder(bundle)
        val f = parcel2
        // Reads exactly the same fields as kind 4, with a Bundle at id 2 and a ParcelConfig at id
        // 3, but builds BundleWithItemNullable instead.
        BundleWithItemNullable(firstHolder, f)
      }
      11 -> {
        // i1 defaults to 0 when field 2 is absent, while list and i2 default to null. The
        // constructor order (i1, list, i2) follows field ids 2, 3 and 4.
        var i1 = 0
        var i2: Int? = null
        var list: ArrayList<String>? = null
        val end = app.safeparcel.ParcelIo.readHeader(parcel)
        while (parcel.dataPosition() < end) {
          val header = parcel.readInt()
          when (header.toChar()) {
            2.toChar() -> i1 = app.safeparcel.ParcelIo.readIntField(parcel, header)
            3.toChar() -> list = app.safeparcel.ParcelIo.readStringList(parcel, header)
            4.toChar() -> i2 = app.safeparcel.ParcelIo.readIntegerField(parcel, header)
            else -> app.safeparcel.ParcelIo.skipUnknownField(parcel, header)
          }
        }
        app.safeparcel.ParcelIo.enforceEnd(parcel, end)
        IntListBundle(i1, list, i2)
      }
      12 -> {
        var list: ArrayList<String>? = null
        // There is no Bundle in this kind: the string list is at id 1, and j defaults to 0 when
        // field 2 is missing.
        var j: Long = 0
        val end = app.safeparcel.ParcelIo.readHeader(parcel)
        while (parcel.dataPosition() < end) {
          val header = parcel.readInt()
          when (header.toChar()) {
            1.toChar() -> list = app.safeparcel.ParcelIo.readStringList(parcel, header)
            2.toChar() -> j = app.safeparcel.ParcelIo.readLongField(parcel, header)
            else -> app.safeparcel.ParcelIo.skipUnknownField(parcel, header)
          }
        }
        app.safeparcel.ParcelIo.enforceEnd(parcel, end)
        ListWithLong(list, j)
      }
      13 -> {
        var bundle: Bundle? = null
        var i1: Int? = null
        var i2: Int? = null
        var i3: Int? = null
        var longg: Long? = null
        var list: ArrayList<ParcelItem>? = null
        // PlaybackStatus takes a Bundle at id 2, three optional ints at ids 3 to 5, an optional
        // long at id 6 and a ParcelItem list at id 7. Each absent field reaches the constructor as
        // null.
        val end = app.safeparcel.ParcelIo.readHeader(parcel)
        while (parcel.dataPosition() < end) {
          val header = parcel.readInt()
          when (header.toChar()) {
            2.toChar() -> bundle = app.safeparcel.ParcelIo.readBundle(parcel, header)
            3.toChar() -> i1 = app.safeparcel.ParcelIo.readIntegerField(parcel, header)
            4.toChar() -> i2 = app.safeparcel.ParcelIo.readIntegerField(parcel, header)
            5.toChar() -> i3 = app.safeparcel.ParcelIo.readIntegerField(parcel, header)
            6.toChar() -> longg = app.safeparcel.ParcelIo.readLongObject(parcel, header)
            // Each element of the list is built through ParcelItem.CREATOR.
            7.toChar() -> list = app.safeparcel.ParcelIo.readParcelableList(parcel, header, ParcelItem.CREATOR)
            else -> app.safeparcel.ParcelIo.skipUnknownField(parcel, header)
          }
        }
        app.safeparcel.ParcelIo.enforceEnd(parcel, end)
        val firstHolder = BundleHolder(bundle)
        val f = i1
        val f2 = i2
        val f3 = i3
        val f4 = longg
        val f5 = list
        PlaybackStatus(firstHolder, f, f2, f3, f4, f5)
      }
      14 -> {
        var list: ArrayList<ParcelItem>? = null
        // The layout matches kind 12 except that the list at id 1 holds ParcelItem objects; j
        // again defaults to 0 when field 2 is missing.
        var j: Long = 0
        val end = app.safeparcel.ParcelIo.readHeader(parcel)
        while (parcel.dataPosition() < end) {
          val header = parcel.readInt()
          when (header.toChar()) {
            1.toChar() -> list = app.safeparcel.ParcelIo.readParcelableList(parcel, header, ParcelItem.CREATOR)
            2.toChar() -> j = app.safeparcel.ParcelIo.readLongField(parcel, header)
            else -> app.safeparcel.ParcelIo.skipUnknownField(parcel, header)
          }
        }
        app.safeparcel.ParcelIo.enforceEnd(parcel, end)
        ListWithLongB(list, j)
      }
      15 -> {
        var bundle: Bundle? = null
        var i1: Int? = null
        var longg: Long? = null
        var list: ArrayList<String>? = null
        // A Bundle at id 2, an int at id 3, a long at id 4 and a string list at id 5 map in id
        // order onto BundleWithLongList, and each absent one is null.
        val end = app.safeparcel.ParcelIo.readHeader(parcel)
        while (parcel.dataPosition() < end) {
          val header = parcel.readInt()
          when (header.toChar()) {
            2.toChar() -> bundle = app.safeparcel.ParcelIo.readBundle(parcel, header)
            3.toChar() -> i1 = app.safeparcel.ParcelIo.readIntegerField(parcel, header)
            4.toChar() -> longg = app.safeparcel.ParcelIo.readLongObject(parcel, header)
            5.toChar() -> list = app.safeparcel.ParcelIo.readStringList(parcel, header)
            else -> app.safeparcel.ParcelIo.skipUnknownField(parcel, header)
          }
        }
        app.safeparcel.ParcelIo.enforceEnd(parcel, end)
        val firstHolder = BundleHolder(bundle)
        val f = i1
        val f2 = longg
        val f3 = list
        BundleWithLongList(firstHolder, f, f2, f3)
      }
      16 -> {
        var bundle: Bundle? = null
        var i1: Int? = null
        var longg: Long? = null
        var i2: Int? = null
        var list: ArrayList<String>? = null
        // Kind 16 is laid out like kind 15, except that a second int at id 5 pushes the string
        // list to id 6.
        val end = app.safeparcel.ParcelIo.readHeader(parcel)
        while (parcel.dataPosition() < end) {
          val header = parcel.readInt()
          when (header.toChar()) {
            2.toChar() -> bundle = app.safeparcel.ParcelIo.readBundle(parcel, header)
            3.toChar() -> i1 = app.safeparcel.ParcelIo.readIntegerField(parcel, header)
            4.toChar() -> longg = app.safeparcel.ParcelIo.readLongObject(parcel, header)
            5.toChar() -> i2 = app.safeparcel.ParcelIo.readIntegerField(parcel, header)
            6.toChar() -> list = app.safeparcel.ParcelIo.readStringList(parcel, header)
            else -> app.safeparcel.ParcelIo.skipUnknownField(parcel, header)
          }
        }
        app.safeparcel.ParcelIo.enforceEnd(parcel, end)
        val firstHolder = BundleHolder(bundle)
        val f = i1
        val f2 = longg
        val f3 = i2
        val f4 = list
        BundleWithLongPair(firstHolder, f, f2, f3, f4)
      }
      17 -> {
        var bundle: Bundle? = null
        var i1: Int? = null
        var longg: Long? = null
        var i2: Int? = null
        var list: ArrayList<ParcelItem>? = null
        var i3: Int? = null
        var b: Boolean? = null
        // This is the widest Bundle variant: seven fields at ids 2 to 8, all nullable, passed in
        // id order to BundleWithAll, with the ParcelItem list at id 6.
        val end = app.safeparcel.ParcelIo.readHeader(parcel)
        while (parcel.dataPosition() < end) {
          val header = parcel.readInt()
          when (header.toChar()) {
            2.toChar() -> bundle = app.safeparcel.ParcelIo.readBundle(parcel, header)
            3.toChar() -> i1 = app.safeparcel.ParcelIo.readIntegerField(parcel, header)
            4.toChar() -> longg = app.safeparcel.ParcelIo.readLongObject(parcel, header)
            5.toChar() -> i2 = app.safeparcel.ParcelIo.readIntegerField(parcel, header)
            6.toChar() -> list = app.safeparcel.ParcelIo.readParcelableList(parcel, header, ParcelItem.CREATOR)
            7.toChar() -> i3 = app.safeparcel.ParcelIo.readIntegerField(parcel, header)
            8.toChar() -> b = app.safeparcel.ParcelIo.readBooleanObject(parcel, header)
            else -> app.safeparcel.ParcelIo.skipUnknownField(parcel, header)
          }
        }
        app.safeparcel.ParcelIo.enforceEnd(parcel, end)
        val firstHolder = BundleHolder(bundle)
        val f = i1
        val f2 = longg
        val f3 = i2
        val f4 = list
        val f5 = i3
        val f6 = b
        BundleWithAll(firstHolder, f, f2, f3, f4, f5, f6)
      }
      18 -> {
        var bundle: Bundle? = null
        // i1 is a plain Int defaulting to 0, while the two longs at ids 4 and 5 stay null when
        // absent.
        var i1 = 0
        var longg: Long? = null
        var longg1: Long? = null
        val end = app.safeparcel.ParcelIo.readHeader(parcel)
        while (parcel.dataPosition() < end) {
          val header = parcel.readInt()
          when (header.toChar()) {
            2.toChar() -> bundle = app.safeparcel.ParcelIo.readBundle(parcel, header)
            3.toChar() -> i1 = app.safeparcel.ParcelIo.readIntField(parcel, header)
            4.toChar() -> longg = app.safeparcel.ParcelIo.readLongObject(parcel, header)
            5.toChar() -> longg1 = app.safeparcel.ParcelIo.readLongObject(parcel, header)
            else -> app.safeparcel.ParcelIo.skipUnknownField(parcel, header)
          }
        }
        app.safeparcel.ParcelIo.enforceEnd(parcel, end)
        BundleWithLongTwo(BundleHolder(bundle), i1, longg, longg1)
      }
      19 -> {
        var bundle: Bundle? = null
        var d1: Double? = null
        var d2: Double? = null
        // The Bundle sits at id 1 and the two nullable doubles at ids 2 and 3, so an absent double
        // stays null rather than becoming 0.0.
        val end = app.safeparcel.ParcelIo.readHeader(parcel)
        while (parcel.dataPosition() < end) {
          val header = parcel.readInt()
          when (header.toChar()) {
            1.toChar() -> bundle = app.safeparcel.ParcelIo.readBundle(parcel, header)
            2.toChar() -> d1 = app.safeparcel.ParcelIo.readDoubleObject(parcel, header)
            3.toChar() -> d2 = app.safeparcel.ParcelIo.readDoubleObject(parcel, header)
            else -> app.safeparcel.ParcelIo.skipUnknownField(parcel, header)
          }
        }
        app.safeparcel.ParcelIo.enforceEnd(parcel, end)
        val firstHolder = BundleHolder(bundle)
        val f = d1
        val f2 = d2
        BundleWithDoubles(firstHolder, f, f2)
      }
      20 -> {
        var i1 = 0
        var i2 = 0
        var pendingIntent: PendingIntent? = null
        var str: String? = null
        // Both ints default to 0; the PendingIntent at id 3 is read through PendingIntent.CREATOR;
        // StatusInfo takes its arguments in field id order.
        val end = app.safeparcel.ParcelIo.readHeader(parcel)
        while (parcel.dataPosition() < end) {
          val header = parcel.readInt()
          when (header.toChar()) {
            1.toChar() -> i1 = app.safeparcel.ParcelIo.readIntField(parcel, header)
            2.toChar() -> i2 = app.safeparcel.ParcelIo.readIntField(parcel, header)
            3.toChar() -> pendingIntent = app.safeparcel.ParcelIo.readParcelable(parcel, header, PendingIntent.CREATOR)
            4.toChar() -> str = app.safeparcel.ParcelIo.readStringField(parcel, header)
            else -> app.safeparcel.ParcelIo.skipUnknownField(parcel, header)
          }
        }
        app.safeparcel.ParcelIo.enforceEnd(parcel, end)
        StatusInfo(i1, i2, pendingIntent, str)
      }
      21 -> {
        var i1 = 0
        var str: String? = null
        // j defaults to -1 rather than 0 when field 3 is absent. ErrorDetail takes the int first,
        // even though the string carries the lower id 1.
        var j: Long = -1
        val end = app.safeparcel.ParcelIo.readHeader(parcel)
        while (parcel.dataPosition() < end) {
          val header = parcel.readInt()
          when (header.toChar()) {
            1.toChar() -> str = app.safeparcel.ParcelIo.readStringField(parcel, header)
            2.toChar() -> i1 = app.safeparcel.ParcelIo.readIntField(parcel, header)
            3.toChar() -> j = app.safeparcel.ParcelIo.readLongField(parcel, header)
            else -> app.safeparcel.ParcelIo.skipUnknownField(parcel, header)
          }
        }
        app.safeparcel.ParcelIo.enforceEnd(parcel, end)
        ErrorDetail(i1, str, j)
      }
      22 -> {
        var str: String? = null
        var i1 = 0
        var i2 = 0
        // The flag is field 1 but is passed to ResultFlags last; absent fields give a null string,
        // 0 for the ints and false for the flag.
        var b = false
        val end = app.safeparcel.ParcelIo.readHeader(parcel)
        while (parcel.dataPosition() < end) {
          val header = parcel.readInt()
          when (header.toChar()) {
            1.toChar() -> b = app.safeparcel.ParcelIo.readBooleanField(parcel, header)
            2.toChar() -> str = app.safeparcel.ParcelIo.readStringField(parcel, header)
            3.toChar() -> i1 = app.safeparcel.ParcelIo.readIntField(parcel, header)
            4.toChar() -> i2 = app.safeparcel.ParcelIo.readIntField(parcel, header)
            else -> app.safeparcel.ParcelIo.skipUnknownField(parcel, header)
          }
        }
        app.safeparcel.ParcelIo.enforceEnd(parcel, end)
        ResultFlags(str, i1, i2, b)
      }
      // Kind 23 uses fixed-order reads: a non-null string, a count, then count key and value
      // string pairs, any of which fails at !! when null.
      23 -> {
        val str = parcel.readString()!!
        val size = parcel.readInt()
        // A negative size makes the LinkedHashMap constructor throw IllegalArgumentException. For
        // size 2 with pairs (a, 1) then (a, 2), the map ends with the single entry a=2, because a
        // repeated key keeps the last value while holding its first insertion position.
        val map = LinkedHashMap<String, String>(size)
        for (i in 0 until size) {
          val key = parcel.readString()!!
          val value = parcel.readString()!!
          map[key] = value
        }
        SavedStateKey(str, map)
      }
      24 -> {
        // The string is read before the int, while TaggedValue takes the int first; swapping these
        // reads would misalign the parcel.
        val str = parcel.readString()!!
        val i1 = parcel.readInt()
        TaggedValue(i1, str)
      }
      25 -> {
        var i1 = 0
        var str: String? = null
        // Scope gets the int at id 1, which defaults to 0, and the string at id 2, which stays
        // null when absent.
        val end = app.safeparcel.ParcelIo.readHeader(parcel)
        while (parcel.dataPosition() < end) {
          val header = parcel.readInt()
          when (header.toChar()) {
            1.toChar() -> i1 = app.safeparcel.ParcelIo.readIntField(parcel, header)
            2.toChar() -> str = app.safeparcel.ParcelIo.readStringField(parcel, header)
            else -> app.safeparcel.ParcelIo.skipUnknownField(parcel, header)
          }
        }
        app.safeparcel.ParcelIo.enforceEnd(parcel, end)
        Scope(i1, str)
      }
      26 -> {
        var str: String? = null
        var i1 = 0
        var pendingIntent: PendingIntent? = null
        var statusInfo: StatusInfo? = null
        // Status gets an int at id 1, a string at id 2, a PendingIntent at id 3 and a nested
        // StatusInfo at id 4 read through StatusInfo.CREATOR, the same model type that kind 20
        // builds.
        val end = app.safeparcel.ParcelIo.readHeader(parcel)
        while (parcel.dataPosition() < end) {
          val header = parcel.readInt()
          when (header.toChar()) {
            1.toChar() -> i1 = app.safeparcel.ParcelIo.readIntField(parcel, header)
            2.toChar() -> str = app.safeparcel.ParcelIo.readStringField(parcel, header)
            3.toChar() -> pendingIntent = app.safeparcel.ParcelIo.readParcelable(parcel, header, PendingIntent.CREATOR)
            4.toChar() -> statusInfo = app.safeparcel.ParcelIo.readParcelable(parcel, header, StatusInfo.CREATOR)
            else -> app.safeparcel.ParcelIo.skipUnknownField(parcel, header)
          }
        }
        app.safeparcel.ParcelIo.enforceEnd(parcel, end)
        Status(i1, str, pendingIntent, statusInfo)
      }
      27 -> {
        // Kind 27 reads in fixed order: an int code, a nullable string, then a serialized value
        // that must be a Throwable or null, since any other type fails the cast with
        // ClassCastException. Next comes an int marker: any nonzero value means a
        // CancelPayResponse follows, and 0 gives null.
        val i1 = parcel.readInt()
        val str = parcel.readString()
        val throwable = parcel.readSerializable() as Throwable?
        val cancelPayResponse = if (parcel.readInt() != 0) CancelPayResponse.CREATOR.createFromParcel(parcel) else null
        ApiException(i1, str, throwable, cancelPayResponse)
      }
      // Kind 28, and every kind not listed above, leave all reading to the model's own
      // constructor. Any kind outside 0 to 28, negative values included, therefore yields a
      // FallbackModel without error.
      28 -> ReaderModel(parcel)
      else -> FallbackModel(parcel)
    }
  }

  /**
   * Allocates an array of size nulls, typed for the class that the same kind builds in
   * createFromParcel. Kinds outside 0 to 28 get FallbackModel arrays, matching the objects they
   * produce. A negative size makes arrayOfNulls throw NegativeArraySizeException.
   */
  override fun newArray(size: Int): Array<out Any?> {
    return when (kind) {
      // Kind 0 builds CardPaymentSettings, so its array uses that type and not the nested Gateway
      // or token types read along the way.
      0 -> arrayOfNulls<CardPaymentSettings>(size)
      1 -> arrayOfNulls<Token>(size)
      2 -> arrayOfNulls<BundleOnly>(size)
      3 -> arrayOfNulls<SessionDefaults>(size)
      4 -> arrayOfNulls<BundleWithItem>(size)
      5 -> arrayOfNulls<BundleWithStrings>(size)
      6 -> arrayOfNulls<BundleWithFlag>(size)
      7 -> arrayOfNulls<BundleWithArrays>(size)
      8 -> arrayOfNulls<BundleWithInts>(size)
      9 -> arrayOfNulls<BundleWithList>(size)
      10 -> arrayOfNulls<BundleWithItemNullable>(size)
      11 -> arrayOfNulls<IntListBundle>(size)
      12 -> arrayOfNulls<ListWithLong>(size)
      13 -> arrayOfNulls<PlaybackStatus>(size)
      14 -> arrayOfNulls<ListWithLongB>(size)
      15 -> arrayOfNulls<BundleWithLongList>(size)
      16 -> arrayOfNulls<BundleWithLongPair>(size)
      17 -> arrayOfNulls<BundleWithAll>(size)
      18 -> arrayOfNulls<BundleWithLongTwo>(size)
      19 -> arrayOfNulls<BundleWithDoubles>(size)
      20 -> arrayOfNulls<StatusInfo>(size)
      21 -> arrayOfNulls<ErrorDetail>(size)
      22 -> arrayOfNulls<ResultFlags>(size)
      23 -> arrayOfNulls<SavedStateKey>(size)
      24 -> arrayOfNulls<TaggedValue>(size)
      25 -> arrayOfNulls<Scope>(size)
      26 -> arrayOfNulls<Status>(size)
      27 -> arrayOfNulls<ApiException>(size)
      28 -> arrayOfNulls<ReaderModel>(size)
      else -> arrayOfNulls<FallbackModel>(size)
    }
  }
}
