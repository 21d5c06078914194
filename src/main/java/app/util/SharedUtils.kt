/*
 * A grab bag of static helpers that the class exposes through its companion object. They cover
 * RxJava error routing, a binary mesh decoder, Kotlin protobuf metadata lookups, Realm set
 * mutations, Parcel field writers, an okio Options trie builder, permission checks, Sentry hint
 * access and assorted small conversions. Most helpers stand alone. The shared pieces are these:
 * each Parcel writer relies on writeHeader or on the beginObjectHeader/finishObjectHeader pair;
 * buildOptions drives buildTrieNode; the Sentry helpers all read the same "sentry:typeCheckHint"
 * key; and releasePoolingContainer goes through getPoolingListenerHolder.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.util

import android.app.AppOpsManager
import android.content.Context
import android.os.Binder
import android.os.Build
import android.os.Bundle
import android.os.IBinder
import android.os.Parcel
import android.os.Parcelable
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.leanback.transition.FadeAndShortSlide

import app.R

import appops.AppOpsApi29
import appops.AppOpsHelper

import bits.BitReader

import bytes.ByteReader
import bytes.ByteUtils

import com.google.android.material.datepicker.v_2
import com.yandex.pay.core.ui.MainActivity

import components.Component

import compose.ReleaseListener

import coroutinecontext.EmptyContext

import coroutines.Builders

import di.ComponentHolder

import elements.ElementCollection

import errorcodes.ErrorCodes

import geometry.SubMesh

import io.reactivex.Scheduler
import io.realm.kotlin.internal.interop.LongPointerWrapper
import io.realm.kotlin.internal.interop.realmcJNI
import io.sentry.android.core.E_2
import io.sentry.hints.b_2
import io.sentry.hints.d_2
import io.sentry.u_2

import java.io.IOException
import java.lang.reflect.AccessibleObject
import java.lang.reflect.Constructor
import java.util.Collections
import java.util.Locale
import java.util.concurrent.Callable
import java.util.zip.Inflater

import jsonapi.JsonException
import promise.JsonValue

import names.Identifier

import okio.Buffer
import okio.ByteString
import okio.Options

import policies.ConflictPolicy

import pooling.PoolingListenerHolder

import projection.Mesh

import proto.ProtoFunction
import proto.ProtoProperty
import proto.ProtoType
import proto.ProtoValueParameter

import realmsets.MutableRealmSet

import reflection.CallableRef
import reflection.FunctionRef
import reflection.GetterRef
import reflection.MutablePropertyRef
import reflection.PropertyRef
import reflection.SetterRef

import reflectionimpl.CallableImpls

import rxerrors.BackpressureError
import rxerrors.CompositeError
import rxerrors.ErrorNotImplemented
import rxerrors.UndeliverableError

import rxinternal.ObjectChecks

import rxutil.ErrorWrapping

import scopes.Scope

import sequences.SequenceIterators

import shared.SharedHelpers

import status.StatusError
import status.StatusSuccess

import support.SupportHelpers

import tables.TypeTable

@Suppress("TooManyFunctions")
abstract class SharedUtils {

    /**
     * Receives a response string; the handling is left entirely to the subclass.
     */
    abstract fun handleMessage(response: String)

    /**
     * By default returns the view's current translationX and ignores the slide, scene root and
     * position, so the slide has no extra horizontal offset unless a subclass overrides this.
     */
    open fun getSlideTranslationX(
        slide: FadeAndShortSlide,
        sceneRoot: ViewGroup,
        view: View,
        position: IntArray
    ) = view.translationX

    /**
     * Same default as getSlideTranslationX, for the Y axis: returns view.translationY unchanged.
     */
    open fun getSlideTranslationY(
        slide: FadeAndShortSlide,
        sceneRoot: ViewGroup,
        view: View,
        position: IntArray
    ) = view.translationY

    companion object {

        /**
         * Reports an error that has no subscriber left to receive it. The error is normalised
         * first and then handed straight to the current thread's handler instead of being thrown,
         * so the caller's code keeps running unless that handler ends the process.
         */
        @JvmStatic
        fun handleUncaughtError(error: Throwable?) {
            val e = when {
                // A null error is replaced by a NullPointerException, so the handler always
                // receives a non-null Throwable.
                error == null -> {
                    NullPointerException(
                        "onError called with null. Null values are generally not allowed in 2.x operators and sources."
                    )
                }
                // These known RxJava and programming-error types go through unchanged; any other
                // type is wrapped in UndeliverableError, which keeps the original as its cause.
                error is ErrorNotImplemented || error is BackpressureError || error is IllegalStateException || error is NullPointerException || error is IllegalArgumentException || error is CompositeError -> error
                else -> UndeliverableError("The exception could not be delivered to the consumer because it has already canceled/disposed the flow or the exception has nowhere to go to begin with. Further reading: https://github.com/ReactiveX/RxJava/wiki/What's-different-in-2.0#error-handling | $error", error)
            }
            e.printStackTrace()
            val currentThread = Thread.currentThread()
            // Thread.getUncaughtExceptionHandler falls back to the thread group when no handler is
            // set on the thread, so this call always finds a handler.
            currentThread.uncaughtExceptionHandler.uncaughtException(currentThread, e)
        }

        /**
         * Decodes a container of length-prefixed boxes into meshes, which may be compressed. The
         * result is all or nothing: any malformed header, box length, count or index returns null
         * rather than a partial list. Boxes with a different tag are skipped; each matching box
         * produces exactly one Mesh, in file order.
         */
        @JvmStatic
        fun readDirectRedDotsMessage(response: ByteReader): ArrayList<Mesh>? {
            var cur = response
            // The first byte must be zero; the next seven bytes of the header are skipped without
            // being checked.
            if (response.readUnsignedByte() != 0) {
                return null
            }
            response.skipBytes(7)

            val type = response.readInt()
            // One type value means the rest is raw deflate data, which is why Inflater is built
            // with nowrap=true. It is expanded into a new reader, and cur points at that reader
            // from here on. Any type other than the two accepted values gives null.
            if (type == 1684433976) {
                // compressed payload, inflated into a fresh reader
                cur = ByteReader()
                val inflater = Inflater(true)
                try {
                    if (!ByteUtils.inflate(response, cur, inflater)) {
                        return null
                    }
                } finally {
                    // The inflater holds native memory, so it is ended in finally even when
                    // inflation fails or throws.
                    inflater.end()
                }
            } else if (type != 1918990112) {
                return null
            }

            val messages = ArrayList<Mesh>()
            var marker = cur.position
            val limit = cur.limit
            while (marker < limit) {
                // The box length counts from the box start, including the length field itself. For
                // example, with marker 16 and length 40, messageEnd is 56. A length of zero or
                // less, or one that runs past limit, would loop forever or overrun, so it rejects
                // the whole input.
                val messageEnd = cur.readInt() + marker
                if (messageEnd <= marker || messageEnd > limit) {
                    return null
                }

                if (cur.readInt() != 1835365224) {
                    // not a mesh box, skip it
                    cur.moveTo(messageEnd)
                    marker = messageEnd
                    continue
                }

                // Point count, capped at 10000 so that a corrupt header cannot allocate a huge
                // array; each point is a float stored as its raw int bits.
                val size = cur.readInt()
                val mesh: Mesh? = run decode@{
                    if (size < 0 || size > 10000) return@decode null
                    val points = FloatArray(size)
                    for (i in 0 until size) {
                        points[i] = Float.fromBits(cur.readInt())
                    }

                    val paths = cur.readInt()
                    if (paths < 0 || paths > 32000) return@decode null

                    val log = Math.log(2.0)
                    // pointBits is ceil(log2(2*size)), which is wide enough for zigzag-encoded
                    // deltas across the point range. For example, size 5 gives ceil(log2 10) = 4
                    // bits.
                    val pointBits = Math.ceil(Math.log(size * 2.0) / log).toInt()
                    // The bit reader works over the same byte array as cur and starts at cur's
                    // byte position. cur itself is not advanced by bit reads;
                    // cur.moveTo(messageEnd) after decoding resyncs it.
                    val index = BitReader(cur.data.size, cur.data)
                    index.moveTo(cur.position * 8)

                    // each path entry has five zigzag-encoded, delta-coded point indices
                    val pathIndex = FloatArray(paths * 5)
                    val previous = IntArray(5)
                    var pointIndex = 0
                    for (path in 0 until paths) {
                        for (i in 0 until 5) {
                            val raw = index.readBits(pointBits)
                            // This is the zigzag decode plus a running delta for each of the five
                            // columns. For example, raw 3 gives (1 xor -1) = -2, and raw 4 gives
                            // 2, each added to that column's previous index. A result outside 0
                            // until size aborts the decode.
                            val value = ((raw shr 1) xor -(raw and 1)) + previous[i]
                            if (value >= size || value < 0) return@decode null
                            pathIndex[pointIndex] = points[value]
                            previous[i] = value
                            pointIndex++
                        }
                    }

                    // align to the next byte boundary
                    index.moveTo((index.bitPosition() + 7) and 7.inv())

                    val trisNumber = index.readBits(32)
                    // every triangle header takes at least 48 bits of the remaining data
                    val remainingBits = cur.data.size.toLong() * 8 - index.bitPosition()
                    // Each triangle header needs 8+8+32 = 48 bits. A count that could not fit in
                    // the remaining data is rejected before arrayOfNulls allocates it, and so is a
                    // negative 32-bit read.
                    if (trisNumber < 0 || trisNumber.toLong() * 48 > remainingBits) return@decode null
                    val tris = arrayOfNulls<SubMesh>(trisNumber)
                    for (tri in 0 until trisNumber) {
                        val indexA = index.readBits(8)
                        val indexB = index.readBits(8)
                        val indexC = index.readBits(32)
                        if (indexC < 0 || indexC > 128_000) return@decode null
                        // Vertex references index into the path table, so their width is
                        // ceil(log2(2*paths)). This is recomputed each iteration but is constant
                        // for the mesh.
                        val vertexBits = Math.ceil(Math.log(paths * 2.0) / log).toInt()
                        val offsets = FloatArray(indexC * 3)
                        val vertices = FloatArray(indexC * 2)
                        var vertexIndex = 0
                        for (vertex in 0 until indexC) {
                            val raw = index.readBits(vertexBits)
                            // These deltas are cumulative across the whole triangle; vertexIndex
                            // is not reset per vertex, and it must stay within 0 until paths.
                            vertexIndex += (raw shr 1) xor -(raw and 1)
                            if (vertexIndex < 0 || vertexIndex >= paths) return@decode null
                            // Of the five floats in a path entry, the first three become the
                            // vertex's offsets and the last two become its vertices entry.
                            offsets[3 * vertex] = pathIndex[5 * vertexIndex]
                            offsets[3 * vertex + 1] = pathIndex[5 * vertexIndex + 1]
                            offsets[3 * vertex + 2] = pathIndex[5 * vertexIndex + 2]
                            vertices[2 * vertex] = pathIndex[5 * vertexIndex + 3]
                            vertices[2 * vertex + 1] = pathIndex[5 * vertexIndex + 4]
                        }
                        tris[tri] = SubMesh(indexA, indexB, offsets, vertices)
                    }
                    Mesh(tris)
                }
                if (mesh == null) {
                    return null
                }
                messages.add(mesh)
                // Jumping to messageEnd skips any trailing bytes in the box, wherever the bit
                // reader stopped.
                cur.moveTo(messageEnd)
                marker = messageEnd
            }
            return messages
        }

        @JvmStatic
        fun resolveOptionalType(aux: ProtoType, table: TypeTable): ProtoType? {
            val flags = aux.bitField
            return when {
                (flags and 256) == 256 -> aux.optionalType
                (flags and 512) == 512 -> table.typeAt(aux.optionalTypeId)
                else -> null
            }
        }

        @JvmStatic
        fun addCapitalizedPrefix(name: Identifier, prefix: String, text: String?, flags: Int): Identifier? {
            val isFuzzy = (flags and 4) != 0
            val text = if ((flags and 8) != 0) null else text
            if (!name.isSpecial) {
                val string = name.asString()
                if (string.startsWith(prefix) && string.length != prefix.length) {
                    val c = string[prefix.length]
                    if (c !in 'a'..'z') {
                        if (text != null) {
                            return Identifier.identifier(text + string.removePrefix(prefix))
                        }
                        // Without the fuzzy flag and without replacement text, a matching name is
                        // returned as it is.
                        if (!isFuzzy) {
                            return name
                        }
                        var remainder = string.removePrefix(prefix)
                        if (remainder.isNotEmpty() && io.sentry.config.a_2.M(0, remainder)) {
                            if (remainder.length != 1 && io.sentry.config.a_2.M(1, remainder)) {
                                val current = remainder
                                // This branch runs only when indices 0 and 1 both pass a_2.M, so
                                // capIndex, if found, is at least 2 and split is at least 1. The
                                // part before split goes through a_2.b0, and the rest is appended
                                // unchanged.
                                val capIndex = (0..current.length - 1).firstOrNull {
                                    !io.sentry.config.a_2.M(it, current)
                                }
                                remainder = if (capIndex != null) {
                                    val split = capIndex - 1
                                    io.sentry.config.a_2.b0(remainder.substring(0, split)) + remainder.substring(split)
                                } else {
                                    io.sentry.config.a_2.b0(remainder)
                                }
                            } else if (remainder.isNotEmpty()) {
                                // This is reached when the first character passes a_2.M but the
                                // remainder has one character or its second fails the check. Only
                                // an ASCII capital first letter is lowered; for example, "X"
                                // becomes "x".
                                val first = remainder[0]
                                if (first in 'A'..'Z') {
                                    remainder = Character.toLowerCase(first) + remainder.substring(1)
                                }
                            }
                        }
                        // The rewritten remainder is returned only if it is a valid identifier;
                        // otherwise the whole call yields null.
                        if (Identifier.isValidIdentifier(remainder)) {
                            return Identifier.identifier(remainder)
                        }
                    }
                }
            }
            return null
        }

        @JvmStatic
        fun getExpandedType(aux: ProtoFunction, table: TypeTable): ProtoType? {
            // An inline expanded type wins over a table id (flag 64); null means the function
            // carries neither.
            return when {
                aux.hasExpandedType() -> aux.expandedType
                (aux.bitField and 64) == 64 -> table.typeAt(aux.expandedTypeId)
                else -> null
            }
        }

        @JvmStatic
        fun removeAllFrom(r: MutableRealmSet, elements: Collection<*>): Boolean {
            var aux = false
            for (element in elements) {
                aux = aux or r.remove(element)
            }
            return aux
        }

        @JvmStatic
        fun getFunctionReturnType(aux: ProtoFunction, table: TypeTable): ProtoType {
            return when {
                (aux.bitField and 8) == 8 -> aux.returnType
                (aux.bitField and 16) == 16 -> table.typeAt(aux.returnTypeId)
                else -> throw IllegalStateException("No returnType in ProtoBuf.Function")
            }
        }

        @JvmStatic
        fun getPropertyReturnType(aux: ProtoProperty, table: TypeTable): ProtoType {
            return when {
                (aux.bitField and 8) == 8 -> aux.returnType
                (aux.bitField and 16) == 16 -> table.typeAt(aux.returnTypeId)
                else -> throw IllegalStateException("No returnType in ProtoBuf.Property")
            }
        }

        @JvmStatic
        fun runBlockingOn(block: Function2<*, *, *>): Any? = Builders.runBlocking(EmptyContext.INSTANCE, block)

        @JvmStatic
        fun shouldIgnoreHint(u: u_2) =
            !d_2::class.java.isInstance(getTypeCheckHint(u)) && !b_2::class.java.isInstance(getTypeCheckHint(u)) ||
                E_2::class.java.isInstance(getTypeCheckHint(u))

        @JvmStatic
        fun parseInt(value: String): Int? = value.toIntOrNull(10)

        @JvmStatic
        fun safeSubstring(value: String, startIndex: Int, endIndex: Int?): String {
            val length = value.length
            val end = endIndex!!
            val start = startIndex.coerceIn(0, length)
            val stop = end.coerceIn(0, length)
            val range = Math.min(start, stop) until Math.max(start, stop)
            return if (range.isEmpty()) "" else value.substring(range)
        }

        @JvmStatic
        fun countryCodePair(code: String?): Pair<String, String?> {
            // Builds the "countryCode" key-value pair; the code may be null.
            return Pair("countryCode", code)
        }

        @JvmStatic
        fun toImmutableList(v: ArrayList<*>): List<*> {
            return when (v.size) {
                0 -> emptyList<Any?>()
                1 -> Collections.singletonList(v.first())
                else -> Collections.unmodifiableList(ArrayList(v))
            }
        }

        @JvmStatic
        fun toImmutableMap(map: Map<*, *>): Map<*, *> {
            // The LinkedHashMap copy keeps the source map's iteration order and detaches the
            // result from later changes to map.
            return when (map.size) {
                0 -> emptyMap<Any?, Any?>()
                1 -> {
                    val entry = map.entries.first()
                    Collections.singletonMap<Any?, Any?>(entry.key, entry.value)
                }
                else -> Collections.unmodifiableMap(LinkedHashMap(map))
            }
        }

        @JvmStatic
        fun getValueParameterType(aux: ProtoValueParameter, table: TypeTable): ProtoType {
            return when {
                (aux.bitField and 4) == 4 -> aux.type
                (aux.bitField and 8) == 8 -> table.typeAt(aux.typeId)
                else -> throw IllegalStateException("No type in ProtoBuf.ValueParameter")
            }
        }

        @JvmStatic
        fun writeBoolean(dest: Parcel, fieldId: Int, value: Boolean?) {
            if (value != null) {
                writeHeader(dest, fieldId, 4)
                dest.writeInt(if (value) 1 else 0)
            }
        }

        @JvmStatic
        fun writeBundle(dest: Parcel, fieldId: Int, bundle: Bundle?) {
            if (bundle != null) {
                val startPos = beginObjectHeader(dest, fieldId)
                dest.writeBundle(bundle)
                finishObjectHeader(dest, startPos)
            }
        }

        @JvmStatic
        fun writeByteArray(dest: Parcel, fieldId: Int, value: ByteArray?) {
            if (value != null) {
                val startPos = beginObjectHeader(dest, fieldId)
                dest.writeByteArray(value)
                finishObjectHeader(dest, startPos)
            }
        }

        @JvmStatic
        fun writeDouble(dest: Parcel, fieldId: Int, value: Double?) {
            if (value != null) {
                writeHeader(dest, fieldId, 8)
                dest.writeDouble(value)
            }
        }

        @JvmStatic
        fun writeIBinder(dest: Parcel, fieldId: Int, binder: IBinder?) {
            if (binder != null) {
                val startPos = beginObjectHeader(dest, fieldId)
                dest.writeStrongBinder(binder)
                finishObjectHeader(dest, startPos)
            }
        }

        @JvmStatic
        fun writeIntArray(dest: Parcel, fieldId: Int, value: IntArray?) {
            if (value != null) {
                val startPos = beginObjectHeader(dest, fieldId)
                dest.writeIntArray(value)
                finishObjectHeader(dest, startPos)
            }
        }

        @JvmStatic
        fun writeIntegerList(dest: Parcel, fieldId: Int, value: List<Int>?) {
            if (value != null) {
                val startPos = beginObjectHeader(dest, fieldId)
                val N = value.size
                dest.writeInt(N)
                for (i in 0 until N) {
                    dest.writeInt(value[i])
                }
                finishObjectHeader(dest, startPos)
            }
        }

        @JvmStatic
        fun writeInteger(dest: Parcel, fieldId: Int, value: Int?) {
            if (value != null) {
                writeHeader(dest, fieldId, 4)
                dest.writeInt(value)
            }
        }

        @JvmStatic
        fun insertElement(r: MutableRealmSet, element: Any?, updatePolicy: ConflictPolicy, cache: MutableMap<*, *>): Boolean {
            val wasInserted = r.addInternal(element, updatePolicy, cache)
            r.updateModificationCount(r.modificationCount() + 1)
            return wasInserted
        }

        @JvmStatic
        fun writeLongArray(dest: Parcel, fieldId: Int, value: LongArray?) {
            if (value != null) {
                val startPos = beginObjectHeader(dest, fieldId)
                dest.writeLongArray(value)
                finishObjectHeader(dest, startPos)
            }
        }

        @JvmStatic
        fun insertAll(r: MutableRealmSet, elements: ElementCollection, updatePolicy: ConflictPolicy, cache: MutableMap<*, *>): Boolean {
            r.realmReference().checkClosed()
            val wasInserted = r.addAllInternal(elements, updatePolicy, cache)
            r.updateModificationCount(r.modificationCount() + 1)

            return wasInserted
        }

        @JvmStatic
        fun writeLongList(dest: Parcel, fieldId: Int, value: ArrayList<Long>?) {
            if (value != null) {
                val startPos = beginObjectHeader(dest, fieldId)
                val N = value.size
                dest.writeInt(N)
                for (i in 0 until N) {
                    dest.writeLong(value[i])
                }
                finishObjectHeader(dest, startPos)
            }
        }

        @JvmStatic
        fun insertEach(r: MutableRealmSet, elements: ElementCollection, updatePolicy: ConflictPolicy, cache: MutableMap<*, *>): Boolean {
            var wasInserted: Boolean = false

            for (element in elements) {
                if (r.addInternal(element, updatePolicy, cache))
                    wasInserted = true
            }

            return wasInserted
        }

        @JvmStatic
        fun writeLongObject(dest: Parcel, fieldId: Int, value: Long?) {
            if (value != null) {
                writeHeader(dest, fieldId, 8)
                dest.writeLong(value)
            }
        }

        @JvmStatic
        @Throws(IOException::class)
        fun appendElement(builder: StringBuilder, value: Any?, transform: Function1<Any?, *>?) {
            when {
                transform != null -> builder.append(transform.invoke(value) as CharSequence?)
                value == null || value is CharSequence -> builder.append(value as CharSequence?)
                value is Char -> builder.append(value)
                else -> builder.append(value.toString())
            }
        }

        @JvmStatic
        fun writeParcelable(dest: Parcel, fieldId: Int, value: Parcelable?, parcelableFlags: Int) {
            if (value != null) {
                val startPos = beginObjectHeader(dest, fieldId)
                value.writeToParcel(dest, parcelableFlags)
                finishObjectHeader(dest, startPos)
            }
        }

        /**
         * Writes the trie node for the sorted range sb[l, r) as 32-bit ints. All strings in the
         * range share their first byteStringOffset bytes. A result slot holds either an option
         * index, when it is zero or more, or minus the absolute int offset of a child node.
         * nodeOffset is the int offset where sink starts inside the final trie.
         */
        @JvmStatic
        fun buildTrieNode(
            nodeOffset: Long,
            sink: Buffer,
            byteStringOffset: Int,
            sb: ArrayList<ByteString>,
            l: Int,
            r: Int,
            trieArray: ArrayList<Int>
        ) {
            require(l < r)

            for (i in l until r) {
                require(sb[i].size >= byteStringOffset)
            }

            var start = l
            var a = sb[start]
            val b = sb[r - 1]
            var trieValue = -1

            // If the first string ends exactly here, its index becomes this node's own match value
            // and is excluded from the branching. The sort puts such a string first.
            if (byteStringOffset == a.size) {
                trieValue = trieArray[start]
                start++
                a = sb[start]
            }
            if (a[byteStringOffset] != b[byteStringOffset]) {
                var segmentCount = 1
                for (i in start + 1 until r) {
                    if (sb[i - 1][byteStringOffset] != sb[i][byteStringOffset]) {
                        segmentCount++
                    }
                }
                // size is the absolute int offset where childBuffer will start. It counts the ints
                // already in sink, a 2-int header, one byte slot and one result slot per segment.
                // For example, 3 segments make the node 2 + 6 = 8 ints.
                val size = (sink.size / 4) + nodeOffset + 2 + (2 * segmentCount)
                sink.writeInt(segmentCount)
                sink.writeInt(trieValue)
                var i = start
                while (i < r) {
                    val c = sb[i][byteStringOffset]
                    if (i == start || c != sb[i - 1][byteStringOffset]) {
                        sink.writeInt(c.toInt() and 0xFF)
                    }
                    i++
                }
                val childBuffer = Buffer()
                var segmentStart = start
                while (segmentStart < r) {
                    val segmentByte = sb[segmentStart][byteStringOffset]
                    var segmentEnd = segmentStart + 1
                    while (segmentEnd < r) {
                        if (segmentByte != sb[segmentEnd][byteStringOffset]) break
                        segmentEnd++
                    }
                    // A segment holding a single string that ends right after this byte resolves
                    // directly to its option index; anything else needs a child node.
                    if (segmentStart + 1 == segmentEnd && byteStringOffset + 1 == sb[segmentStart].size) {
                        sink.writeInt(trieArray[segmentStart])
                    } else {
                        // The child offset is read before the child is written, so it points at
                        // the child's first int within childBuffer.
                        sink.writeInt(-1 * (size + (childBuffer.size / 4)).toInt())
                        buildTrieNode(size, childBuffer, byteStringOffset + 1, sb, segmentStart, segmentEnd, trieArray)
                    }
                    segmentStart = segmentEnd
                }
                // Children are appended only after all of this node's result slots, which is the
                // layout the precomputed size assumed.
                sink.writeAll(childBuffer)
            } else {
                var prefixIndex = byteStringOffset
                val m = minOf(a.size, b.size)
                var scanByteCount = 0
                // Counts how many bytes the first and last strings share from this offset on.
                // Because the range is sorted, every string between them shares those bytes too.
                while (prefixIndex < m && a[prefixIndex] == b[prefixIndex]) {
                    scanByteCount++
                    prefixIndex++
                }
                // A scan node is a 2-int header, scanByteCount byte slots and one result slot; the
                // negative count marks it as a scan node rather than a select node.
                val size = (sink.size / 4) + nodeOffset + 2 + scanByteCount + 1
                sink.writeInt(-scanByteCount)
                sink.writeInt(trieValue)
                var i = byteStringOffset
                while (i < byteStringOffset + scanByteCount) {
                    sink.writeInt(a[i].toInt() and 0xFF)
                    i++
                }
                if (start + 1 == r) {
                    // A lone remaining string must end exactly where the shared bytes stop;
                    // otherwise the trie would lose bytes.
                    check(prefixIndex == sb[start].size)
                    sink.writeInt(trieArray[start])
                } else {
                    val childBuffer = Buffer()
                    sink.writeInt(-1 * (size + (childBuffer.size / 4)).toInt())
                    buildTrieNode(size, childBuffer, prefixIndex, sb, start, r, trieArray)
                    sink.writeAll(childBuffer)
                }
            }
        }

        @JvmStatic
        fun writeString(dest: Parcel, fieldId: Int, value: String?) {
            if (value != null) {
                val startPos = beginObjectHeader(dest, fieldId)
                dest.writeString(value)
                finishObjectHeader(dest, startPos)
            }
        }

        @JvmStatic
        fun releasePoolingContainer(view: View) {
            val views = SequenceIterators.iteratorOf(SharedHelpers.allViews(view).block)
            while (views.hasNext()) {
                val listeners = getPoolingListenerHolder(views.next() as View).listeners
                for (i in listeners.lastIndex downTo 0) {
                    val hostView = (listeners[i] as ReleaseListener).view
                    val composition = hostView.composition
                    if (composition != null) {
                        composition.dispose()
                    }
                    hostView.composition = null
                    hostView.requestLayout()
                }
            }
        }

        @JvmStatic
        fun writeStringArray(dest: Parcel, fieldId: Int, value: Array<String>?) {
            if (value != null) {
                val startPos = beginObjectHeader(dest, fieldId)
                dest.writeStringArray(value)
                finishObjectHeader(dest, startPos)
            }
        }

        @JvmStatic
        fun createScheduler(action: Callable<*>): Scheduler {
            try {
                val result = action.call()
                ObjectChecks.requireNonNull(result, "Scheduler Callable result can't be null")
                return result as Scheduler
            } catch (e: Throwable) {
                throw ErrorWrapping.wrapOrThrow(e)
            }
        }

        @JvmStatic
        fun writeStringList(dest: Parcel, fieldId: Int, value: List<String>?) {
            if (value != null) {
                val startPos = beginObjectHeader(dest, fieldId)
                dest.writeStringList(value)
                finishObjectHeader(dest, startPos)
            }
        }

        @JvmStatic
        fun checkProvidedNotNull(value: Any?) {
            if (value == null) {
                throw NullPointerException("Cannot return null from a non-@Nullable @Provides method")
            }
        }

        @JvmStatic
        fun writeTypedArray(dest: Parcel, fieldId: Int, array: Array<out Parcelable?>?, parcelableFlags: Int) {
            if (array != null) {
                val startPos = beginObjectHeader(dest, fieldId)
                val N = array.size
                dest.writeInt(N)
                for (i in 0 until N) {
                    val item = array[i]
                    if (item == null) {
                        dest.writeInt(0)
                    } else {
                        val itemStartPos = dest.dataPosition()
                        dest.writeInt(1)
                        val contentStartPos = dest.dataPosition()
                        item.writeToParcel(dest, parcelableFlags)
                        val contentEndPos = dest.dataPosition()
                        // Moves back to the placeholder, stores the length, then returns to the
                        // end so the next item follows.
                        dest.setDataPosition(itemStartPos)
                        dest.writeInt(contentEndPos - contentStartPos)
                        dest.setDataPosition(contentEndPos)
                    }
                }
                finishObjectHeader(dest, startPos)
            }
        }

        @JvmStatic
        fun checkSelfPermission(context: Context, permission: String): Int {
            val pid = android.os.Process.myPid()
            val uid = android.os.Process.myUid()
            var packageName: String? = context.packageName

            val result = context.checkPermission(permission, pid, uid)
            var status = -1
            if (result != -1) {
                val op = AppOpsHelper.permissionToOp(permission)
                if (op != null) {
                    if (packageName == null) {
                        val packages = context.packageManager.getPackagesForUid(uid)
                        if (packages == null || packages.size <= 0) {
                            return status
                        }

                        packageName = packages[0]
                    }

                    val callingUid = android.os.Process.myUid()
                    val ownPackageName = context.packageName
                    val mode: Int
                    // For the app's own uid and package on API 29+, the op is checked against
                    // Binder.getCallingUid() first. If that check allows it (mode 0), the op is
                    // checked again against our uid and op package name, and that second mode
                    // decides. Other cases note the op as a proxy op through AppOpsManager.
                    if (callingUid == uid && ownPackageName == packageName) {
                        if (Build.VERSION.SDK_INT >= 29) {
                            val appOps = AppOpsApi29.getAppOpsManager(context)
                            var opMode = AppOpsApi29.checkOpNoThrow(appOps, op, Binder.getCallingUid(), packageName)
                            if (opMode == 0) {
                                opMode = AppOpsApi29.checkOpNoThrow(appOps, op, uid, AppOpsApi29.getOpPackageName(context))
                            }
                            mode = opMode
                        } else {
                            mode = AppOpsHelper.noteProxyOpNoThrow(
                                AppOpsHelper.getSystemService(context, AppOpsManager::class.java),
                                op,
                                packageName
                            )
                        }
                    } else {
                        mode = AppOpsHelper.noteProxyOpNoThrow(
                            AppOpsHelper.getSystemService(context, AppOpsManager::class.java),
                            op,
                            packageName
                        )
                    }
                    // Any mode other than 0 (allowed) reports an app-op refusal.
                    if (mode != 0) {
                        return -2
                    }
                }
                status = 0
            }
            return status
        }

        @JvmStatic
        fun writeTypedList(dest: Parcel, fieldId: Int, list: List<Parcelable?>?) {
            if (list != null) {
                val startPos = beginObjectHeader(dest, fieldId)
                val N = list.size
                dest.writeInt(N)
                for (i in 0 until N) {
                    val item = list[i]
                    if (item == null) {
                        dest.writeInt(0)
                    } else {
                        val itemStartPos = dest.dataPosition()
                        dest.writeInt(1)
                        val contentStartPos = dest.dataPosition()
                        item.writeToParcel(dest, 0)
                        val contentEndPos = dest.dataPosition()
                        dest.setDataPosition(itemStartPos)
                        dest.writeInt(contentEndPos - contentStartPos)
                        dest.setDataPosition(contentEndPos)
                    }
                }
                finishObjectHeader(dest, startPos)
            }
        }

        @JvmStatic
        fun checkState(condition: Boolean, message: String, vararg args: Any?) {
            if (!condition) {
                error(message.format(*args))
            }
        }

        @JvmStatic
        fun fromOrdinal(x: Int): Int {
            val values = intArrayOf(1, 2, 3)
            for (value in values) {
                if (value == 0) {
                    throw NullPointerException()
                }
                if (value - 1 == x) {
                    return value
                }
            }
            return 1
        }

        @JvmStatic
        fun clearSet(r: MutableRealmSet) {
            r.realmReference().checkClosed()
            val pointer = r.nativePointer()
            realmcJNI.realm_set_clear((pointer as LongPointerWrapper<*>).ptr)
            r.updateModificationCount(r.modificationCount() + 1)
        }

        // writes a length-prefixed field header; the length is filled in by finishObjectHeader
        @JvmStatic
        fun beginObjectHeader(dest: Parcel, fieldId: Int): Int {
            // Setting the high 16 bits to all ones marks a length-prefixed field. The following
            // zero is a placeholder for the length, and the returned position is where the payload
            // starts. The result must be passed to finishObjectHeader after the payload is
            // written.
            dest.writeInt(fieldId or 0xffff0000.toInt())
            dest.writeInt(0)
            return dest.dataPosition()
        }

        @JvmStatic
        fun createWithTypeCheckHint(typeCheckHint: Any?): u_2 {
            val hint = u_2()
            hint.c(typeCheckHint, "sentry:typeCheckHint")
            return hint
        }

        @JvmStatic
        fun finishObjectHeader(dest: Parcel, startPos: Int) {
            // Goes back to the placeholder 4 bytes before startPos, writes the payload length and
            // returns to the end. For example, startPos 20 and end 52 write 32 at 16. Nested
            // fields work because each one keeps its own startPos.
            val endPos = dest.dataPosition()
            dest.setDataPosition(startPos - 4)
            dest.writeInt(endPos - startPos)
            dest.setDataPosition(endPos)
        }

        @JvmStatic
        fun findComponent(fragment: Fragment): Component {
            var current: Fragment? = fragment
            while (true) {
                current = current?.parentFragment
                val holder: Any? = if (current == null) {
                    val activity = fragment.activity
                    if (!ComponentHolder::class.java.isInstance(activity)) {
                        throw IllegalArgumentException(
                            String.format(
                                "No " + ComponentHolder::class.java.simpleName + " was found for %s",
                                fragment.javaClass.canonicalName
                            )
                        )
                    }
                    if (activity == null) {
                        throw NullPointerException("null cannot be cast to non-null type T of com.yandex.pay.core.di.infra.ComponentFinder.find")
                    }
                    activity
                } else if (!ComponentHolder::class.java.isInstance(current)) {
                    continue
                } else {
                    current
                }
                return (holder as MainActivity).c.value as Component
            }
        }

        @JvmStatic
        fun writeHeader(dest: Parcel, fieldId: Int, fieldSize: Int) {
            // Packs the field id into the low 16 bits and the size into the high 16. For example,
            // field 3 with size 4 becomes 0x00040003.
            dest.writeInt(fieldId or (fieldSize shl 16))
        }

        @JvmStatic
        fun collectNamesOrNull(scopes: Iterable<*>): HashSet<Any?>? {
            val result = HashSet<Any?>()
            for (scope in scopes) {
                val names = (scope as Scope).names() as Iterable<*>? ?: return null
                result.addAll(names)
            }
            return result
        }

        @JvmStatic
        fun parseStatusResponse(response: JsonValue) = try {
            val json = response.asObject()
            val status = json.getString("status")
            val code = json.getInt("code")
            if (code <= 299 && code >= 200 && status == "success") {
                SharedHelpers.success(StatusSuccess(status, code))
            } else {
                val message = json.getElement("data").asObject().optString("message")
                SharedHelpers.failure(StatusError(status, code, if (message != null) ErrorCodes.parse(message) else 0))
            }
        } catch (e: RuntimeException) {
            SharedHelpers.failure(SupportHelpers.toNetworkError(response, e as JsonException))
        }

        @JvmStatic
        fun getLocale(context: Context): Locale {
            // On API 24+ the configuration holds a locale list, which is passed to v_2.u; older
            // versions read the single deprecated locale field.
            return if (Build.VERSION.SDK_INT >= 24) {
                v_2.u(context.resources.configuration.locales)
            } else {
                @Suppress("DEPRECATION")
                context.resources.configuration.locale
            }
        }

        @JvmStatic
        fun getPoolingListenerHolder(view: View): PoolingListenerHolder {
            // The holder is created on first access and stored in the view's tag, so later calls
            // return the same instance and any listeners it holds.
            var state = view.getTag(R.id.tag_viewstate) as PoolingListenerHolder?
            if (state == null) {
                state = PoolingListenerHolder()
                view.setTag(R.id.tag_viewstate, state)
            }
            return state
        }

        @JvmStatic
        fun getTypeCheckHint(hint: u_2): Any? {
            // The lookup is synchronized on the hint object itself, so it does not interleave with
            // other code that locks the same hint.
            synchronized(hint) {
                return hint.a["sentry:typeCheckHint"]
            }
        }

        @JvmStatic
        fun hasTypeCheckHint(hint: u_2, hintTypeClass: Class<*>): Boolean {
            // False when no hint is stored, because isInstance(null) is always false.
            return hintTypeClass.isInstance(getTypeCheckHint(hint))
        }

        @JvmStatic
        fun toInt64(n: Number): Long {
            return when (n) {
                is Long -> n.toLong()
                is Int -> n.toLong()
                is Byte -> n.toLong()
                else -> throw Error("Unsupported type in `int64` function: $n")
            }
        }

        @JvmStatic
        fun isCallableAccessible(callable: CallableRef): Boolean {
            if (callable is MutablePropertyRef) {
                val property = callable as PropertyRef
                SupportHelpers.javaField(property)?.let {
                    if (!it.isAccessible) return false
                }
                SupportHelpers.javaMethod(property.getter())?.let {
                    if (!it.isAccessible) return false
                }
                SupportHelpers.javaMethod(callable.setter())?.let {
                    if (!it.isAccessible) return false
                }
            } else if (callable is PropertyRef) {
                SupportHelpers.javaField(callable)?.let {
                    if (!it.isAccessible) return false
                }
                SupportHelpers.javaMethod(callable.getter())?.let {
                    if (!it.isAccessible) return false
                }
            } else if (callable is GetterRef) {
                SupportHelpers.javaField(callable.property())?.let {
                    if (!it.isAccessible) return false
                }
                SupportHelpers.javaMethod(callable as FunctionRef)?.let {
                    if (!it.isAccessible) return false
                }
            } else if (callable is SetterRef) {
                SupportHelpers.javaField(callable.property())?.let {
                    if (!it.isAccessible) return false
                }
                SupportHelpers.javaMethod(callable as FunctionRef)?.let {
                    if (!it.isAccessible) return false
                }
            } else {
                // Anything that is not one of the property or accessor kinds must be a
                // FunctionRef; any other callable type throws.
                if (callable !is FunctionRef) {
                    throw UnsupportedOperationException("Unknown callable: $callable (${callable.javaClass})")
                }
                SupportHelpers.javaMethod(callable)?.let {
                    if (!it.isAccessible) return false
                }
                // Besides the Java method, the implementation's caller member and the
                // default-arguments constructor are checked when present.
                val caller = CallableImpls.asImpl(callable)?.caller()?.member() as? AccessibleObject
                caller?.let {
                    if (!it.isAccessible) return false
                }
                val caller2 = CallableImpls.asImpl(callable)?.defaultCaller()?.member() as? Constructor<*>
                caller2?.let {
                    if (!it.isAccessible) return false
                }
            }
            return true
        }

        @JvmStatic
        fun isFromHybridSdk(hint: u_2) =
            true == hint.b("sentry:isFromHybridSdk", Boolean::class.javaObjectType)

        @JvmStatic
        fun requireNotNullValue(v: Any?) {
            if (v == null) {
                throw RuntimeException("Got unexpected null")
            }
        }

        @JvmStatic
        fun buildOptions(vararg byteStrings: ByteString): Options {
            if (byteStrings.size == 0) {
                return Options(arrayOf<ByteString>(), intArrayOf(0, -1))
            }

            val list = ArrayList(byteStrings.asList())
            list.sort()

            // maps each sorted option back to its position in the caller's order
            val indexes = ArrayList<Int>(list.size)
            for (i in 0 until list.size) {
                indexes.add(-1)
            }
            var position = 0
            for (element in byteStrings) {
                // binarySearch is valid here because the list is sorted and nothing has been
                // removed yet; it records each option's caller index at its sorted slot.
                indexes[list.binarySearch(element)] = position
                position++
            }

            // After sorting, the empty string would be first, so checking list[0] is enough to
            // reject it.
            if (list[0].size <= 0)
                throw IllegalArgumentException("the empty byte string is not a supported option")

            // drop options that can never match because an earlier-listed prefix wins
            var a = 0
            while (a < list.size) {
                val prefix = list[a]
                var b = a + 1
                while (b < list.size) {
                    val possibleExtension = list[b]
                    // Sorted order keeps all extensions of prefix directly after it, so the scan
                    // stops at the first string that does not start with prefix.
                    if (!possibleExtension.rangeEquals(0, prefix, 0, prefix.size)) {
                        break
                    }
                    if (possibleExtension.size == prefix.size) {
                        throw IllegalArgumentException("duplicate option: $possibleExtension")
                    }
                    // A longer option listed after its prefix by the caller can never be chosen,
                    // because the prefix matches first, so it is removed. For example, ["ab",
                    // "abc"] drops "abc", while ["abc", "ab"] keeps both.
                    if (indexes[b] > indexes[a]) {
                        list.removeAt(b)
                        indexes.removeAt(b)
                    } else {
                        b++
                    }
                }
                a++
            }

            val trieBytes = Buffer()
            buildTrieNode(0L, trieBytes, 0, list, 0, list.size, indexes)

            // The trie is built as big-endian ints in a Buffer and then read back into an
            // IntArray; trieBytes.size is always a multiple of 4.
            val trie = IntArray((trieBytes.size / 4).toInt())
            var i = 0
            while (i < trie.size) {
                trie[i] = trieBytes.readInt()
                i++
            }

            // Options keeps a copy of the caller's array in the original order, which is the order
            // the trie's indexes refer to, not the sorted list.
            val copy = byteStrings.copyOf()
            return Options(copy, trie)
        }
    }
}
