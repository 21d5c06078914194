/*
 * Holds one untyped payload tagged by an integer kind and implements many unrelated callback,
 * visitor and converter interfaces on top of it. Each constructor picks the kind and builds or
 * stores the payload, and each method casts payload to the one type it needs, so a caller may only
 * use the methods that match the constructor it chose; any other call fails with a
 * ClassCastException. Kind 24 wires a full ApiService from resources, two HTTP endpoints and their
 * header interceptors. The companion object adds two stateless helpers: one copies a Throwable
 * into an exception record, and one parses path-data text into path nodes, using a FloatArray held
 * by another holder as its growable argument buffer.
 */
package app.bridge.wrapper

import accessibility.NodeInfo
import accessibility.NodeProviderApi26
import accessibility.NodeProviderBase
import android.content.res.Resources
import android.os.Build
import android.os.Bundle
import android.os.Parcel
import android.os.ParcelFileDescriptor
import android.os.RemoteException
import android.text.TextUtils
import android.util.Log
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import api.ApiError
import api.AuthHeader
import api.ErrorMapper
import api.FlagHeader
import api.ValueHeader
import arrays.ArrayUtils
import auth.AccessTokenData
import callbacks.ResponseCheck
import checks.Assertions
import client.ClientConfig
import collection.ObjectVector
import com.google.android.gms.internal.measurement.J1_2
import com.google.android.gms.location.LocationAvailability
import common.CueList
import common.KeyedValue
import constants.ClassLiteral
import contracts.Contract
import coordinates.NodeCoordinates
import crash.CrashController
import crash.CrashUploader
import decimal.DecimalValue
import deferred.LazyValue
import eventmap.PointerChanges
import guards.Guards
import holder.SharedHolder
import http.ApiResult
import http.HttpClient
import http.HttpResponse
import http.JsonNode
import http.ParseResult
import http.RequestInterceptor
import http.Results
import insets.InsetsControllerApi30
import io.realm.kotlin.internal.interop.realm_binary_t
import io.realm.kotlin.internal.interop.realm_decimal128_t
import io.realm.kotlin.internal.interop.realm_link_t
import io.realm.kotlin.internal.interop.realm_timestamp_t
import io.realm.kotlin.internal.interop.realm_value_t
import io.realm.kotlin.internal.interop.realmcJNI
import io.sentry.r0
import java.io.IOException
import java.net.URL
import java.nio.channels.FileChannel
import java.nio.charset.Charset
import java.util.ArrayList
import java.util.Arrays
import java.util.Collections
import java.util.HashMap
import java.util.LinkedHashSet
import java.util.Objects
import java.util.concurrent.atomic.AtomicInteger
import keyvalue.KeyValueStorage
import layout.EdgeHelper
import listeners.ListenerNotifier
import location.LocationUpdates
import logging.LogLevel
import measurement.EventInterceptor
import measurement.EventLogger
import measurement.MeasurementService
import measurement.NetworkCallback
import measurement.NetworkResultHandler
import metadata.ArgumentVisitor
import metadata.ArrayVisitor
import metadata.HeaderKind
import metadata.HeaderReader
import metadata.StringArrayCollector
import names.ClassRef
import names.SimpleName
import packages.PackageFragment
import pairs.IntValuePair
import params.ClientCredentials
import pathnode.ArcToNode
import pathnode.CloseNode
import pathnode.CurveToNode
import pathnode.FloatParsingTables
import pathnode.HorizontalToNode
import pathnode.LineToNode
import pathnode.MoveToNode
import pathnode.QuadToNode
import pathnode.ReflectiveCurveToNode
import pathnode.ReflectiveQuadToNode
import pathnode.RelativeArcToNode
import pathnode.RelativeCurveToNode
import pathnode.RelativeHorizontalToNode
import pathnode.RelativeLineToNode
import pathnode.RelativeMoveToNode
import pathnode.RelativeQuadToNode
import pathnode.RelativeReflectiveCurveToNode
import pathnode.RelativeReflectiveQuadToNode
import pathnode.RelativeVerticalToNode
import pathnode.VerticalToNode
import pointer.PointerNode
import realmobj.ObjectReference
import service.ApiService
import settings.AppSettings
import storage.StorageUtils
import support.SupportCallback
import support.SupportHook
import tasks.BaseTask
import tasks.PendingTask
import tasks.TaskContinuation
import tasks.TaskUtils
import transport.Endpoint
import transport.InterceptedEndpoint

open class TypedHolder : com.google.android.gms.cast.tv.internal.t_2, Contract, SupportHook,
    io.realm.kotlin.internal.interop.j, ListenerNotifier, CueList, ArgumentVisitor, TaskContinuation,
    org.chromium.net.c_2, SupportCallback, NetworkCallback, EventInterceptor {

    /**
     * Tag set by every constructor; toString and the single-argument constructor branch on it,
     * while the other methods ignore it and rely on payload already having the right type.
     */
    @JvmField
    val kind: Int

    /**
     * The object the methods work on; parsePathData replaces it on the buffer holder when the
     * argument array grows, and it stays null after the (kind, flag) constructor.
     */
    @JvmField
    var payload: Any? = null

    /**
     * Stores only the kind; flag is not used and payload stays null until a caller assigns it.
     */
    constructor(kind: Int, flag: Boolean) {
        this.kind = kind
    }

    /**
     * Stores any payload as given, with no check that it matches kind.
     */
    constructor(payload: Any?, kind: Int) {
        this.kind = kind
        this.payload = payload
    }

    /**
     * Kind 2: keeps the RecyclerView's layout manager, which findOverlappingChild later casts to
     * ChildLayout.
     */
    constructor(view: RecyclerView) {
        kind = 2
        payload = view.layoutManager
    }

    /**
     * Kind 15: the package fragment whose binary class keys toString prints.
     */
    constructor(packageFragment: PackageFragment) {
        kind = 15
        payload = packageFragment
    }

    /**
     * Kind 24: builds an ApiService from string, boolean and integer resources. Two endpoints
     * share one parser; the first only adds the client key header and backs plainClient, while the
     * second adds auth, version, flag and key headers and backs apiClient, which maps errors with
     * an ErrorMapper.
     */
    constructor(clientKey: String, clientSecret: String, resources: Resources, client: HttpClient) {
        kind = 24
        // Read once and handed to both AuthHeader and ApiService, so both get the same environment
        // name.
        val environmentName = resources.getString(2131952331)
        // This one parser instance is shared by both endpoints, both client configs and the
        // service.
        val parser = com.google.android.gms.cast.tv.internal.q_2(16)
        val endpoint = Endpoint(URL(resources.getString(2131952332)), client, parser)
        val apiEndpoint = Endpoint(URL(resources.getString(2131952344)), client, parser)
        val keyHeader = ValueHeader(clientKey, 1)
        // Requests on this endpoint get only the client key header.
        val plainEndpoint = InterceptedEndpoint(endpoint, ArrayUtils.toList(arrayOf<RequestInterceptor>(keyHeader)))
        val errorParser = com.google.android.gms.cast.tv.internal.q_2(25)
        val plainConfig = ClientConfig(plainEndpoint, parser, errorParser, 27)
        val plainClient = ValueHolder(plainConfig, 24)
        val credentials = ClientCredentials(clientKey, 15, clientSecret)
        val apiVersion = resources.getString(2131952346)
        val headerFlag = resources.getBoolean(2131034124)
        val authHeader = AuthHeader(credentials, environmentName)
        val versionHeader = ValueHeader(apiVersion)
        val flagHeader = FlagHeader(headerFlag)
        val apiKeyHeader = ValueHeader(clientKey, 1)
        // The interceptor list keeps the order auth, version, flag, key.
        val headerEndpoint = InterceptedEndpoint(
            apiEndpoint,
            ArrayUtils.toList(arrayOf<RequestInterceptor>(authHeader, versionHeader, flagHeader, apiKeyHeader))
        )
        val errorMapper = ErrorMapper()
        val apiConfig = ClientConfig(headerEndpoint, parser, errorMapper, 27)
        val apiClient = com.google.android.gms.cast.tv.internal.q_2(apiConfig, 21)
        // The service receives both clients: apiClient over the header-rich endpoint and
        // plainClient over the key-only one.
        payload = ApiService(
            KeyedValue(clientKey, 2), environmentName, parser, IntValuePair(2131886091, resources), apiClient,
            plainClient, resources.getInteger(2131492982)
        )
    }

    /**
     * Kind 3: the storage loadStoredCredentials reads from.
     */
    constructor(keyValueStorage: KeyValueStorage) {
        kind = 3
        payload = keyValueStorage
    }

    /**
     * Kind 16: on API 30 and above the payload is an InsetsControllerApi30 bound to the view;
     * below that it is a SharedHolder wrapping the view.
     */
    constructor(view: View) {
        kind = 16
        if (Build.VERSION.SDK_INT >= 30) {
            val controller = InsetsControllerApi30(view)
            controller.view = view
            payload = controller
        } else {
            payload = SharedHolder(view)
        }
    }

    /**
     * Builds a default payload for the given kind; any kind not listed below, 0 for example, gets
     * SharedHolder(8, false).
     */
    constructor(kind: Int) {
        this.kind = kind
        when (kind) {
            10 -> payload = io.sentry.android.core.z_2(r0.a)
            // Kind 13 holds a counter starting at zero.
            13 -> payload = AtomicInteger(0)
            // Kind 18 picks the node provider class by SDK level and passes this holder to it.
            18 -> payload = if (Build.VERSION.SDK_INT >= 26) {
                NodeProviderApi26(this)
            } else {
                NodeProviderBase(this)
            }
            // Kind 20 holds a vector of pointer nodes with room for 16; applyToChildren,
            // removeZeroRefChildren and pruneInactiveChildren all work on it.
            20 -> payload = ObjectVector(arrayOfNulls<PointerNode>(16))
            else -> payload = SharedHolder(8, false)
        }
    }

    /**
     * Kind 21: the crash uploader used by then(); name is not kept.
     */
    constructor(uploader: CrashUploader, name: String?) {
        kind = 21
        payload = uploader
    }

    /**
     * Only kind 15 has a custom form: the fragment's own text, then the key set of its
     * binary-class map read through the first delegated property, for example "frag: [A, B]".
     * Other kinds fall back to the default text.
     */
    override fun toString(): String {
        return when (kind) {
            15 -> {
                val fragment = payload as PackageFragment
                fragment.toString() + ": " + (StorageUtils.getValue(
                    fragment.binaryClasses,
                    PackageFragment.delegatedProperties[0]
                ) as Map<*, *>).keys
            }

            else -> super.toString()
        }
    }

    companion object {
        /**
         * Copies a Throwable's class name without its package, its package name, its message, plus
         * the given mechanism and numThreads, into a new exception record. For
         * java.lang.IllegalStateException the name becomes IllegalStateException and the package
         * java.lang. A stack trace is attached only when the element list is non-null and
         * non-empty.
         */
        @JvmStatic
        fun createExceptionInfo(
            e: Throwable,
            mechanism: io.sentry.protocol.j?,
            numThreads: Long?,
            sentryStackElements: List<*>?,
            snapshot: Boolean
        ): io.sentry.protocol.s_2 {
            // Package can be null, for example for classes in the default package; then the full
            // class name is kept and packageName stays null.
            val originalPackage: Package? = e::class.java.`package`
            var className = e::class.java.name

            val sentryException = io.sentry.protocol.s_2()
            val message = e.message
            if (originalPackage != null) {
                // Removes the package name followed by a dot from the class name.
                className = className.replace(originalPackage.name + ".", "")
            }
            val packageName = originalPackage?.name
            if (sentryStackElements != null && sentryStackElements.isNotEmpty()) {
                val stacktrace = io.sentry.protocol.y_2(sentryStackElements)

                // Only the stack-trace object is flagged, so without a non-empty trace the
                // snapshot argument has no effect.
                if (snapshot) {
                    stacktrace.c = true
                }

                sentryException.e = stacktrace
            }

            sentryException.d = numThreads

            sentryException.a = className
            sentryException.f = mechanism
            sentryException.c = packageName
            sentryException.b = message

            return sentryException
        }

        // Packs the end position into the high 32 bits and the float bits into the low 32 bits
        private fun packResult(position: Int, value: Float): Long {
            // Masking stops a negative float's sign extension from overwriting the position half;
            // for example position 5 with 1.0f packs to 0x000000053F800000.
            return (position.toLong() shl 32) or (value.toRawBits().toLong() and 0xffffffffL)
        }

        /**
         * Parses path-data text into a list of path nodes. Whitespace, meaning any char at or
         * below a space, is trimmed from both ends; then the loop finds each command letter, reads
         * the numbers after it into the FloatArray held in sourceHolder.payload and turns them
         * into nodes by letter. The holder must hold a non-empty FloatArray; a doubled copy
         * replaces it when full, so the larger buffer remains for later calls. For example "M1 2 3
         * 4z" gives MoveTo(1,2), LineTo(3,4), Close.
         */
        @JvmStatic
        fun parsePathData(sourceHolder: TypedHolder, str: String): ArrayList<Any?> {
            val array = ArrayList<Any?>()
            var end = str.length
            var index = 0
            // The <= ' ' test treats every control character as whitespace, not only spaces and
            // tabs.
            while (index < end && str[index] <= ' ') {
                index++
            }
            while (end > index && str[end - 1] <= ' ') {
                end--
            }
            // Number of floats stored for the current command; reset before each command that
            // takes arguments.
            var count = 0
            while (index < end) {
                var next = 0
                var command = '\u0000'
                // Skip ahead to the next command letter ('e' belongs to numbers)
                while (true) {
                    next = index + 1
                    command = str[index]
                    // OR-ing 0x20 lower-cases ASCII letters, so one range test covers both cases.
                    val lower = command.code or 0x20
                    // The product of the two differences is zero or negative only when lower lies
                    // between 'a' and 'z' inclusive, so any letter stops the scan except e or E.
                    if ((lower - 'z'.code) * (lower - 'a'.code) <= 0 && lower != 'e'.code) {
                        break
                    }
                    // Reaching the end without a letter clears command, so the trailing text
                    // produces no node.
                    if (next >= end) {
                        command = '\u0000'
                        break
                    }
                    index = next
                }
                if (command != '\u0000') {
                    // Z takes no numbers, so the argument loop is skipped and count keeps its old
                    // value, which Z never reads.
                    if ((command.code or 0x20) != 'z'.code) {
                        count = 0
                        while (true) {
                            // Whitespace before each number is skipped.
                            if (next < end && str[next] <= ' ') {
                                next++
                                continue
                            }
                            // Each number parse yields its end position and value packed in one
                            // Long; NaN means no number starts here, which ends this command's
                            // argument list.
                            val packed: Long = run {
                                // At the end of input no number can start, so the result is NaN at
                                // the unchanged position.
                                if (next == end) {
                                    return@run packResult(next, Float.NaN)
                                }
                                var ch = str[next]
                                // Only '-' is taken as a sign; a leading '+' yields zero digits
                                // and so NaN, ending the arguments.
                                val negative = ch == '-'
                                val digitsStart: Int
                                if (negative) {
                                    digitsStart = next + 1
                                    if (digitsStart == end) {
                                        return@run packResult(digitsStart, Float.NaN)
                                    }
                                    ch = str[digitsStart]
                                    // A minus must be followed by a digit or a dot; otherwise the
                                    // number is NaN and the arguments end.
                                    if ((ch - '0') !in 0..9 && ch != '.') {
                                        return@run packResult(digitsStart, Float.NaN)
                                    }
                                } else {
                                    digitsStart = next
                                }
                                // length is the full string length and guards reads; after
                                // trimming, end can lie before it.
                                val length = str.length
                                var signBits = 0L
                                var pos = digitsStart
                                var mantissa = 0L
                                // Integer digits accumulate into mantissa; more than 19 of them
                                // can overflow the long, which the re-read further down handles.
                                while (pos != end) {
                                    val digit = ch - '0'
                                    if (digit !in 0..9) {
                                        break
                                    }
                                    mantissa = mantissa * 10L + digit
                                    if (++pos < length) {
                                        ch = str[pos]
                                        continue
                                    }
                                    ch = '\u0000'
                                }
                                // Starts as the count of integer digits; fraction digits are added
                                // below.
                                var digitCount = pos - digitsStart
                                var scanEnd: Int
                                var exponent: Int
                                val fracStart: Int
                                // A dot starts the fraction; its digits extend the same mantissa,
                                // and exponent goes down by one per fraction digit.
                                if (pos != end && ch == '.') {
                                    fracStart = pos + 1
                                    scanEnd = fracStart
                                    // Reads four fraction digits at once
                                    while (end - scanEnd >= 4) {
                                        // Packs four characters into the four 16-bit lanes of a
                                        // long, the first character in the lowest lane.
                                        val word = str[scanEnd].code.toLong() or
                                            (str[scanEnd + 1].code.toLong() shl 16) or
                                            (str[scanEnd + 2].code.toLong() shl 32) or
                                            (str[scanEnd + 3].code.toLong() shl 48)
                                        val shifted = word - 13511005043687472L
                                        // fourDigits is -1 when the lane test rejects the word,
                                        // which ends the four-at-a-time loop; otherwise it is
                                        // added to mantissa as four more decimal places through
                                        // the multiply by 10000.
                                        val fourDigits =
                                            if ((((word + 19703549022044230L) or shifted) and 0x7f007f007f007fL.inv()) != 0L) {
                                                -1
                                            } else {
                                                ((shifted * 281475406208040961L) ushr 48).toInt()
                                            }
                                        if (fourDigits < 0) {
                                            break
                                        }
                                        mantissa = mantissa * 10000L + fourDigits
                                        scanEnd += 4
                                    }
                                    // Reads the remaining fraction digits one at a time, including
                                    // the fewer than four left at the end.
                                    var fracCh = if (scanEnd < length) str[scanEnd] else '\u0000'
                                    while (scanEnd != end) {
                                        val digit = fracCh - '0'
                                        if (digit !in 0..9) {
                                            break
                                        }
                                        mantissa = mantissa * 10L + digit
                                        fracCh = if (++scanEnd < length) str[scanEnd] else '\u0000'
                                    }
                                    // exponent becomes minus the number of fraction digits, and
                                    // subtracting it adds them to digitCount; "12.345" gives
                                    // mantissa 12345, exponent -3, digitCount 5.
                                    exponent = fracStart - scanEnd
                                    digitCount -= exponent
                                    ch = fracCh
                                } else {
                                    fracStart = pos
                                    scanEnd = fracStart
                                    exponent = 0
                                }
                                // Text with no digits at all, such as "." or "-.", is not a
                                // number.
                                if (digitCount == 0) {
                                    return@run packResult(scanEnd, Float.NaN)
                                }
                                var exponentEnd: Int
                                var explicitExponent: Int
                                // An e or E after the digits adds a signed explicit exponent;
                                // "1.5e2" gives mantissa 15 and exponent -1 + 2 = 1.
                                if ((ch.code or 0x20) == 'e'.code) {
                                    exponentEnd = scanEnd + 1
                                    val signCh = if (exponentEnd < length) str[exponentEnd] else '\u0000'
                                    val negativeExponent = signCh == '-'
                                    if (negativeExponent || signCh == '+') {
                                        exponentEnd = scanEnd + 2
                                    }
                                    var expDigit = str[exponentEnd].code
                                    explicitExponent = 0
                                    while (exponentEnd != end) {
                                        expDigit -= 48
                                        if (expDigit !in 0..9) {
                                            break
                                        }
                                        // Accumulation stops once the value reaches 1024, so long
                                        // exponent strings cannot overflow the Int; such exponents
                                        // fall outside both fast ranges and go to the library
                                        // parser.
                                        if (explicitExponent < 1024) {
                                            explicitExponent = explicitExponent * 10 + expDigit
                                        }
                                        expDigit = if (++exponentEnd < length) str[exponentEnd].code else 0
                                    }
                                    if (negativeExponent) {
                                        explicitExponent = -explicitExponent
                                    }
                                    exponent += explicitExponent
                                } else {
                                    exponentEnd = scanEnd
                                    explicitExponent = 0
                                }
                                // Set when mantissa holds only a prefix of the digits, which rules
                                // out the exact fast path.
                                var truncated = false
                                // More than 19 digits may have overflowed the long mantissa.
                                if (digitCount > 19) {
                                    // Leading zeros do not count as significant digits
                                    var zeroCh = str[digitsStart]
                                    var zeroPos = digitsStart
                                    while (exponentEnd != end && (zeroCh == '0' || zeroCh == '.')) {
                                        if (zeroCh == '0') {
                                            digitCount--
                                        }
                                        zeroCh = if (++zeroPos < length) str[zeroPos] else '\u0000'
                                    }
                                    if (digitCount > 19) {
                                        // Re-reads only as many digits as fit below 10^18
                                        var digitCh = str[digitsStart]
                                        var intPos = digitsStart
                                        mantissa = 0L
                                        while (intPos != pos &&
                                            java.lang.Long.compareUnsigned(mantissa, 1000000000000000000L) < 0
                                        ) {
                                            mantissa = mantissa * 10L + (digitCh - '0')
                                            digitCh = if (++intPos < length) str[intPos] else '\u0000'
                                        }
                                        // If the integer part alone reached the limit, exponent
                                        // counts the integer digits left out; otherwise fraction
                                        // digits are consumed as well and exponent is minus the
                                        // number consumed, plus the explicit exponent either way.
                                        if (java.lang.Long.compareUnsigned(mantissa, 1000000000000000000L) >= 0) {
                                            exponent = pos - intPos + explicitExponent
                                        } else {
                                            var fracDigitCh = str[fracStart]
                                            var fracPos = fracStart
                                            while (fracPos != scanEnd &&
                                                java.lang.Long.compareUnsigned(mantissa, 1000000000000000000L) < 0
                                            ) {
                                                mantissa = mantissa * 10L + (fracDigitCh - '0')
                                                fracDigitCh = if (++fracPos < length) str[fracPos] else '\u0000'
                                            }
                                            exponent = fracStart - fracPos + explicitExponent
                                        }
                                        truncated = true
                                    }
                                }
                                // Fast path: a mantissa at or below 2^24 converts to float
                                // exactly, and exponents from -10 to 10 index the powers table
                                // directly, so one multiply or divide gives the value. "-2.5"
                                // gives mantissa 25 and exponent -1, so 25 / 10 = 2.5, then
                                // negated.
                                if (-10 <= exponent && exponent < 11 && !truncated &&
                                    java.lang.Long.compareUnsigned(mantissa, 16777216L) <= 0
                                ) {
                                    // Exact float arithmetic for small mantissas and exponents
                                    val f = mantissa.toFloat()
                                    val powers = FloatParsingTables.POWERS_OF_TEN
                                    var value = if (exponent < 0) f / powers[-exponent] else f * powers[exponent]
                                    if (negative) {
                                        value = -value
                                    }
                                    packResult(exponentEnd, value)
                                } else if (mantissa != 0L) {
                                    // The table is indexed by exponent + 325; exponents outside
                                    // -126..127 go straight to the library parser.
                                    if (-126 <= exponent && exponent < 128) {
                                        // 64x64 bit multiplication with the power-of-ten mantissa table
                                        val factor = FloatParsingTables.MANTISSA_64[exponent + 325]
                                        val leadingZeros = java.lang.Long.numberOfLeadingZeros(mantissa)
                                        val normalized = mantissa shl leadingZeros
                                        val lowBits = normalized and 0xffffffffL
                                        val highBits = normalized ushr 32
                                        val factorLow = factor and 0xffffffffL
                                        val factorHigh = factor ushr 32
                                        // Builds the upper 64 bits of the 128-bit product of the
                                        // normalized mantissa and the table entry from 32-bit
                                        // halves; the lower 64 bits are dropped.
                                        val middle = factorHigh * lowBits
                                        val product = highBits * factorHigh +
                                            ((highBits * factorLow + ((lowBits * factorLow) ushr 32) + (middle and 0xffffffffL)) ushr 32) +
                                            (middle ushr 32)
                                        // Shifting by 9 or 10 depending on the top bit leaves 54
                                        // significant bits in upper either way.
                                        val upperBit = (product ushr 63).toInt()
                                        val upper = product ushr (upperBit + 9)
                                        var shift = leadingZeros + (upperBit xor 1)
                                        val lowerBits = product and 0x1ffL
                                        // When the low 9 bits are all ones, or all zero with upper
                                        // ending in binary 01, the dropped bits could change the
                                        // rounding, so those cases use the library parser instead.
                                        if (lowerBits != 511L && (lowerBits != 0L || (upper and 3L) != 1L)) {
                                            // Rounds 54 bits to 53; if rounding carries past 53
                                            // bits the value is reset to 2^52 and shift drops by
                                            // one, raising the exponent.
                                            var rounded = (upper + 1L) ushr 1
                                            if (rounded >= 9007199254740992L) {
                                                shift--
                                                rounded = 4503599627370496L
                                            }
                                            val fraction = rounded and 0x10000000000000L.inv()
                                            // Estimates the double's biased exponent from the
                                            // decimal exponent and the normalization shift;
                                            // results outside 1..2046, the range of normal
                                            // doubles, go to the library parser.
                                            val biasedExponent = ((exponent * 217706L) shr 16) + 1024 + 63 - shift
                                            if (biasedExponent >= 1L && biasedExponent <= 2046L) {
                                                val bits = (biasedExponent shl 52) or fraction
                                                if (negative) {
                                                    signBits = Long.MIN_VALUE
                                                }
                                                // The bits form a double, which is then narrowed to
                                                // float.
                                                val f = Double.fromBits(bits or signBits).toFloat()
                                                packResult(exponentEnd, f)
                                            } else {
                                                // The library parser reads the text from the
                                                // number's start, sign included, through its
                                                // exponent.
                                                packResult(exponentEnd, str.substring(next, exponentEnd).toFloat())
                                            }
                                        } else {
                                            packResult(exponentEnd, str.substring(next, exponentEnd).toFloat())
                                        }
                                    } else {
                                        packResult(exponentEnd, str.substring(next, exponentEnd).toFloat())
                                    }
                                } else {
                                    // A zero mantissa, as in "-0.000", gives a signed zero.
                                    packResult(exponentEnd, if (negative) -0.0f else 0.0f)
                                }
                            }
                            // Parsing resumes at the end position of the number just read.
                            next = (packed ushr 32).toInt()
                            val value = Float.fromBits((packed and 0xffffffffL).toInt())
                            // NaN is not stored; it ends the argument loop below.
                            if (!value.isNaN()) {
                                val args = sourceHolder.payload as FloatArray
                                args[count] = value
                                count++
                                if (count >= args.size) {
                                    // Growth happens right after the last slot is filled, so the
                                    // next write always has room; with 8 slots, the 8th value
                                    // triggers a copy into 16 slots, and the new array replaces
                                    // the holder's payload.
                                    val grown = FloatArray(count * 2)
                                    sourceHolder.payload = grown
                                    System.arraycopy(args, 0, grown, 0, args.size)
                                }
                            }
                            // Any number of commas between numbers is skipped.
                            while (next < end && str[next] == ',') {
                                next++
                            }
                            // The arguments end at the end of input or at the first text that is
                            // not a number, usually the next command letter.
                            if (next >= end || value.isNaN()) {
                                break
                            }
                        }
                    }
                    // The next command scan starts at the first unconsumed character.
                    index = next
                    // Read again because the argument loop may have replaced the buffer with a
                    // larger array.
                    val args = sourceHolder.payload as FloatArray
                    // Each letter consumes its numbers in fixed-size groups and ignores a shorter
                    // remainder; any other letter the scan accepts, such as 'b', throws
                    // IllegalArgumentException and ends parsing.
                    when (command) {
                        'z', 'Z' -> array.add(CloseNode.INSTANCE)
                        'm' -> {
                            // The first pair becomes a move and each later pair a line, so "m1 2 3
                            // 4" gives a relative move and a relative line; with fewer than two
                            // numbers nothing is added.
                            val last = count - 2
                            if (last >= 0) {
                                array.add(RelativeMoveToNode(args[0], args[1]))
                                for (i in 2..last step 2) {
                                    array.add(RelativeLineToNode(args[i], args[i + 1]))
                                }
                            }
                        }

                        'M' -> {
                            val last = count - 2
                            if (last >= 0) {
                                array.add(MoveToNode(args[0], args[1]))
                                for (i in 2..last step 2) {
                                    array.add(LineToNode(args[i], args[i + 1]))
                                }
                            }
                        }

                        'l' -> {
                            // Numbers are taken in pairs; with count below 2 the range is empty,
                            // and an odd last number is ignored.
                            for (i in 0..count - 2 step 2) {
                                array.add(RelativeLineToNode(args[i], args[i + 1]))
                            }
                        }

                        'L' -> {
                            for (i in 0..count - 2 step 2) {
                                array.add(LineToNode(args[i], args[i + 1]))
                            }
                        }

                        'h' -> {
                            // One node per number.
                            for (i in 0..count - 1) {
                                array.add(RelativeHorizontalToNode(args[i]))
                            }
                        }

                        'H' -> {
                            for (i in 0..count - 1) {
                                array.add(HorizontalToNode(args[i]))
                            }
                        }

                        'v' -> {
                            for (i in 0..count - 1) {
                                array.add(RelativeVerticalToNode(args[i]))
                            }
                        }

                        'V' -> {
                            for (i in 0..count - 1) {
                                array.add(VerticalToNode(args[i]))
                            }
                        }

                        'c' -> {
                            // Six numbers per curve: two control points and the end point.
                            for (i in 0..count - 6 step 6) {
                                array.add(
                                    RelativeCurveToNode(
                                        args[i], args[i + 1], args[i + 2], args[i + 3], args[i + 4], args[i + 5]
                                    )
                                )
                            }
                        }

                        'C' -> {
                            for (i in 0..count - 6 step 6) {
                                array.add(
                                    CurveToNode(args[i], args[i + 1], args[i + 2], args[i + 3], args[i + 4], args[i + 5])
                                )
                            }
                        }

                        's' -> {
                            // Four numbers per node for the reflective curve and quad commands.
                            for (i in 0..count - 4 step 4) {
                                array.add(RelativeReflectiveCurveToNode(args[i], args[i + 1], args[i + 2], args[i + 3]))
                            }
                        }

                        'S' -> {
                            for (i in 0..count - 4 step 4) {
                                array.add(ReflectiveCurveToNode(args[i], args[i + 1], args[i + 2], args[i + 3]))
                            }
                        }

                        'q' -> {
                            for (i in 0..count - 4 step 4) {
                                array.add(RelativeQuadToNode(args[i], args[i + 1], args[i + 2], args[i + 3]))
                            }
                        }

                        'Q' -> {
                            for (i in 0..count - 4 step 4) {
                                array.add(QuadToNode(args[i], args[i + 1], args[i + 2], args[i + 3]))
                            }
                        }

                        't' -> {
                            for (i in 0..count - 2 step 2) {
                                array.add(RelativeReflectiveQuadToNode(args[i], args[i + 1]))
                            }
                        }

                        'T' -> {
                            for (i in 0..count - 2 step 2) {
                                array.add(ReflectiveQuadToNode(args[i], args[i + 1]))
                            }
                        }

                        'a' -> {
                            // Seven numbers per arc; the fourth and fifth become flags that are
                            // true for any nonzero value, so 0.5 counts as true.
                            for (i in 0..count - 7 step 7) {
                                array.add(
                                    RelativeArcToNode(
                                        args[i], args[i + 1], args[i + 2], args[i + 3].compareTo(0.0f) != 0,
                                        args[i + 4].compareTo(0.0f) != 0, args[i + 5], args[i + 6]
                                    )
                                )
                            }
                        }

                        'A' -> {
                            for (i in 0..count - 7 step 7) {
                                array.add(
                                    ArcToNode(
                                        args[i], args[i + 1], args[i + 2], args[i + 3].compareTo(0.0f) != 0,
                                        args[i + 4].compareTo(0.0f) != 0, args[i + 5], args[i + 6]
                                    )
                                )
                            }
                        }

                        else -> throw IllegalArgumentException("Unknown command for: $command")
                    }
                } else {
                    // No command letter remained, so index moves past the scanned text and the
                    // outer loop ends.
                    index = next
                }
            }
            return array
        }

    }

    /**
     * Returns null for every id.
     */
    fun getViewHolderAt(viewHolder: Int): NodeInfo? {
        return null
    }

    /**
     * Returns null for every focus type.
     */
    fun findFocus(focus: Int): NodeInfo? {
        return null
    }

    /**
     * Reports every action as not performed.
     */
    fun performAction(virtualViewId: Int, action: Int, arguments: Bundle?): Boolean {
        return false
    }

    /**
     * Walks child indices from contentStart toward contentEnd, which is excluded, in either
     * direction, and returns the first child whose decorated extent overlaps the padded bounds on
     * the scroll axis. With bounds 0..100, a child spanning -20..10 is returned; equal start and
     * end return null. Needs the kind 2 payload.
     */
    fun findOverlappingChild(contentStart: Int, contentEnd: Int): View? {
        val layoutManager = payload as ChildLayout
        // Measures along the vertical axis when the layout scrolls vertically, otherwise along the
        // horizontal one.
        val helper: EdgeHelper =
            if (layoutManager.canScrollVertically()) LayoutEdgeHelper(
                layoutManager,
                1
            )
            else LayoutEdgeHelper(layoutManager, 0)
        val boundsStart = helper.startAfterPadding()
        val boundsEnd = helper.endAfterPadding()
        val increment = if (contentEnd > contentStart) 1 else -1
        var i = contentStart
        while (i != contentEnd) {
            val child = layoutManager.childAt(i)
            val childStart = helper.decoratedStart(child)
            val childEnd = helper.decoratedEnd(child)
            // Both comparisons are strict, so a child ending exactly at boundsStart does not
            // count.
            if (childStart < boundsEnd && childEnd > boundsStart) {
                return child
            }
            i += increment
        }
        return null
    }

    /**
     * Returns the held list for any non-negative argument and an empty list for negatives; the
     * argument is not used as an index.
     */
    override fun getValueArrayAt(size: Long): List<*> {
        return if (size >= 0L) payload as List<*>
        else Collections.emptyList<Any>()
    }

    /**
     * Passes 0x00 to g for null and 0x06 otherwise, and writes the number through JNI only when it
     * is non-null. The result is not added to the cleanup set.
     */
    fun toRealmFloatValue(value: Float?): realm_value_t {
        val rv = realm_value_t()
        rv.g(if (value == null) 0x00 else 0x06)
        if (value != null) {
            realmcJNI.realm_value_t_fnum_set(rv.a, rv, value!!)
        }
        return rv
    }

    /**
     * Frees the native side of every tracked entry: realm values through their cleanup call, and
     * the two interop wrapper types by deleting the arrays they hold. Entries of other types are
     * skipped, and the set itself is left as it is.
     */
    fun cleanupRealmValues() {
        val garbage = (payload as SharedHolder).value as LinkedHashSet<*>
        garbage.forEach {
            when (it) {
                is realm_value_t -> {
                    realmcJNI.realm_value_t_cleanup(realm_value_t.b(it), it)
                }

                is io.realm.kotlin.internal.interop.q_2 -> {
                    val arr = it.b
                    realmcJNI.delete_queryArgArray(arr.a, arr)
                }

                is io.realm.kotlin.internal.interop.r_2 -> {
                    val arr = it.a.b as realm_value_t
                    realmcJNI.delete_valueArray(arr.a, arr)
                }
            }
        }
    }

    /**
     * Reads each key in AccessTokenData.KEYS from the preferences, dropping missing ones, and
     * builds token data only when both access_token and user_id are present; a store with only
     * access_token yields null.
     */
    fun loadStoredCredentials(): AccessTokenData? {
        val keys = AccessTokenData.KEYS
        val loadUserCredentials =
            payload as KeyValueStorage
        val map = HashMap<String, String>(keys.size)
        for (item in keys) {
            val key = item as String
            val value = loadUserCredentials.preferences.getString(key, null)
            if (value != null) {
                map[key] = value
            }
        }
        return if (map.containsKey("access_token") && map.containsKey("user_id")) {
            AccessTokenData(map)
        } else {
            null
        }
    }

    override fun getSystemLevel(): Int = 1

    /**
     * Logs only when the level's ordinal is at least the minimum level held by the lazy payload;
     * ordinals 0 and 1 go to Log.v and Log.d, 2 and 3 to the two t_2 calls, and any higher ordinal
     * is dropped.
     */
    fun logMessage(
        level: LogLevel,
        msg: String?,
        exception: Throwable?
    ) {
        if (((payload as LazyValue).value as LogLevel).ordinal > level.ordinal) {
            return
        }
        val TAG = "VKSdkApi"

        when (level.ordinal) {
            0 -> Log.v(TAG, msg, exception)
            1 -> Log.d(TAG, msg, exception)
            2 -> io.sentry.android.core.t_2.t(TAG, msg, exception)
            3 -> io.sentry.android.core.t_2.d(TAG, msg, exception)
        }
    }

    fun onPostMessageResult(resultCode: Int, view: NodeInfo?, resultData: String?, extras: Bundle?) { }

    /**
     * Allocates a native array for size values; a zero pointer from JNI leaves the value half of
     * the returned pair null.
     */
    fun createValueArray(size: Int): IntValuePair {
        val ptr = realmcJNI.new_valueArray(size)
        return IntValuePair(
            size,
            if (ptr == 0L) null else realm_value_t(ptr, false)
        )
    }

    /**
     * Passes 0x00 to g for null and 0x01 otherwise; only a non-null integer is written through
     * JNI, and the result is not tracked for cleanup.
     */
    fun toRealmIntValue(value: Long?): realm_value_t {
        val rv = realm_value_t()
        rv.g(if (value == null) 0x00 else 0x01)
        if (value != null) {
            realmcJNI.realm_value_t_integer_set(rv.a, rv, value!!)
        }
        return rv
    }

    /**
     * Runs the main event pass on every pointer node in the kind 20 vector in index order and
     * returns true if any of them returned true.
     */
    fun applyToChildren(
        canvas: PointerChanges,
        coordinates: NodeCoordinates,
        barrier: J1_2,
        subFocus: Boolean
    ): Boolean {
        var x = false
        val layout = payload as ObjectVector
        val layoutSize = layout.size
        if (layoutSize > 0) {
            val layoutChildren = layout.content
            var i = 0
            // A do-while is safe here because the size was checked to be positive.
            do {
                val child = layoutChildren[i] as PointerNode

                // The call comes before || x, so every child is dispatched even after one has
                // returned true.
                x = child.dispatchMainEventPass(canvas, coordinates, barrier, subFocus) || x
                i++
            } while (i < layoutSize)
        }
        return x
    }

    /**
     * Passes 0x00 to g for null and 0x02 otherwise; only a non-null value is written, and the
     * result is not tracked.
     */
    fun toRealmBooleanValue(value: Boolean?): realm_value_t {
        val rv = realm_value_t()
        rv.g(if (value == null) 0x00 else 0x02)
        if (value != null) {
            realmcJNI.realm_value_t__boolean_set(rv.a, rv, value!!)
        }
        return rv
    }

    /**
     * Passes 0x00 to g for null and 0x03 otherwise. The result is added to the cleanup set even
     * when value is null, so cleanupRealmValues later frees it.
     */
    fun toRealmStringValue(value: String?): realm_value_t {
        val rv = realm_value_t()
        rv.g(if (value == null) 0x00 else 0x03)
        if (value != null) {
            realmcJNI.realm_value_t_string_set(rv.a, rv, value!!)
        }
        ((payload as SharedHolder).value as LinkedHashSet<Any?>).add(rv)
        return rv
    }

    /**
     * Passes 0x00 to g for null and 0x07 otherwise; only a non-null value is written, and the
     * result is not tracked.
     */
    fun toRealmDoubleValue(value: Double?): realm_value_t {
        val rv = realm_value_t()
        rv.g(if (value == null) 0x00 else 0x07)
        if (value != null) {
            realmcJNI.realm_value_t_dnum_set(rv.a, rv, value!!)
        }
        return rv
    }

    /**
     * Passes 0x00 to g for null and 0x08 otherwise; a non-null value is copied into a new native
     * decimal that is then attached to the result.
     */
    fun toRealmDecimalValue(value: DecimalValue?): realm_value_t {
        val rv = realm_value_t()
        rv.g(if (value == null) 0x00 else 0x08)
        if (value != null) {
            val decimal = realm_decimal128_t(realmcJNI.new_realm_decimal128_t(), true)
            val tempDecimal = value!!.bits
            // The low word comes first and the high word second.
            val array = longArrayOf(tempDecimal.low, tempDecimal.high).copyOf(2)
            realmcJNI.realm_decimal128_t_w_set(
                decimal.a,
                decimal,
                array
            )
            realmcJNI.realm_value_t_decimal128_set(
                rv.a,
                rv,
                decimal.a,
                decimal
            )
        }
        return rv
    }

    /**
     * Passes 0x00 to g for null and 0x04 otherwise; the bytes and their length go into a new
     * native binary that is attached to the result, and the result is always added to the cleanup
     * set.
     */
    fun toRealmBinaryValue(value: ByteArray?): realm_value_t {
        val rv = realm_value_t()
        rv.g(if (value == null) 0x00 else 0x04)
        if (value != null) {
            val binary = realm_binary_t(realmcJNI.new_realm_binary_t(), true)
            realmcJNI.realm_binary_t_data_set(
                binary.a,
                binary,
                value
            )
            realmcJNI.realm_binary_t_size_set(
                binary.a,
                binary,
                value!!.size.toLong()
            )
            realmcJNI.realm_value_t_binary_set(
                rv.a,
                rv,
                binary.a,
                binary
            )
        }
        ((payload as SharedHolder).value as LinkedHashSet<Any?>).add(rv)
        return rv
    }

    /**
     * Passes 0x00 to g for null and 0x05 otherwise; value.a() and value.b() go into the seconds
     * and nanoseconds fields of a new native timestamp that is attached to the result.
     */
    fun toRealmTimestampValue(value: io.realm.kotlin.internal.interop.x_2?): realm_value_t {
        val rv = realm_value_t()
        rv.g(if (value == null) 0x00 else 0x05)
        if (value != null) {
            val timestamp = realm_timestamp_t(realmcJNI.new_realm_timestamp_t(), true)
            realmcJNI.realm_timestamp_t_seconds_set(
                timestamp.a,
                timestamp,
                value!!.a()
            )
            realmcJNI.realm_timestamp_t_nanoseconds_set(
                timestamp.a,
                timestamp,
                value!!.b()
            )
            realmcJNI.realm_value_t_timestamp_set(
                rv.a,
                rv,
                timestamp.a,
                timestamp
            )
        }
        return rv
    }

    /**
     * Passes 0x00 to g for null and 0x0A otherwise; the object's native pointer is turned into a
     * link that is passed to rv.f.
     */
    fun toRealmObjectValue(value: ObjectReference?): realm_value_t {
        val rv = realm_value_t()
        rv.g(if (value == null) 0x00 else 0x0A)
        if (value != null) {
            val link = realm_link_t(
                realmcJNI.realm_object_as_link(value!!.objectPointer.`getPtr$cinterop_release`()),
                true
            )
            rv.f(link)
        }
        return rv
    }

    /**
     * Uses the same 0x00 tag the other converters pass to g for null.
     */
    fun toRealmNullValue(): realm_value_t {
        val rv = realm_value_t()
        rv.g(0x00)
        return rv
    }

    /**
     * Removes every pointer node that has no pointer ids. The event argument is not used.
     */
    fun removeZeroRefChildren(event: J1_2) {
        val iter = payload as ObjectVector

        // Walks from the end so each removal shifts only nodes already visited.
        for (i in iter.size - 1 downTo 0) {
            val f = iter.content[i] as PointerNode
            if (f.pointerIds.size == 0) {
                iter.removeAt(i)
            }
        }
    }

    /**
     * Cancels and removes each node whose modifier node is detached; kept nodes then remove their
     * own detached pointer input nodes.
     */
    fun pruneInactiveChildren() {

        var i = 0
        while (true) {
            val iter = payload as ObjectVector
            if (i >= iter.size) {
                return
            }
            val f = iter.content[i] as PointerNode
            // The index advances only when a node stays, because removeAt moves the next node into
            // position i.
            if (!f.modifierNode.isAttached) {
                f.dispatchCancel()
                iter.removeAt(i)
            } else {
                i++
                f.removeDetachedPointerInputNodes()
            }
        }
    }

    /**
     * Requires a non-null payload; then, on SDK 26 to 28 only, throws SecurityException unless the
     * calling package is non-null and equals the context's own package. Other SDK levels return
     * without further checks.
     */
    fun checkGrantUriPermission(d: io.sentry.android.core.D_2) {
        Objects.requireNonNull(payload as io.sentry.android.core.z_2?)
        if (Build.VERSION.SDK_INT >= 26 && Build.VERSION.SDK_INT <= 28) {
            val callingPackage = d.callingPackage
            val currentPackage = d.context.packageName
            if (callingPackage == null) {
                throw SecurityException("Provider does not allow for granting of Uri permissions")
            }
            if (callingPackage != currentPackage) {
                throw SecurityException("Provider does not allow for granting of Uri permissions")
            }
        }
    }

    /**
     * Turns an HTTP response into a result in stages, each with its own error code: 1 for no body,
     * 2 for a parse failure, 3 for a message from the response check, then the function's own
     * error, and 4 for an unsuccessful status. The status is checked last, so a failing response
     * whose body parses and passes the check still goes through function.
     */
    fun parseResponse(s: String, response: HttpResponse, function: (JsonNode) -> ParseResult): ApiResult {
        val responseCheck = ResponseCheck(this, 25, s)
        val body = response.body
        val text: String? = if (body != null) {
            // The body's bytes are held by another holder's payload and decoded with the body's
            // charset.
            String((body.holder as TypedHolder).payload as ByteArray, body.charset as Charset)
        } else {
            null
        }
        val result: ApiResult
        if (text == null) {
            result = Results.failure(ApiError(1, "No payload in response on $s"))
        } else {
            val parsed = (payload as com.google.android.gms.cast.tv.internal.q_2).y(text)
            if (parsed.isFailure()) {
                val error = parsed.error
                Guards.ensureNotNull(error)
                result = Results.failure(ApiError(2, "Error deserializing response on $s: ${error.message}"))
            } else {
                val node = parsed.value() as JsonNode
                // A non-null message from the check fails with code 3 before function runs.
                val message = responseCheck.invoke(node) as String?
                if (message != null) {
                    result = Results.failure(ApiError(3, message))
                } else {
                    // A failure from the caller's function is returned as is, ahead of the status
                    // check.
                    val nodeResult = function.invoke(node)
                    if (nodeResult.isFailure()) {
                        val error = nodeResult.error
                        Guards.ensureNotNull(error)
                        result = Results.failure(error)
                    } else if (response.isSuccessful) {
                        result = Results.success(nodeResult.value())
                    } else {
                        result = Results.failure(ApiError(4, "Bad status code on $s: ${response.statusCode}"))
                    }
                }
            }
        }
        return result
    }

    /**
     * Passes the held LocationAvailability to the given listener.
     */
    override fun notifyListener(locAvailability: Any?) {
        (locAvailability as LocationUpdates).onLocationAvailability(payload as LocationAvailability)
    }

    /**
     * Only when the client's capability list contains the logging-supported constant is the
     * payload written into a parcel obtained from the binder and handed back to it with 5;
     * otherwise nothing is sent.
     */
    @Throws(RemoteException::class)
    override fun g(cd: com.google.android.gms.cast.tv.internal.s_2) {
        if (cd.c.o().contains(com.google.android.gms.internal.cast_tv.x_2.CAST_TV_CLIENT_CAPABILITY_LOGGING_SUPPORTED)) {
            val binder: com.google.android.gms.internal.cast_tv.a_2 =
                cd.a as com.google.android.gms.internal.cast_tv.V_2
            val parcel: Parcel = binder.D1()
            com.google.android.gms.internal.cast_tv.s_2.c(
                parcel,
                payload as com.google.android.gms.internal.cast_tv.P_2
            )
            binder.C1(parcel, 5)
        }
    }

    /**
     * Forwards every argument unchanged to the held handler.
     */
    override fun onNetworkResult(s: String?, number: Int, overlappingSet: IOException?, uploadZipPath: ByteArray?, pair: MutableMap<*, *>?) {
        (payload as NetworkResultHandler).onResult(s, number, overlappingSet, uploadZipPath, pair)
    }

    /**
     * Accepts only a null or empty action; any other action throws IllegalStateException. It then
     * logs an error event with origin "auto", name "_err" and the given params.
     */
    override fun interceptEvent(action: String?, targetOrigin: String?, params: Bundle?) {
        val empty = TextUtils.isEmpty(action)
        val eventData = payload as EventLogger
        if (!empty) {
            Objects.requireNonNull(eventData.service as MeasurementService?)
            throw IllegalStateException("Unexpected call on client side")
        }
        // The service clock is only null-checked; the timestamp comes from
        // System.currentTimeMillis.
        val clock = (eventData.service as MeasurementService).clock
        Objects.requireNonNull(clock)
        val currentTimeMillis: Long = System.currentTimeMillis()
        eventData.logEvent("auto", "_err", params, true, true, currentTimeMillis)
    }

    /**
     * Only index 0 is valid, and it maps to time 0.
     */
    override fun getEventTime(i: Int): Long {
        Assertions.checkArgument(i == 0)
        return 0L
    }

    /**
     * Negative times map to index 0; any other time gives -1.
     */
    override fun getNextEventIndex(pointer: Long): Int {
        return if (pointer < 0L) 0 else -1
    }

    /**
     * Copies recognized header arguments into the held reader: "k" is looked up by id with UNKNOWN
     * as fallback, "mv" is taken as an int array, "xs" only when non-empty, and "xi" as an Int.
     * Values of the wrong type are ignored, and a non-empty "pn" only null-checks the reader.
     */
    override fun visit(f: SimpleName, o: Any?) {
        val key: String = f.asString()
        val source = payload as HeaderReader

        if ("k" == key) {
            if (o is Int) {
                val headerKind = HeaderKind.byId.get(o) as HeaderKind?
                source.kind = if (headerKind == null) HeaderKind.UNKNOWN else headerKind
            }
        } else if ("mv" == key) {
            if (o is IntArray) {
                source.metadataVersion = o
            }
        } else if ("xs" == key) {
            if (o is String) {
                if (o.isNotEmpty()) {
                    source.extraString = o
                }
            }
        } else if ("xi" == key) {
            if (o is Int) {
                source.extraInt = o
            }
        } else if ("pn" == key && o is String && o.isNotEmpty()) {
            Objects.requireNonNull(source)
        }
    }

    override fun visitEnum(f: SimpleName, enumClass: ClassRef, f2: SimpleName) {
    }

    override fun visitClassLiteral(f: SimpleName, literal: ClassLiteral) {
    }

    override fun c(): realm_value_t {
        return realm_value_t()
    }

    /**
     * "d1" and "d2" get collectors tagged 0 and 1; any other name returns null.
     */
    override fun visitArray(f: SimpleName): ArrayVisitor? {
        val key: String = f.asString()
        if ("d1" == key) {
            return StringArrayCollector(this, 0)
        }
        if ("d2" == key) {
            return StringArrayCollector(this, 1)
        }
        return null
    }

    override fun visitAnnotation(classRef: ClassRef, f: SimpleName): ArgumentVisitor? {
        return null
    }

    /**
     * With null settings, logs a message and completes with a null result. Otherwise it starts the
     * app exception event logging and the report sending on the background executor, and returns a
     * task that completes when both have finished.
     */
    override fun then(o: Any?): PendingTask {
        if (o as AppSettings? == null) {
            io.sentry.android.core.t_2.t(
                "FirebaseCrashlytics",
                "Received null app settings, cannot send reports at crash time.",
                null
            )
            return TaskUtils.forResult(null)
        }

        val CrashHandler = payload as CrashUploader

        val doNotWaitForTransmission = CrashController.logAppExceptionEvents(CrashHandler.controller)

        val controller = CrashHandler.controller
        val captureReportData: PendingTask =
            controller.reportingCoordinator.sendReports(null, controller.backgroundWorker.executor)

        return TaskUtils.whenAll(Arrays.asList<BaseTask>(doNotWaitForTransmission, captureReportData))
    }

    override fun visitEnd() {
    }

    @Throws(IOException::class)
    override fun f(): FileChannel {
        val parcelFileDescriptor = payload as ParcelFileDescriptor
        // A statSize of -1 means the descriptor is not a regular file; it is closed before the
        // exception so it does not leak, and otherwise the auto-closing stream owns it and closes
        // it with the channel.
        if (parcelFileDescriptor!!.statSize == -1L) {
            parcelFileDescriptor!!.close()
            throw IllegalArgumentException("Not a file: $parcelFileDescriptor")
        } else {
            val fileInputStream =
                ParcelFileDescriptor.AutoCloseInputStream(parcelFileDescriptor)
            return fileInputStream.channel
        }
    }

}
