/*
 * Gathers unrelated helpers that share no state in the companion object, next to an abstract
 * worker factory. Some helpers call others: theme-attribute lookups build on resolveThemeAttr, the
 * record validator reads its length field through decodeLength, the polynomial fit uses dotProduct
 * for every inner product, and string parsing goes through parseLenient. The instance side asks
 * subclasses for a worker through createWorker and falls back to reflection when they return null.
 * The constructor's variant value decides whether toString and hashCode use the class's simple
 * name.
 */
package app.helpers

import android.app.Application
import android.content.Context
import android.content.ContextWrapper
import android.database.sqlite.SQLiteDatabase
import android.net.Uri
import android.util.TypedValue
import androidx.lifecycle.G_2
import androidx.work.WorkerParameters
import app.annotations.AnnotationScope
import app.annotations.AnnotationsOwner
import app.bridge.wrapper.RealmMediator
import app.buckets.BucketMath
import app.buckets.BucketSeries
import app.buckets.BucketWindow
import app.channels.ProducerScope
import app.channels.SendChannel
import app.chart.ChartSample
import app.chart.MeasureFlags
import app.constraints.Constraints
import app.constraints.ConstraintsPacking
import app.continuation.ContinuationHandler
import app.contracts.DownloadSession
import app.core3.MemberSignature
import app.coroutines.CoroutineUtils
import app.crc.ByteReader
import app.crc.CrcTable
import app.database.DatabaseHolder
import app.database.HolderRef
import app.descriptors.ClassId
import app.descriptors.KnownClassIds
import app.descriptors.ScopeOwner
import app.errors.IllegalStateError
import functions.ClassIdUtil
import app.header.ParsedHeader
import app.image.ListUtils
import app.jobs.CancellableContinuation2
import app.jobs.CoroutineKeys
import app.layout.ComponentContainer
import app.layout.TextRange2
import app.limits.SizeLimit
import app.lookup.LookupLocation
import app.lookup.ModuleContext
import app.mapping2.EntityMapper
import app.mapping2.FieldSignature
import app.mapping2.MethodSignature
import app.model.Variance
import model.VarianceKind
import app.names.MemberName
import app.packages.PackageFragment
import app.parcel.CardBrand
import app.parcel.CardInfo
import app.parcel.TokenType
import app.ranges.RangeUtils
import app.realm.ObservableList
import app.realm.RealmAccessor
import app.realm.RealmReference
import app.realm.RealmTypeUtils
import app.recognition.ClassRecognizer
import app.result.Result
import app.store.StoreKey
import app.store.ValueStore
import app.tasks.CancelledTask
import app.tasks.Task
import app.text.TextOverflowKind
import app.tree.JsonElement
import app.tree.JsonNull
import app.tree.JsonParseException
import app.worker.ListenableWorker
import app.worker.ListingUtils
import app.worker.WorkLogger
import app.worker.WorkerLogTags
import app.xplat.NetworkInterceptorCardInfo
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.MalformedJsonException
import bridarel.DecodedValue
import io.realm.kotlin.internal.interop.LongPointerWrapper
import io.sentry.instrumentation.file.SentryFileOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.StringReader
import java.util.concurrent.CancellationException
import kotlin.coroutines.coroutineContext
import kotlin.coroutines.intrinsics.intercepted
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

/**
 * Only variant 19 changes behaviour: it makes toString and hashCode use the simple class name, and
 * every other value keeps the Object defaults.
 */
abstract class AppHelpers(val variant: Int) {
    companion object {

        fun recordLookup(moduleContext: ModuleContext, from: LookupLocation, scopeOwner: ScopeOwner, name: MemberName) {
            // The cast throws ClassCastException for any scope owner that is not a
            // PackageFragment.
            val packageFragment = scopeOwner as PackageFragment
            val elif = packageFragment.lazyScope
            // Forces the fragment's lazy scope to be computed; the converted name string is not
            // used afterwards.
            elif.compute()
            name.asString()
        }

        fun resolveThemeAttr(context: Context, i: Int): TypedValue? {
            val outValue = TypedValue()
            // Passing true follows resource references, so an attribute that points at another
            // attribute resolves to its final value; an unset attribute gives null.
            if (context.theme.resolveAttribute(i, outValue, true)) {
                return outValue
            }
            return null
        }

        fun newAnnotationContext(container: ComponentContainer, annotationsOwner: AnnotationsOwner): AnnotationScope {
            return AnnotationScope(container, annotationsOwner, false)
        }

        fun getThemeBoolean(context: Context, i: Int, z: Boolean): Boolean {
            val resolveThemeAttr = resolveThemeAttr(context, i)
            // The fallback z is returned when the attribute is missing or its resolved type is not
            // 18; otherwise any non-zero data counts as true.
            return if (resolveThemeAttr == null || resolveThemeAttr.type != 18) z else resolveThemeAttr.data != 0
        }


        fun requireThemeAttr(context: Context, str: String, i: Int): TypedValue {
            val resolveThemeAttr = resolveThemeAttr(context, i)
            if (resolveThemeAttr != null) {
                return resolveThemeAttr
            }
            // str names the component that needs the attribute, and getResourceName turns the id
            // into a readable name for the message.
            throw IllegalArgumentException(
                String.format(
                    "%1\$s requires a value for the %2\$s attribute to be set in your app theme. You can either set the attribute in your theme or update your theme to inherit from Theme.MaterialComponents (or a descendant).",
                    *arrayOf<Any>(str, context.resources.getResourceName(i))
                )
            )
        }

        fun <T> singletonSet(element: T): Set<T> {
            return setOf(element)
        }

        fun <T> copyToList(iterable: Iterable<T>): ObservableList<T> {
            if (iterable is kotlin.collections.Collection) {
                val size = iterable.size
                // Single-element input goes through ListUtils.singleItemList; List inputs use
                // get(0), so the iterator is only created for other collections.
                return when (size) {
                    0 -> ObservableList<T>()
                    1 -> ListUtils.singleItemList(if (iterable is kotlin.collections.List) iterable.get(0) else iterable.iterator().next())
                    else -> {
                        val objectArrayList = ObservableList<T>()
                        objectArrayList.addAll(iterable)
                        objectArrayList
                    }
                }
            } else {
                // Iterables that are not collections have no known size, so they are always copied
                // element by element.
                val destination = ObservableList<T>()
                destination.addAll(iterable)
                return destination
            }
        }

        fun requireValue(session: DownloadSession): Result {
            val value = session.state as G_2<*>
            // The double-bang throws when e() yields null, and the cast throws when the value is
            // not a Result.
            return value.e()!! as Result
        }


        /**
         * Feeds the positions of **[snapshot]** into both series of **[histogram]**.
         *
         * The series are cleared when a new sequence starts, and when a sequence ends more than
         * 40 ms after the previous snapshot.
         */
        fun updateHistogram(
            histogram: BucketWindow,
            snapshot: ChartSample,
        ) {
            // A start snapshot empties both series before anything is added, so its own points
            // begin the new sequence.
            val isTransitionToIdle = MeasureFlags.isStart(snapshot)
            val maxBc = histogram.ySeries as BucketSeries
            val maxBm = histogram.xSeries as BucketSeries
            if (isTransitionToIdle) {
                maxBm.samples.fill(null)
                maxBm.index = 0

                maxBc.samples.fill(null)
                maxBc.index = 0

                histogram.lastTimestamp = 0

            }
            val isKeyframe = MeasureFlags.isEnd(snapshot)
            if (!isKeyframe) {
                val ts = snapshot.timestamp
                // Historical positions from the batch are added before the snapshot's current
                // position, which keeps each series in time order. A null history adds nothing.
                for (segment in snapshot.history ?: emptyList()) {
                    val bucketAbs = segment.time
                    val bucketEnd = segment.position

                    val delta = bucketEnd
                    maxBm.add(bucketAbs, BucketMath.x(delta))
                    maxBc.add(bucketAbs, BucketMath.y(delta))
                }
                val delta = snapshot.position
                maxBm.add(ts, BucketMath.x(delta))
                maxBc.add(ts, BucketMath.y(delta))
            }
            if (MeasureFlags.isEnd(snapshot)) {
                val ts = snapshot.timestamp
                val prev = histogram.lastTimestamp
                // Example: previous timestamp 100 and end timestamp 145 gives 45, which is above
                // 40, so both series are emptied; 130 would give 30 and keep them.
                if (ts - prev > 40) {
                    maxBm.samples.fill(null)
                    maxBm.index = 0

                    maxBc.samples.fill(null)
                    maxBc.index = 0

                    histogram.lastTimestamp = 0

                }
            }
            // This runs for every snapshot, so the 0 set just above is immediately replaced by the
            // current timestamp.
            histogram.lastTimestamp = snapshot.timestamp
        }

        fun awaitTaskResult(task: Task<*>): Any {
            // The checks run in a fixed order: not complete, then cancelled, then failed, then a
            // null result. A cancelled task therefore reports cancellation even if it also holds
            // an exception.
            if (!task.isComplete()) throw IllegalStateException("Task $task not complete")
            // The cast assumes every Task passed here is a CancelledTask and throws
            // ClassCastException otherwise.
            if ((task as CancelledTask<*>).canceled) throw CancellationException(
                "Task $task was cancelled normally"
            )
            task.getException()?.let {
                throw it
            }
            return task.getResult() ?: throw IllegalStateException("Task $task returned empty result")
        }

        /**
         * Suspends until [producer] is closed, then invokes [block]; [block] also runs when the wait fails.
         * Must be called from the producer's own coroutine.
         */
        suspend fun awaitClose2(producer: ProducerScope<*>, block: () -> Unit) {
            // Compares the current coroutine's job with the producer itself by identity, so a call
            // from any other coroutine fails before suspending.
            if (coroutineContext[CoroutineKeys.job] !== producer)
                throw IllegalStateException("awaitClose() can only be invoked from the producer context")

            try {
                // The lambda's return value decides the outcome: if getResult reports suspension,
                // the coroutine suspends until the continuation is resumed. Otherwise the call
                // returns at once.
                suspendCoroutineUninterceptedOrReturn<Unit> { uCont ->
                    val cont = CancellableContinuation2(1, uCont.intercepted())
                    // Cancellability has to be set up before the close handler is registered, so
                    // that cancelling the waiting coroutine can end the wait.
                    cont.initCancellability()

                    val handler = ContinuationHandler(cont, 11)

                    (producer as SendChannel<*>).invokeOnClose(handler)
                    cont.getResult()
                }
            } finally {
                // Runs on normal resumption and on cancellation or any other exception alike, and
                // the exception still propagates after block returns.
                block()
            }
        }


        fun getOrEmpty(limit: SizeLimit): SizeLimit {
            val limitState = limit.backing
            // build() must run before size is read; a size of zero or less collapses to the shared
            // EMPTY instance, otherwise the same object is returned.
            limitState.build()
            return if (limitState.size <= 0) SizeLimit.EMPTY else limit
        }

        fun checkRecordFormat(reader: ByteReader, header: ParsedHeader, type: Int, decoded: DecodedValue): Boolean {
            // Kept so the checksum loop can cover every byte read by this method. A false result
            // does not rewind the reader.
            val blockStart = reader.position
            val bt = reader.readUnsignedInt()
            // The upper 16 bits of the unsigned 32-bit word must equal type exactly, or the record
            // is rejected before anything else is read.
            val blockType = (bt ushr 16)
            if (blockType != type.toLong()) return false

            // bigSize comes from the lowest bit of the 16-bit type, so it is only set when type is
            // odd.
            val bigSize = (blockType and 1L) == 1L

            val nibble1 = ((bt ushr 8) and 0x0FL).toInt()
            val nibble2 = ((bt ushr 4) and 0x0FL).toInt()
            val nibble3 = ((bt ushr 12) and 0x0FL).toInt()

            val magic = ((bt ushr 1) and 0x07L).toInt()
            // A magic value of 0 is always accepted; any other value must match the header's
            // bitsPerSampleKey.
            if (magic != 0 && magic != header.bitsPerSampleKey) return false

            if ((bt and 1L) == 1L) return false

            // Values 0 to 7 must equal channels minus 1 (for example 1 for two channels). Values 8
            // to 10 are only valid with exactly two channels, and 11 to 15 always fail.
            val n =
            if (nibble2 <= 7) nibble2 == header.channels - 1 else nibble2 <= 10 && header.channels == 2
            if (!n) return false

            val blockNumber =
                try {
                    reader.readUtf8EncodedLong()
                } catch (e: NumberFormatException) {
                    return false
                }
            // decoded.value is written before the remaining checks, so it can change even when the
            // method later returns false. Example: blockNumber 3 with maxBlockSize 4096 and
            // bigSize false gives 12288.
            decoded.value = if (bigSize == false) blockNumber * header.maxBlockSize else blockNumber

            val comprLen = decodeLength(nibble3, reader)
            // A code of 0 (-1) or a length above maxBlockSize rejects the record. Example: nibble3
            // 3 gives 576 shl 1 = 1152.
            if (comprLen == -1 || comprLen > header.maxBlockSize) return false
            if (nibble1 != 0) if (nibble1 <= 11) {
                if (nibble1 != header.sampleRateKey) return false
            } else {
                val expectedTimestampMs = header.sampleRate
                // The condition rejects only 15, so 12, 13 and 14 reach the reads below.
                if (nibble1 != 12 && nibble1 > 14) return false
                // The units differ by code: 12 reads a byte times 1000, 13 reads a raw short, and
                // 14 reads a short times 10. Example: code 14 with 4410 yields 44100, which must
                // equal header.sampleRate.
                val timestampMs =
                if (nibble1 == 14) reader.readUnsignedShort() * 10
                else if (nibble1 == 12) reader.readUnsignedByte() * 1000
                else reader.readUnsignedShort()
                if (timestampMs != expectedTimestampMs) return false
            }
            val checksum = reader.readUnsignedByte()
            val blockEnd = reader.position
            val data = reader.data
            // CRC-8 over the header bytes, excluding the checksum byte itself
            var computedChecksum = 0
            for (index in blockStart until blockEnd - 1) {
                // Each byte is masked to 0 to 255 before the XOR, so negative Kotlin bytes still
                // index the table within range.
                computedChecksum = CrcTable.crc8[computedChecksum xor (data[index].toInt() and 0xFF)]
            }
            return checksum == computedChecksum
        }

        fun toVariance(k: VarianceKind): Variance {
            // Depends on the declaration order of VarianceKind; a fourth constant throws
            // IllegalStateError.
            return when (k.ordinal) {
                0 -> Variance.INV
                1 -> Variance.IN
                2 -> Variance.OUT
                else -> throw IllegalStateError(15)
            }

        }

        fun wrapFileOutputStream(
            delegate: FileOutputStream,
            file: File,
        ): SentryFileOutputStream {
            // The given stream and the file are passed to SentryFileOutputStream.a, and its result
            // is wrapped in a new SentryFileOutputStream.
            return SentryFileOutputStream(
                SentryFileOutputStream.a(
                    file, false, delegate
                )
            )
        }


        fun dotProduct(a: FloatArray, b: FloatArray): Float {
            var product = 0.0f
            // Loops over a's length, so b must be at least as long as a or indexing throws.
            for (index in a.indices) {
                product += a[index] * b[index]
            }
            return product
        }

        fun equalInts(a: Int, b: Int): Boolean {
            return a == b
        }

        fun packConstraints(
            constraints: Long,
            allowLeft: Boolean,
            overflow: Int,
            maxIntrinsicWidth: Float,
        ): Long {
            // Only when allowLeft is set or the overflow kind matches 2 does a bounded incoming
            // max width apply; every other case starts from Int.MAX_VALUE.
            var maxWidth =
                if (allowLeft || TextOverflowKind.matches(overflow, 2)) {
                    when (Constraints.hasBoundedWidth(constraints)) {
                        true -> Constraints.getMaxWidth(constraints)
                        else -> Integer.MAX_VALUE
                    }
                } else Int.MAX_VALUE

            // When min equals max the width is fixed and kept as is. Otherwise the rounded-up
            // intrinsic width is clamped. Example: min 0, max 500, intrinsic 120.3 gives 121.
            if (Constraints.getMinWidth(constraints) != maxWidth) {
                val width = RangeUtils.clamp(
                    CoroutineUtils.ceilToInt(maxIntrinsicWidth),
                    Constraints.getMinWidth(constraints),
                    maxWidth,
                )
                maxWidth = width
            }
            val maxHeight = Constraints.getMaxHeight(constraints)

            // Always evaluates to 0, so the packed result has zero minimum width and, through
            // minOf(limit, 0), zero minimum height.
            val minWidth = minOf(0, 262142)
            // An unbounded width stays Int.MAX_VALUE; bounded widths above 262142 are capped there
            // before packing.
            val packedMaxWidth = if (maxWidth == Int.MAX_VALUE) Int.MAX_VALUE else minOf(maxWidth, 262142)
            // The allowed height limit depends on the packed width, using 0 when the width is
            // unbounded. The incoming max height is then reduced to that limit unless it is
            // unbounded.
            val limit = ConstraintsPacking.maxAllowedFor(if (packedMaxWidth == Int.MAX_VALUE) minWidth else packedMaxWidth)
            val packedMaxHeight = if (maxHeight != Int.MAX_VALUE) minOf(limit, maxHeight) else Int.MAX_VALUE
            return ConstraintsPacking.create(minWidth, packedMaxWidth, minOf(limit, 0), packedMaxHeight)
        }

        fun binarySearchStart(
            position: Int,
            textRanges: List<TextRange2>,
        ): Int {
            // Ranges must be sorted and non-overlapping, with endIndex exclusive. Example: ranges
            // [0,5) and [5,9) give 1 for position 6 and -3 for position 12, which is the negative
            // insertion point minus one.
            val imageIndex = textRanges.binarySearch { range ->
                if (range.startIndex > position) {
                    1
                } else if (range.endIndex <= position) {
                    -1
                } else {
                    0
                }
            }
            return imageIndex
        }

        fun binarySearchEnd(
            position: Int,
            textRanges: List<TextRange2>,
        ): Int {
            // Same search as binarySearchStart but on line indices, with endLineIndex exclusive; a
            // miss likewise returns a negative insertion point.
            val imageIndex = textRanges.binarySearch { range ->
                if (range.startLineIndex > position) {
                    1
                } else if (range.endLineIndex <= position) {
                    -1
                } else {
                    0
                }
            }
            return imageIndex
        }

        fun toCardInfo(xplat: NetworkInterceptorCardInfo): CardInfo {
            val label = xplat.label
            val tokenTypes = xplat.tokenTypes.map {
                // Conversion is by ordinal, so reordering the source enum's constants silently
                // maps to different token types; unknown ordinals throw.
                when (it.ordinal) {
                    0 -> TokenType.PanOnly
                    1 -> TokenType.CloudToken
                    else -> throw IllegalStateError(15)
                }
            }
            // Brand mapping also relies on ordinal order 0 to 9; any further ordinal throws
            // IllegalStateError.
            val brand = when (xplat.brand.ordinal) {
                0 -> CardBrand.AmEx
                1 -> CardBrand.Discover
                2 -> CardBrand.JCB
                3 -> CardBrand.MasterCard
                4 -> CardBrand.Visa
                5 -> CardBrand.MIR
                6 -> CardBrand.UnionPay
                7 -> CardBrand.UzCard
                8 -> CardBrand.Maestro
                9 -> CardBrand.VisaElectron
                else -> throw IllegalStateError(15)
            }
            xplat.links.urls.mapNotNull { (k, v) -> Uri.parse(v as String?)?.let { (k as String) to it } }.toMap()
            return CardInfo(
                label = label,
                tokenTypes = tokenTypes,
                brand = brand,
                dg = xplat.details,
            )
        }

        fun toMemberSignature(xplat: EntityMapper): MemberSignature {
            // Fields join name and descriptor with '#', for example "count#I", while methods
            // concatenate directly, for example "run()V". Other mapper types throw.
            return when (xplat) {
                is FieldSignature -> MemberSignature("${xplat.name}#${xplat.desc}")
                is MethodSignature -> MemberSignature("${xplat.name}${xplat.desc}")
                else -> throw IllegalStateError(15)
            }
        }

        fun findApplication(context: Context): Application {

            (context as? Application)?.let { return it }

            var baseContext: Context? = context
            // Each step moves one wrapper inward; the loop stops at the first Application or at
            // the first base context that wraps nothing.
            while (baseContext is ContextWrapper) {
                baseContext = baseContext.baseContext
                (baseContext as? Application)?.let { return it }
            }

            throw IllegalStateException(
                "Could not find an Application in the given context: $context"
            )
        }

        fun lookupValue(store: ValueStore, key: StoreKey): Any? {
            // A missing key yields null, just as a key stored with a null value would.
            return store.values.get(key)
        }

        fun obtainDatabaseHolder(refHolder: HolderRef, sqLiteDatabase: SQLiteDatabase): DatabaseHolder {
            var result = refHolder.current
            // The cached holder is reused only while it wraps an equal database. Otherwise a new
            // holder replaces it, so callers always get a holder for the database they passed in.
            if (result == null || result.database != sqLiteDatabase) {
                result = DatabaseHolder(sqLiteDatabase)
                refHolder.current = result
            }

            return result
        }

        fun isSpecialClass(classId: ClassId): Boolean {
            // Both conditions must hold: the id is a companion object, and its outer class id
            // (when one is found) is in KnownClassIds.classIds.
            return ClassRecognizer.isCompanionObject(classId) &&
                ClassIdUtil.classIdOf(classId)?.getOuterClassId() in KnownClassIds.classIds
        }

        fun parseLenient(reader: JsonReader): JsonElement {
            val lenient = reader.isLenient()
            // Leniency is forced for the parse and the caller's original setting is restored in
            // finally, even when parsing throws.
            reader.setLenient(true)
            try {
                return com.google.gson.internal.Streams.parse(reader)
            } catch (e: StackOverflowError) {
                // Stack and memory exhaustion from deeply nested or huge input are wrapped into
                // IllegalStateError that names the reader.
                throw IllegalStateError("Failed parsing JSON source: $reader to Json", 2, e)
            } catch (e: OutOfMemoryError) {
                throw IllegalStateError("Failed parsing JSON source: $reader to Json", 2, e)
            } finally {
                reader.setLenient(lenient)
            }
        }

        fun parseJsonString(json: String): JsonElement {
            var jsonReader = JsonReader(StringReader(json))
            try {
                val element = parseLenient(jsonReader)
                // A JsonNull result skips the trailing-content check, so empty or null input is
                // accepted. Any other value followed by more tokens is rejected.
                if (element !is JsonNull && jsonReader.peek() != JsonToken.END_DOCUMENT) {
                    throw JsonParseException("Did not consume the entire document.", 2)
                }
                return element
            } catch (e: MalformedJsonException) {
                // Malformed syntax, I/O failures and bad numbers are all converted into
                // JsonParseException with the cause kept.
                throw JsonParseException(2, e)
            } catch (e: IOException) {
                throw JsonParseException(2, e)
            } catch (e: NumberFormatException) {
                throw JsonParseException(2, e)
            }
        }

        fun solvePolynomialFit(x: FloatArray, y: FloatArray, N: Int, b: FloatArray) {
            if (N == 0) ListingUtils.throwIllegalArgument("At least one point must be provided")//throw error
            // The fit degree is at most 2 and never exceeds N minus 1. Example: 2 points fit a
            // line, and 5 points fit a quadratic. b needs room for degree plus 1 coefficients,
            // starting with the constant term.
            val degree = minOf(2, N - 1)

            val A = Array(degree + 1) { FloatArray(N) }

            for (i in 0 until N) {
                // Row j of A holds x raised to the power j for each point, so the rows are the
                // basis columns 1, x and x squared.
                A[0][i] = 1.0f
                for (j in 1 until degree + 1) {
                    A[j][i] = A[j - 1][i] * x[i]
                }
            }

            // Используя A, находим Q и R для QR-разложения

            var Q = Array(degree + 1) { FloatArray(N) }
            var R = Array(degree + 1) { FloatArray(degree + 1) }

            for (i in 0 until degree + 1) {
                // Classical Gram-Schmidt starts each row from the original powers and then
                // subtracts its projections onto the rows already orthonormalised.
                System.arraycopy(A[i], 0, Q[i], 0, N)

                for (j in 0 until i) {
                    val r = dotProduct(Q[i], Q[j])
                    for (k in 0 until N) {
                        Q[i][k] -= r * Q[j][k]
                    }
                }

                var norm = kotlin.math.sqrt(dotProduct(Q[i], Q[i]))


// Check if we have a numerically unstable matrix

                if (norm < 1.0e-6f) {
                    // Repeated x values make a row nearly dependent; the norm floor of 1e-6 keeps
                    // the following division finite.
                    norm = 1.0e-6f
                }


// Normalise the columns

                val inverseNorm = 1.0f / norm

                for (k in 0 until N) {
                    Q[i][k] *= inverseNorm
                }

                for (j in 0 until degree + 1) {
                    // R is upper triangular, so entries left of the diagonal are set to zero and
                    // the others hold the projection of each power row onto Q[i].
                    R[i][j] = if (j < i) 0.0f else dotProduct(Q[i], A[j])
                }

            }

// Now, use the transpose of our matrix Q to solve against the input y

// Start from the final coefficient


            for (i in degree downTo 0) {

                // Back substitution from the highest coefficient down. Example: with one point,
                // Q[0] and R[0][0] are both 1, so b[0] becomes y[0].
                b[i] = dotProduct(Q[i], y)

                for (j in degree downTo i + 1) {
                    b[i] -= R[i][j] * b[j]
                }
                // The diagonal of R equals the clamped norm, so it is never zero here.
                b[i] /= R[i][i]
            }

        }

        fun decodeLength(nibble: Int, reader: ByteReader): Int {
            when (nibble) {
                // Code 0 yields -1, which checkRecordFormat treats as invalid.
                0 -> return -1
                1 -> return 192
                // Codes 2 to 5 give 576, 1152, 2304 and 4608, and codes 8 to 15 give 256 through
                // 32768.
                2, 3, 4, 5 -> return 576 shl (nibble - 2)
                // Codes 6 and 7 read an extra byte or short from the reader and add 1, so they
                // also move the reader position.
                6 -> return reader.readUnsignedByte() + 1
                7 -> return reader.readUnsignedShort() + 1
                8, 9, 10, 11, 12, 13, 14, 15 -> return 256 shl (nibble - 8)
                else -> return -1
            }
        }

        fun createStringAccessor(
            mediator: RealmMediator,
            realm: RealmReference,
            output: LongPointerWrapper,
            managed: Boolean,
            isSynchronizable: Boolean,
        ): RealmAccessor {
            // The accessor is built with the class info for String, so it is always typed for
            // string values.
            val fi = RealmTypeUtils.classInfoOf(String::class)
            return RealmAccessor(mediator, realm, fi, output, managed, isSynchronizable)
        }
    }

    override fun hashCode(): Int {
        return when (variant) {
            // Hashing the simple-name string keeps hashCode consistent with toString for variant
            // 19.
            19 -> toString().hashCode()
            else -> super.hashCode()
        }
    }

    fun createWorkerWithDefaultFallback(
        appContext: Context,
        workerClassName: String,
        workerParameters: WorkerParameters,
    ): ListenableWorker {
        // A subclass can return null to fall back to reflective creation; a non-null result is
        // used as is.
        var worker = createWorker(appContext, workerClassName, workerParameters)
        if (worker == null) {
            val workerClass = try {
                // The class must exist and extend ListenableWorker. Any failure is logged under
                // the worker tag and then rethrown unchanged.
                Class.forName(workerClassName).asSubclass(ListenableWorker::class.java)
            } catch (throwable: Throwable) {
                WorkLogger.get().error(WorkerLogTags.TAG, "Invalid class: " + workerClassName, throwable)
                throw throwable
            }
            worker = try {
                // Reflection requires a constructor taking exactly (Context, WorkerParameters).
                workerClass.getDeclaredConstructor(Context::class.java, WorkerParameters::class.java)
                    .newInstance(appContext, workerParameters)
            } catch (throwable: Throwable) {
                WorkLogger.get().error(WorkerLogTags.TAG, "Could not instantiate " + workerClassName, throwable)
                throw throwable
            }
        }
        // Whichever way the worker was obtained, an instance already marked used is rejected, so
        // it cannot be started twice.
        if (worker.used) {
            throw IllegalStateException(
                "WorkerFactory (" + javaClass.name + ") returned an instance of a ListenableWorker (" +
                    workerClassName +
                    ") which has already been invoked. createWorker() must always return a new instance of a ListenableWorker."
            )
        }
        return worker
    }

    override fun toString(): String {
        return when (variant) {
            // The double-bang throws for anonymous subclasses, because they have no simple name.
            19 -> this::class.simpleName!!
            else -> super.toString()
        }
    }

    /**
     * Returning null is allowed and triggers the reflective fallback in
     * createWorkerWithDefaultFallback; each call must return a new, unused instance.
     */
    abstract fun createWorker(
        appContext: Context,
        workerClassName: String,
        workerParameters: WorkerParameters,
    ): ListenableWorker?
}
