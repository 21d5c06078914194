package purchase.preview

import android.content.Context
import android.content.res.Configuration
import android.os.Build
import android.os.Trace
import android.util.Log
import android.view.View
import com.google.gson.Gson
import app.model.ContinueMetadata
import app.model.EkMetadata
import app.model.FreeMetadata
import app.model.PackageKind
import app.model.PackageType
import app.model.RecBlockMetadata
import app.model.RoleActor
import app.model.StreamType
import app.model.TvStreamMetadata
import i1.c_2
import i1.g_2
import i1.j
import io.sentry.SentryLevel
import io.sentry.SentryOptions
import java.io.IOException
import java.io.RandomAccessFile
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method
import java.util.Calendar
import java.util.Locale
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.TimeUnit
import java.util.logging.Level
import java.util.logging.Logger
import java.util.zip.ZipException
import kotlin.reflect.KClass
import app.mapping2.EntityMapper
import tv.obteza.data.models.localstorage.CountryRealm
import tv.obteza.data.models.localstorage.EkMetadataContinueRealm
import tv.obteza.data.models.localstorage.EkMetadataFreeRealm
import tv.obteza.data.models.localstorage.GenreRealm
import tv.obteza.data.models.localstorage.RecBlockContainerRealm
import tv.obteza.data.models.localstorage.RecBlockMetadataRealm
import u5.k_2

abstract class ViewDragCallback {
    /**
     * Called when the captured view's position changes.
     *
     * @param changedView View whose position changed
     * @param left New X coordinate of the left edge of the view
     * @param top New Y coordinate of the top edge of the view
     */
    abstract fun onViewPositionChanged(changedView: View, left: Int, top: Int)

    /**
     * Called when the drag state changes.
     *
     * @param state The new drag state
     */
    abstract fun onViewDragStateChanged(state: Int)

    /**
     * Called when a child view is captured.
     *
     * @param capturedChild Child view that was captured
     * @param activePointerId Pointer ID of the pointer that captured the view
     */
    open fun onViewCaptured(capturedChild: View, activePointerId: Int) {}

    /**
     * Called when a child view is released.
     *
     * @param releasedChild The child view that was released
     * @param xv The X velocity the child view was moving
     * @param yv The Y velocity the child view was moving
     */
    abstract fun onViewReleased(releasedChild: View, xv: Float, yv: Float)

    /**
     * Check whether view should be captured
     *
     * @param child View candidate
     * @param pointerId Pointer ID to capture with
     *
     * @return true if capture should proceed
     */
    abstract fun tryCaptureView(child: View, pointerId: Int): Boolean

    /**
     * @return Number of pixels that the view can be dragged horizontally.
     */
    open fun getViewHorizontalDragRange(child: View): Int {
        return 0
    }

    /**
     * @return Number of pixels that the view can be dragged vertically.
     */
    open fun getViewVerticalDragRange(): Int {
        return 0
    }

    abstract fun getStartConstraint(graph: b6.m_2): b6.c_2?

    abstract fun getEndConstraint(graph: b6.m_2): b6.l_2?

    abstract fun canCombineValues(node1: b6.m_2, a: Any?, b: Any?): Boolean

    abstract fun onStateChanged(state: b6.l_2?, e: b6.l_2?)

    abstract fun onTaskRunOn(node: b6.l_2?, thread: Thread?)

    abstract fun canMergeEdges(edge1: b6.m_2?, edge2: b6.c_2?, edge2o: b6.c_2?): Boolean

    abstract fun canMergeNodes(edge1: b6.m_2, node2: b6.l_2, node2o: b6.l_2): Boolean

    abstract fun clampViewPositionHorizontal(child: View, left: Int): Int

    /**
     * Restrict the motion of the dragged child view along the vertical axis.
     *
     * @param child Child view being dragged
     * @param top Attempted motion along the Y axis
     * @return The new clamped position for child's top edge
     */
    abstract fun clampViewPositionVertical(child: View, top: Int): Int

    companion object {

        @JvmField
        var sharedCache: A2.i_2? = null

        @JvmField
        var traceTagApp: Long = 0

        @JvmField
        var isTagEnabledMethod: Method? = null

        @JvmField
        var beginSectionMethod: Method? = null

        @JvmField
        var endSectionMethod: Method? = null

        /**
         * Returns a calendar for [locale] holding the time of [calendar], or the current time if it is null.
         */
        @JvmStatic
        fun copyWithLocale(calendar: Calendar?, locale: Locale): Calendar {
            // Only the instant is carried over. The result takes the zone and first-day-of-week
            // defaults of [locale] and the default time zone, not those of [calendar].
            if (calendar == null) {
                return Calendar.getInstance(locale)
            }
            val timeInMillis = calendar.timeInMillis
            val instance = Calendar.getInstance(locale)
            instance.timeInMillis = timeInMillis
            return instance
        }

        @JvmStatic
        fun getPropertySignature(
            proto: na.G_2, nameResolver: pa.f_2, typeTable: c4.a_2,
            skipPropertyAccessors: Boolean, skipDelegated: Boolean,
            skipSyntheticProperties: Boolean,
        ): la.o_2? {
            val signature = W4.a_2.I(proto, qa.k_2.d) as qa.e_2? ?: return null

            // With accessors skipped, the signature comes from the proto itself, and the
            // synthetic-method branch below is never reached.
            if (skipPropertyAccessors) {
                val sig = ra.h_2.b(proto, nameResolver, typeTable, skipSyntheticProperties) ?: return null
                return F8.c_2.q(sig)
            }

            // Bit 2 marks a present synthetic method.
            if (skipDelegated && (signature.b and 2) == 2) {
                val syntheticMethod = signature.d
                return la.o_2(nameResolver.g(syntheticMethod.c) + nameResolver.g(syntheticMethod.d))
            }

            // Also reached when skipDelegated is false, or when the synthetic bit is clear.
            return null
        }

        @JvmStatic
        fun getPropertySignatureWithDefaults(
            property: na.G_2,
            nameResolver: pa.f_2,
            typeTable: c4.a_2,
            skipPropertyAccessors: Boolean,
            skipSyntheticProperties: Boolean,
            flags: Int
        ): la.o_2? {
            // Bit 8 in [flags] forces accessors to be kept, and bit 16 forces synthetic properties
            // to be kept, whatever the caller passed. Delegated properties are always resolved.
            val skipAccessors = if ((flags and 8) != 0) false else skipPropertyAccessors
            val skipSynthetic = if ((flags and 16) != 0) false else skipSyntheticProperties
            return getPropertySignature(
                property, nameResolver, typeTable, skipAccessors,
                skipSynthetic, true
            )
        }

        /**
         * Shuts down an ExecutorService, waiting up to the configured shutdown timeout.
         */
        @JvmStatic
        fun shutdownExecutor(executorService: ScheduledExecutorService, options: SentryOptions) {
            // Locking on the executor keeps two concurrent shutdowns from interleaving shutdown
            // and shutdownNow.
            synchronized(executorService) {
                if (!executorService.isShutdown) {
                    executorService.shutdown()
                }
                try {
                    // After the timeout the still-running tasks are interrupted rather than waited
                    // for.
                    if (!executorService.awaitTermination(
                            options.shutdownTimeoutMillis,
                            TimeUnit.MILLISECONDS
                        )
                    ) {
                        executorService.shutdownNow()
                    }
                } catch (e: InterruptedException) {
                    executorService.shutdownNow()
                    // Restores the interrupt flag that awaitTermination cleared, so callers still
                    // see the interruption.
                    Thread.currentThread().interrupt()
                }
            }
        }

        @JvmStatic
        fun logReflectionFailure(method: String, e: Exception) {
            // A failure thrown by the invoked method itself is rethrown unwrapped when it is a
            // RuntimeException. Only failures of the reflective lookup or call are logged and
            // swallowed.
            if (e is InvocationTargetException) {
                val cause = e.cause
                if (cause is RuntimeException) {
                    throw cause
                }
                throw RuntimeException(cause)
            }
            Log.v("Trace", "Unable to call $method via reflection", e)
        }

        @JvmStatic
        fun isTracingEnabled(): Boolean {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                return m2.a_2.c()
            } else {
                // Below Q the hidden Trace.isTagEnabled is reached by reflection. The tag and
                // method are cached after the first successful lookup, and a failed lookup is
                // retried on every call.
                var isTagEnabled = false
                try {
                    if (isTagEnabledMethod == null) {
                        traceTagApp = Trace::class.java.getField("TRACE_TAG_APP").getLong(null)
                        isTagEnabledMethod =
                            Trace::class.java.getMethod("isTagEnabled", Long::class.javaPrimitiveType)
                    }
                    isTagEnabled = isTagEnabledMethod!!.invoke(null, traceTagApp) as Boolean
                } catch (e: Exception) {
                    logReflectionFailure("isTagEnabled", e)
                }
                // Stays false when reflection failed, so tracing is treated as disabled.
                return isTagEnabled
            }
        }

        @JvmStatic
        fun requireTrue(expression: Boolean) {
            require(expression) { "Must be true" }
        }

        @JvmStatic
        fun requireNonEmpty(string: String?) {
            require(!(string == null || string.isEmpty())) { "String must not be empty" }
        }

        @JvmStatic
        fun requireNonEmptyWithMessage(string: String?, message: String) {
            require(!(string == null || string.isEmpty())) { message }
        }

        @JvmStatic
        fun requireNonNull(obj: Any?) {
            require(obj != null) { "Object must not be null" }
        }

        @JvmStatic
        fun createNamedEntry(name: String, value: sf.b_2?): y1.b_2 {
            val policy = y1.a_2.e
            val dispatcher = fb.d_2.c
            val job = Ya.z_2.c()
            val scope = Ya.z_2.a(EntityMapper.y(job, dispatcher))
            return y1.b_2(name, value, policy, scope)
        }

        /**
         * Sums the elevation of all parent views and updates the drawable when it changed.
         */
        @JvmStatic
        fun accumulateParentOffsets(view: View, state: R5.g_2) {
            val drag = state.a.b
            // Nothing is recomputed unless the drag state is present and its flag is set.
            if (drag == null || !drag.a) {
                return
            }
            var p = view.parent
            var offset = 0f
            // Walks up while parents are Views, and stops at the first non-View parent such as the
            // view root.
            while (p is View) {
                offset += tv.focus.H_2.i(p)
                p = p.parent
            }
            // state.m() runs only when the sum actually changed, so repeated calls with an
            // unchanged hierarchy do no redundant update.
            if (state.a.l != offset) {
                state.a.l = offset
                state.m()
            }
        }

        /**
         * Submits [r] to [executorService]; a failure to submit is logged instead of thrown.
         */
        @JvmStatic
        fun submitTaskSafely(
            executorService: ScheduledExecutorService, options: SentryOptions,
            taskName: String, r: Runnable
        ) {
            // Catching Throwable also covers rejection by an executor that is already shut down,
            // so callers never see a submit failure.
            try {
                executorService.submit(B1.n_2(r, options, taskName, 9))
            } catch (e: Throwable) {
                options.logger.log(
                    SentryLevel.ERROR,
                    "Failed to submit task $taskName to executor",
                    e
                )
            }
        }

        /**
         * Splits [a0] into its high and low ints and passes them on.
         */
        @JvmStatic
        fun normalizeLongPair(a0: Long): Long {
            // The inverse of packIntsToLong. For example, 0x00000001FFFFFFFF is split into 1 and
            // -1.
            return k_2.a((a0 shr 32).toInt(), (a0 and 0xFFFFFFFFL).toInt())
        }

        /**
         * Keeps at most the first 127 characters. A 127-character string is returned unchanged,
         * and a 200-character one is cut to 127.
         */
        @JvmStatic
        fun truncateToMaxLength(`val`: String) =
            if (`val`.length > 127) `val`.substring(0, 127) else `val`

        /**
         * Packs [a] into the high and [b] into the low 32 bits of a long.
         */
        @JvmStatic
        fun packIntsToLong(a: Int, b: Int): Long {
            // The masks stop sign extension. Without the mask on b, packIntsToLong(1, -1) would
            // set all high bits instead of giving 0x00000001FFFFFFFF.
            val j = a.toLong() and 0xFFFFFFFFL
            val k = b.toLong() and 0xFFFFFFFFL
            return j shl 32 or k
        }

        /**
         * Returns a string describing why an index or position index is out of bounds.
         *
         * @param desc a description of the "position" (such as "index" or "start point").
         */
        @JvmStatic
        fun formatBoundsMessage(desc: String, badPosition: Int, size: Int): String {
            // A negative position is reported before the size is validated, so a negative position
            // with a negative size still yields the "must not be negative" message. For example,
            // ("index", 5, 3) yields "index (5) must not be greater than size (3)".
            return if (badPosition < 0) {
                A2.f_2.K("%s (%s) must not be negative", desc, badPosition)
            } else if (size < 0) {
                throw IllegalArgumentException("negative size: $size")
            } else {
                A2.f_2.K("%s (%s) must not be greater than size (%s)", desc, badPosition, size)
            }
        }

        /**
         * Substitutes each `%s` in `template` with an argument. These are matched by
         * position - the first `%s` gets `args[0]`, etc. If there are more arguments
         * than placeholders, the unmatched arguments will be appended to the end of the formatted message
         * in square braces.
         *
         * @param template a non-null string containing 0 or more `%s` placeholders.
         * @param args the arguments to be substituted into the message template. Each element is
         * replaced in place by its string form.
         */
        @JvmStatic
        fun lenientFormat(template: String, vararg args: Any?): String {
            @Suppress("UNCHECKED_CAST")
            val newArgs = args as Array<Any?>
            for (index in newArgs.indices) {
                val arg = newArgs[index]
                newArgs[index] = if (arg == null) {
                    "null"
                } else {
                    try {
                        arg.toString()
                    } catch (e: Exception) {
                        // toString() failed: fall back to the identity string and log the failure.
                        val objectToString =
                            arg.javaClass.name + "@" + Integer.toHexString(System.identityHashCode(arg))
                        Logger.getLogger("com.google.common.base.Strings").logp(
                            Level.WARNING, "com.google.common.base.Strings", "lenientToString",
                            "Exception during lenientFormat for $objectToString", e
                        )
                        "<" + objectToString + " threw " + e.javaClass.name + ">"
                    }
                }
            }
            // Sixteen characters per argument is only an initial capacity estimate. The builder
            // grows as needed.
            val builder = StringBuilder(template.length + 16 * newArgs.size)
            var templateStart = 0
            var i = 0
            // Each argument fills the next %s in order. For example, ("x=%s, y=%s", 1) gives "x=1,
            // y=%s", because surplus placeholders are left as they are.
            while (i < newArgs.size) {
                val placeholderStart = template.indexOf("%s", templateStart)
                if (placeholderStart == -1) {
                    break
                }
                builder.append(template, templateStart, placeholderStart)
                builder.append(newArgs[i++])
                templateStart = placeholderStart + 2
            }
            builder.append(template, templateStart, template.length)
            // Leftover arguments are appended in brackets. For example, ("x=%s", 1, 2, 3) gives
            // "x=1 [2, 3]".
            if (i < newArgs.size) {
                builder.append(" [")
                builder.append(newArgs[i++])
                while (i < newArgs.size) {
                    builder.append(", ")
                    builder.append(newArgs[i++])
                }
                builder.append(']')
            }
            return builder.toString()
        }

        @JvmStatic
        fun isNotUtf8ContinuationByte(value: Byte): Boolean {
            // UTF-8 continuation bytes are 0x80..0xBF, which is -128..-65 as signed bytes. Any
            // byte above -65 starts a character or is ASCII.
            return value > -65
        }

        @JvmStatic
        fun checkArgumentWithValue(value: Long, template: String, expression: Boolean) {
            if (!expression) {
                throw IllegalArgumentException(A2.f_2.K(template, value))
            }
        }

        @JvmStatic
        @Throws(IOException::class)
        fun findEndOfCentralDirectory(file: RandomAccessFile): U1.f_2 {
            // Estimate the expected position of the end of the central directory. This assumes that
            // there is no .ZIP file comment, which will probably be the case for Android AAR and .JAR
            // dependency files.
            val expectedEndOfCentralDirectoryOffset = file.length() - 22L
            // 22 is the fixed length of the end-of-central-directory record without a comment. A
            // file shorter than that cannot hold one; for example, a length of 21 gives -1 and
            // throws.
            if (expectedEndOfCentralDirectoryOffset < 0) {
                throw ZipException("File too short to be a zip file: ${file.length()}")
            }
            // Attempt to find the end of central directory including comment. The comment can be up to
            // 0xffff bytes long and immediately precedes the fixed-length part of the end of central
            // directory record.
            val smallestEndOfCentralDirectoryOffset = maxOf(
                expectedEndOfCentralDirectoryOffset - 0x10000,
                0L
            )

            val endOfCentralDirectorySignatureBytes =
                Integer.reverseBytes(0x06054b50)
            var endOfCentralDirectoryOffset = expectedEndOfCentralDirectoryOffset
            while (true) {
                // Scans backwards one byte at a time, so the last signature occurrence within the
                // comment range wins.
                file.seek(endOfCentralDirectoryOffset)
                val currentSignature = file.readInt()

                // Compare the bytes without byte-swapping the value read; bytes of the
                // endOfCentralDirectorySignature have been reversed already to account for how the number was
                // written in the file.
                if (currentSignature == endOfCentralDirectorySignatureBytes) {
                    break
                }
                endOfCentralDirectoryOffset--
                if (endOfCentralDirectoryOffset < smallestEndOfCentralDirectoryOffset) {
                    throw ZipException("End Of Central Directory signature not found")
                }
            }

            // The four skipped 2-byte fields are this disk's number, the disk holding the central
            // directory, the entries on this disk, and the total entries.
            file.skipBytes(2) // will be 0 for Android AAR and .JAR dependency files.
            file.skipBytes(2) // will be 0 for Android AAR and .JAR dependency files.
            file.skipBytes(2) // will be the same as totalEntriesInCentralDirectoryCount for Android AAR and .JAR dependency files.
            file.skipBytes(2) // will be the same as totalEntriesInCentralDirectoryCount for Android AAR and .JAR dependency files.
            val record = U1.f_2()
            // Size of the central directory, read as an unsigned little-endian 32-bit value.
            record.b = Integer.reverseBytes(file.readInt()).toLong() and 0xFFFFFFFFL
            // Offset of the central directory from the file start, read as an unsigned
            // little-endian 32-bit value.
            record.a = Integer.reverseBytes(file.readInt()).toLong() and 0xFFFFFFFFL
            return record
        }

        @JvmStatic
        fun requireToIndexInRange(toIndex: Int, size: Int) {
            // Only the upper bound is checked. toIndex == size passes, and negative values are not
            // rejected here.
            if (toIndex > size) {
                throw IndexOutOfBoundsException("toIndex ($toIndex) is greater than size ($size).")
            }
        }

        @JvmStatic
        fun createSettingsModule(context: Context): E2.o_2 {
            val builder = E2.f_2(context)
            return E2.o_2(
                builder.a,
                builder.b,
                lazy(E2.d_2(builder, 0)),
                lazy(E2.d_2(builder, 1)),
                lazy(E2.e_2(0)),
                E2.b_2(emptyList(), emptyList(), emptyList(), emptyList(), emptyList()),
                builder.c
            )
        }

        @JvmStatic
        fun createRendererForType(viewType: Int): k_2 {
            // Any unknown view type gets the same renderer as type 0.
            return when (viewType) {
                0 -> R5.i_2()
                1 -> R5.d_2()
                else -> R5.i_2()
            }
        }

        /**
         * Builds the interop info; the companion's class name is looked up when [companion] is set,
         * and the three booleans are packed into bit flags 1, 2 and 4.
         */
        @JvmStatic
        fun createRealmClassInfo(
            className: String,
            kotlinModule: io.realm.kotlin.internal.interop.n_2,
            properties: io.realm.kotlin.internal.interop.d_2,
            companion: KClass<*>?,
            isAsymmetric: Boolean,
            isEmbedded: Boolean,
            isFlexible: Boolean,
        ): io.realm.kotlin.internal.interop.l_2 {
            // Failing fast here means a class given a companion is never registered with an empty
            // companion name.
            val realmCompanionName: String? = if (companion != null) {
                Y4.f_2.O(companion)?.a()
                    ?: throw IllegalStateException("Could not find RealmObjectCompanion for: ${companion.b()}")
            } else {
                null
            }

            // Example: an embedded, flexible class gets 2 | 4 = 6.
            val flags = (if (isAsymmetric) 1 else 0) or (if (isEmbedded) 2 else 0) or (if (isFlexible) 4 else 0)

            return io.realm.kotlin.internal.interop.l_2(
                className,
                "",
                kotlinModule,
                properties,
                realmCompanionName ?: "",
                "",
                (io.realm.kotlin.internal.interop.o_2.b.value as io.realm.kotlin.internal.interop.m_2).a,
                flags
            )
        }

        @JvmStatic
        fun toRealmModel(
            ekMetadata: EkMetadata? = null,
            roleActor: RoleActor? = null,
            recBlockMetadata: RecBlockMetadata? = null,
            tvStreamMetadata: TvStreamMetadata? = null,
            freeMetadata: FreeMetadata? = null,
            continueMetadata: ContinueMetadata? = null,
        ): RecBlockContainerRealm = RecBlockContainerRealm().apply {
            // Each null argument leaves its field unset, so a container normally carries just the
            // one kind passed in by toRealmContainer.
            this.ekMetadata = ekMetadata?.let { EntityMapper.ekMetadataToRealm(it) }
            this.recBlockMetadata = recBlockMetadata?.let {
                RecBlockMetadataRealm().apply {
                    this.id = it.id
                    this.title = it.title
                    this.posterUrl = it.posterUrl
                    this.rules = F8.c_2.G(it.rules)
                }
            }
            this.roleActor = roleActor?.let { EntityMapper.roleActorToRealm(it) }
            this.tvStreamMetadata = tvStreamMetadata?.let { EntityMapper.tvStreamMetadataToRealm(it) }
            this.ekMetadataFree = freeMetadata?.let {
                EkMetadataFreeRealm().apply {
                    this.id = it.contentId
                    this.title = it.title
                    this.titleOrig = it.titleOrig
                    this.type = it.type
                    this.posterUrl = it.posterUrl
                    this.ageRating = it.ageRating
                    this.embeddedUrl = it.embeddedUrl
                    this.year = it.year
                    this.stickerImageUrl = it.stickerImageUrl
                    this.partnerLabel = it.partnerLabel
                    this.cursor = it.cursor
                    this.isLastPage = it.isLastPage
                }
            }
            this.ekMetadataContinue = continueMetadata?.let {
                EkMetadataContinueRealm().apply {
                    this.id = it.contentId
                    this.ekType = it.type
                    this.newEpisodesCount = it.newEpisodesCount
                    this.posterUrl = it.posterUrl
                    this.widePosterUrl = it.widePosterUrl
                    this.widePreviewUrl = it.widePreviewUrl
                    this.wideBackUrl = it.wideBackUrl
                    this.thumbPosterUrl = it.thumbPosterUrl
                    this.thumbWidePosterUrl = it.thumbWidePosterUrl
                    this.thumbWidePreviewUrl = it.thumbWidePreviewUrl
                    this.thumbWideBackUrl = it.thumbWideBackUrl
                    this.thumbBannerUrl = it.thumbBannerUrl
                    this.ekTitle = it.title
                    this.kinopoiskR = it.kinopoiskRating
                    this.ratingValue = it.ratingValue
                    this.recReason = it.recReason
                    this.genre = it.genre
                    this.year = it.year
                    this.stickerImageUrl = it.stickerImageUrl
                    this.genres = F8.c_2.G(it.genres.map { g ->
                        GenreRealm().apply { this.name = g }
                    })
                    this.countries = F8.c_2.G(it.countries.map { c ->
                        CountryRealm().apply { this.name = c }
                    })
                    this.cursor = it.cursor
                    this.isLastPage = it.isLastPage
                    this.duration = it.duration
                    this.position = it.position
                    this.episodeNumber = it.episodeNumber
                    this.seasonNumber = it.seasonNumber
                }
            }
        }

        @JvmStatic
        fun toRealmContainer(it: Any): RecBlockContainerRealm = when (it) {
            is EkMetadata       -> toRealmModel(ekMetadata = it)
            is RoleActor        -> toRealmModel(roleActor = it)
            is RecBlockMetadata -> toRealmModel(recBlockMetadata = it)
            is TvStreamMetadata -> toRealmModel(tvStreamMetadata = it)
            is FreeMetadata     -> toRealmModel(freeMetadata = it)
            is ContinueMetadata -> toRealmModel(continueMetadata = it)
            else                -> throw IllegalArgumentException("Unsupported metadata type: ${it.javaClass.name}")
        }

        /**
         * Ensures that an index falls between 0 (inclusive) and the size given (exclusive).
         *
         * @param index - position of element
         * @param size - size of range
         *
         * @throws IndexOutOfBoundsException if index argument is invalid
         */
        @JvmStatic
        fun checkElementIndex(index: Int, size: Int) {
            // Example: index 3 with size 3 is rejected, because size itself is not a valid element
            // index.
            if (index < 0 || index >= size) {
                throw IndexOutOfBoundsException(
                    if (index < 0)
                        A2.f_2.K("%s (%s) must not be negative", "index", index)
                    else if (size < 0) {
                        throw IllegalArgumentException("negative size: $size")
                    } else {
                        A2.f_2.K(
                            "%s (%s) must be less than size (%s)",
                            "index", index, size
                        )
                    }
                )
            }
        }

        /**
         * Ensures that index specifies a valid `position` in an array, list or string, i.e.
         * it is in the range `[0, size]`.
         *
         * @param index - position of element
         * @param size - size of range
         *
         * @throws IndexOutOfBoundsException if index argument is invalid
         */
        @JvmStatic
        fun checkPositionIndex(index: Int, size: Int) {
            if (index < 0 || index > size) // index == size OK.
                throw IndexOutOfBoundsException(formatBoundsMessage("index", index, size))
        }

        @JvmStatic
        fun requireState(desc: String, expression: Boolean) {
            if (!expression) {
                throw IllegalStateException(desc)
            }
        }

        @JvmStatic
        fun isEqual(a: Int, b: Int): Boolean {
            return a == b
        }

        /**
         * Convenience Json parser; returns null when parsing fails.
         */
        @JvmStatic
        fun fromJsonOrNull(serializer: Gson, baseItem: U6.u_2, baseType: Class<*>): Any? {
            return try {
                // Every parse exception is swallowed, so null means both "no value" and "malformed
                // input".
                serializer.b(baseItem, baseType)
            } catch (_: Exception) {
                null
            }
        }

        @JvmStatic
        fun checkArgCount(callable: P9.g_2<*>, args: Array<Any?>): Unit = when {
            // The exact count is required: both too few and too many arguments throw.
            A2.f_2.x(callable) != args.size -> throw IllegalArgumentException(
                "Callable expects ${A2.f_2.x(callable)} arguments, but ${args.size} were provided."
            )

            else                             -> Unit
        }

        @JvmStatic
        fun wrapLocales(configuration: Configuration): g_2 = when {
            // From N the full locale list of the configuration is kept. Earlier releases expose
            // only the single primary locale.
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.N -> g_2(j(c_2.a(configuration)))
            else                                           -> g_2.a(configuration.locale)
        }

        /**
         * Ensures that [start] and [end] specify valid positions in an array,
         * list or string of size [size], and are in order.
         *
         * @throws IndexOutOfBoundsException if [start] or [end] are not
         * in the range `0 <= start <= end <= size`
         */
        @JvmStatic
        fun checkPositionIndexes(start: Int, end: Int, size: Int) {
            if (start < 0 || end < start || end > size) {
                throw IndexOutOfBoundsException(
                    when {
                        (start < 0 || start > size) -> formatBoundsMessage("start index", start, size)
                        (end < 0 || end > size)     -> formatBoundsMessage("end index", end, size)
                        else                        -> A2.f_2.K(
                            "end index (%s) must not be less than start index (%s)",
                            end, start
                        )
                    }
                )
            }
        }

        /**
         * Throws [NullPointerException] with [paramName] as message if the given object is null.
         */
        @JvmStatic
        fun requireNonNullNamed(value: Any?, paramName: String) {
            if (value == null) {
                throw NullPointerException(paramName)
            }
        }
    }
}
