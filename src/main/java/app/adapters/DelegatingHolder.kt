/*
 * Holds two untyped slots, primary and secondary, and reuses them for unrelated roles, from a
 * bitmap memory cache and an error-mapping observer to type erasure, media tracks, layout checks
 * and trace sampling. Each constructor fills the slots with the objects one role needs. Each
 * member casts the slots to the types it expects, so a method works only on an instance built for
 * its role and otherwise fails with a ClassCastException. The members share no state beyond the
 * two slots, which some members and constructors write after construction.
 */
package app.adapters

import android.content.Context
import android.graphics.Bitmap
import android.os.Parcel
import android.os.RemoteException
import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.PlaybackStateCompat
import android.support.v4.media.session.h_2
import android.view.View
import androidx.work.impl.WorkDatabase_Impl
import app.annotations.Descriptor
import app.annotations.Holder2
import app.annotations.MethodBuilder
import app.annotations.MethodSignature
import app.bridge.wrapper.Bounds
import app.bridge.wrapper.LayoutHelper
import app.bridge.wrapper.TransactionHolder
import app.callbacks.IndexedCallback
import app.castmedia.ApiException
import app.castmedia.Holder3
import app.core3.ResultKt
import app.db.SqlQuery
import app.dispatch.ClassId
import app.dispatch.TypeParameter
import app.dispatch6.MediaUtils
import app.erasure.ErasureSettings
import app.erasure.TypeAttributes
import app.errors.CodedException
import app.errors.CompositeError
import app.errortypes.LazyType
import app.extractor.EmptyTrack
import app.extractor.Track
import app.extractor.TrackGroup
import app.formats.Format
import app.formats.FormatBuilder
import app.functions.IndexedFunction
import app.helpers.ByteReaderHolder
import app.helpers.FlagHolder
import app.helpers.Logger2
import app.initializers.InitializerState
import app.jvmnames.DescriptorMapper
import app.lambdas.IndexedThunk
import app.lazy.Lazy2
import app.lazyinit.Lazies
import app.model2.Details
import app.model2.ValueWriter
import app.reactive.Contract
import app.reactive.single.MapperHolder
import app.realm.LiveRealmRef
import app.realm.ObjectReference
import app.realmchecks.ManagedChecks
import app.realmobjects.ObjectBinding
import app.sampling.SampleQueue
import app.setutils.SetBuilders
import app.startup.ActivityViewModelFactories
import app.state.BitmapCache
import app.state.BitmapValue
import app.state.CacheEntry
import app.state.CacheHolder
import app.state.SavedStateKey
import app.storage.LockedStorage
import app.storage.Resolver
import app.store.Store
import app.taskexec.TaskExecutor
import app.tasks.ResultContinuation
import app.tasks.ResultHolder
import app.tracks.TrackInfo
import app.transform.MediaInfoParser
import app.typesets.TypeSet
import app.work.Processor
import app.work.WorkSpecId
import app.workrunnables.StartStopRequest
import com.google.android.gms.internal.cast_tv.g1_2
import com.google.android.gms.internal.measurement.B_2
import com.google.android.gms.internal.measurement.n_2
import io.reactivex.disposables.Disposable
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Function
import io.realm.kotlin.dynamic.DynamicMutableRealmObject
import io.sentry.N0_2
import io.sentry.O1_2
import io.sentry.android.core.t_2
import io.sentry.u1_2
import java.io.File
import java.security.SecureRandom
import java.util.concurrent.ConcurrentHashMap
import model.AbstractType
import model.ContentType
import model.FlexibleType
import model.BasicType
import model.StarProjection
import model.TypeBase
import model.TypeOps
import model.TypeParameterKey
import model.TypeSubstitutor
import model.VarianceKind
import promise.BasePromise
import promise.Interceptor2
import promise.Promise
import promise.PromiseChain
import promise.Request2
import promise.Responses

/**
 * Two-slot holder whose members each interpret [primary] and [secondary] in their own way.
 */
class DelegatingHolder(
    var primary: Any?,
    var secondary: Any?,
) : BitmapCache, Function<Any?, Any?>, Contract, ResultContinuation, B_2 {

    /**
     * Stores second in primary and first in secondary.
     */
    constructor(first: Any?, second: Any?, reversed: Boolean) : this(second, first)

    /**
     * Pairs the options with a new SecureRandom for createSampledTransaction. The null check runs
     * after delegation, so a null options is stored before the constructor fails.
     */
    constructor(options: u1_2?) : this(options, SecureRandom()) {
        MediaUtils.requireNonNull(options, "options are required")
    }

    /**
     * Sets up the erasure role: primary becomes the lazy default read by getCachedType, and
     * secondary the function from storage.memoize that resolveTypeParameter calls. Both are
     * assigned in the body because their thunks take this.
     */
    constructor(settings: ErasureSettings) : this(null, null) {
        val storage = LockedStorage("Type parameter upper bound erasure results")
        primary = Lazies.lazyOf(IndexedThunk(this, 9))
        secondary = storage.memoize(IndexedFunction(this, 6))
    }

    /**
     * Leaves primary empty so getOrCreate fills it from the supplier on the first call.
     */
    constructor(supplier: io.sentry.util.c_2) : this(null, supplier)

    constructor(function: Function1<*, *>) : this(function, ConcurrentHashMap<Any, Any>())

    /**
     * secondary is set in the body because InitializerState takes this, which cannot be passed to
     * the delegated call.
     */
    constructor(function: Function0<*>) : this(function, null) {
        secondary = InitializerState(this)
    }

    /**
     * Sizes the track array to the format list, so createCaptionTracks can fill slot i from format
     * i.
     */
    constructor(captionFormats: List<*>) : this(captionFormats, arrayOfNulls<Track>(captionFormats.size))

    constructor(processor: Processor, workTaskExecutor: TaskExecutor) : this(processor as Any?, workTaskExecutor as Any?)

    /**
     * Bounds starts with flags 0. findViewInRange and isViewAccepted overwrite all its fields on
     * every check, so one instance is reused.
     */
    constructor(helper: LayoutHelper) : this(helper, Bounds().apply { flags = 0 })

    /**
     * Stores className in primary and owner in secondary, the order in which defineMethod reads
     * them.
     */
    constructor(owner: Holder2, className: String) : this(className, owner)

    constructor() : this(null, null)

    override fun storeBitmap(key: SavedStateKey, bitmap: Bitmap, extras: Map<String, String?>) {
        val bitmapSize = ResultKt.allocationSize(bitmap)
        val holder = secondary as CacheHolder
        val max: Int
        // Only the read of maxSize happens under the holder's lock; the put or remove below runs
        // outside it.
        synchronized(holder.lock) { max = holder.maxSize }
        // Bitmaps up to maxSize stay in memory. A larger one is removed from the holder, so an
        // older copy under the same key is not served, and is passed to the ValueWriter. With
        // maxSize 100, a bitmap of size 120 goes to the writer.
        if (bitmapSize <= max) {
            holder.put(key, CacheEntry(bitmap, extras, bitmapSize))
        } else {
            holder.remove(key)
            (primary as ValueWriter).store(key, bitmap, extras, bitmapSize)
        }
    }

    override fun apply(params: Any?): Any? {
        // The BiFunction in primary gets secondary as its first argument and params as its second,
        // so secondary acts as a fixed leading argument.
        return (primary as BiFunction<Any?, Any?, Any?>).apply(secondary, params)
    }

    fun build(): Details {
        if ("first_party" == secondary as String?) {
            throw IllegalArgumentException(
                "Serialized doc id must be provided for first party products."
            )
        }
        // primary is read as the product id and secondary as the product type; Details receives
        // this holder itself.
        if (primary as String? == null) {
            throw IllegalArgumentException("Product id must be provided.")
        }
        if (secondary as String? == null) {
            throw IllegalArgumentException("Product type must be provided.")
        }
        return Details(this)
    }

    override fun c(parentBuilder: n_2): TypedHolder {
        val typeName = secondary as String
        val target = primary as TypedHolder
        // Registers parentBuilder under the name held in secondary and returns the same
        // TypedHolder from primary, so calls can be chained.
        target.put(typeName, parentBuilder)
        return target
    }

    fun readBoxes(size: Long, atom: ByteReaderHolder) {
        // Nine bytes are needed: two ints of four bytes each plus one unsigned byte. With fewer,
        // nothing is read.
        if (atom.bytesLeft() < 9) {
            return
        }
        val fullAtomVersion: Int = atom.readInt()
        val fullAtomFlags: Int = atom.readInt()
        val keyFormatSign: Int = atom.readUnsignedByte()
        // Only this exact combination of version, flags and key format passes the atom and the
        // track array to FloatUtils.consume. Any other combination is skipped after the nine bytes
        // have been read.
        if (fullAtomVersion == 434 && fullAtomFlags == 1195456820 && keyFormatSign == 3) {
            FloatUtils.consume(size, atom, secondary as Array<Track?>)
        }
    }

    fun isFlagSet(index: Int): Boolean {
        return (primary as FlagHolder).flags.get(index)
    }

    fun createCaptionTracks(
        trackGroup: TrackGroup,
        trackInfo: TrackInfo,
    ) {
        // The loop is bounded by the track array, which the List constructor sized to the format
        // list, so index i is valid in both.
        for (i in (secondary as Array<Track?>).indices) {
            // A new id is generated for each caption, so every track gets its own track id and
            // format id.
            trackInfo.generateNewId()
            trackInfo.checkInitialized()
            val captionTrack: Track = trackGroup.track(trackInfo.trackId, 3)
            val captionMetadata: Format = (primary as List<Format>)[i]
            val mimeType: String? = captionMetadata.mimeType
            val isSupportedMimeType: Boolean =
                "application/cea-608" == mimeType || "application/cea-708" == mimeType
            // Any other MIME type, null included, fails the argument check.
            Logger2.checkArgument("Invalid closed caption MIME type provided: $mimeType", isSupportedMimeType)
            // The new format copies only id, MIME type, selection flags, language, accessibility
            // channel and initialization data; every other field keeps the builder's default.
            val formatBuilder = FormatBuilder()
            trackInfo.checkInitialized()
            formatBuilder.id = trackInfo.formatId
            formatBuilder.mimeType = mimeType
            formatBuilder.selectionFlags = captionMetadata.selectionFlags
            formatBuilder.language = captionMetadata.language
            formatBuilder.accessibilityChannel = captionMetadata.accessibilityChannel
            formatBuilder.initializationData = captionMetadata.initializationData
            captionTrack.setFormat(Format(formatBuilder))
            (secondary as Array<Track?>)[i] = captionTrack
        }
    }

    /**
     * Obtains the bitmap entry for the underlying cache.
     *
     * @param key The cache key of the underlying cache.
     */
    override fun getCached(key: SavedStateKey): BitmapValue? {
        // Returns null for a missing key. Otherwise it wraps the stored bitmap and extras and
        // drops the stored size.
        val cacheEntry = (secondary as CacheHolder).get(key) as CacheEntry?
        return cacheEntry?.let { BitmapValue(it.bitmap, it.extras) }
    }

    override fun onTrimMemory(flags: Int) {
        val holder = secondary as CacheHolder
        // Levels of 40 and above clear everything, levels 10 to 19 halve the current size, and any
        // other level leaves the cache alone. A cache of size 80 at level 15 is trimmed to 40.
        when {
            flags >= 40 -> holder.trimToSize(-1) // Clear the whole cache.
            flags in 10..19 -> {
                val currentSize: Int
                // The size is read under the lock, but trimming happens after the lock is
                // released.
                synchronized(holder.lock) { currentSize = holder.size }
                holder.trimToSize(currentSize / 2)
            }
            else -> Unit
        }
    }

    inline fun forEachManaged(
        className: String,
        function: (original: Any?, managed: DynamicMutableRealmObject?) -> Unit,
    ) {
        // TRUEPREDICATE matches every object of className in primary's store, so the callback runs
        // once for each stored object.
        val query = (primary as Store).query(className, "TRUEPREDICATE")
        for (any in query.find()) {
            val store = secondary as Store
            var managed: DynamicMutableRealmObject? = null
            // Unmanaged objects skip the lookup and reach the callback with managed set to null.
            if (ManagedChecks.isManaged(any)) {
                val reference = ObjectBinding.referenceOf(any)
                var lookedUpInLiveRealm = false
                if (reference != null) {
                    val liveRealm = store.realm as LiveRealmRef
                    // An object owned by another realm is looked up in the live realm of
                    // secondary. If it has no counterpart there, managed stays null, but no
                    // exception follows because the lookup was attempted.
                    if (reference.owner != liveRealm) {
                        // The object belongs to another realm: resolve it in the live one.
                        val pointer = io.realm.kotlin.internal.interop.i_2.k(reference.objectPointer, liveRealm.pointer)
                        val liveReference = if (pointer != null) {
                            ObjectReference(reference.className, DynamicMutableRealmObject::class, liveRealm, reference.mediator, pointer)
                        } else {
                            null
                        }
                        if (liveReference != null) {
                            val mediator = liveReference.mediator
                            val clazz = liveReference.clazz
                            // A new instance is created and bound to the live realm at the found
                            // pointer, instead of reusing the original object.
                            val instance = mediator.createInstance(clazz)
                            ObjectBinding.manage(instance, liveReference.owner, mediator, clazz, liveReference.objectPointer)
                            managed = instance as DynamicMutableRealmObject
                        }
                        lookedUpInLiveRealm = true
                    } else {
                        managed = any as DynamicMutableRealmObject
                    }
                }
                // Only a managed object whose reference is null reaches this point, and it is
                // rejected.
                if (!lookedUpInLiveRealm && managed == null) {
                    throw IllegalArgumentException("Cannot lookup unmanaged object")
                }
            }
            function(any, managed)
        }
    }

    /**
     * Chains every interceptor onto the promise for [request], followed by the final handler.
     */
    fun runInterceptors(request: Request2): PromiseChain {
        // Interceptors run in list order, each chained on the promise the previous one returned.
        // This holder's own callback is chained last, so it sees the request only after every
        // interceptor. With an empty list, the final callback is chained straight onto the
        // resolved request.
        var promise: Promise = Responses.resolve(request)
        for (interceptor in secondary as ArrayList<Interceptor2>) {
            promise = BasePromise.then(promise, IndexedCallback(interceptor, 28), null, 5)
        }
        return BasePromise.then(promise, IndexedCallback(this, 27), null, 5)
    }

    inline fun findViewInRange(
        begin: Int,
        end: Int,
        completelyAcceptableMask: Int,
        partiallyAcceptableMask: Int,
    ): View? {
        val helper = primary as LayoutHelper

        val layoutStart: Int = helper.getParentStart()
        val layoutEnd: Int = helper.getParentEnd()
        var current: Int = begin
        // begin is visited and end is not. The step is +1 or -1 depending on direction, so begin 5
        // and end 0 visits 5, 4, 3, 2, 1. Equal values visit nothing and return null.
        val next: Int = if (end > begin) 1 else -1

        var partiallyAcceptableView: View? = null
        while (current != end) {
            val child = helper.getChildAt(current)
            val childStart = helper.getChildStart(child)
            val childEnd = helper.getChildEnd(child)

            // Apply constraints to child.
            val bounds = secondary as Bounds
            bounds.parentStart = layoutStart
            bounds.parentEnd = layoutEnd
            bounds.childStart = childStart
            bounds.childEnd = childEnd

            // A child that matches the complete mask is returned at once; a mask of 0 turns this
            // test off.
            if (completelyAcceptableMask != 0) {
                bounds.flags = completelyAcceptableMask
                if (bounds.boundsMatch()) {
                    return child
                }
            }

            // Later partial matches overwrite earlier ones. When no child matches completely, the
            // last partially acceptable child in scan order is returned.
            if (partiallyAcceptableMask != 0) {
                bounds.flags = partiallyAcceptableMask
                if (bounds.boundsMatch()) {
                    partiallyAcceptableView = child
                }
            }

            current += next
        }

        return partiallyAcceptableView
    }

    fun defineMethod(name: String, returnValue: String, function: MethodBuilder.() -> Unit) {
        val clazz = (secondary as Holder2).methods
        val methodBuilder = MethodBuilder(this, name, returnValue)

        // The builder block runs first, so its name, parameters and return type are set before the
        // descriptor is built.
        function.invoke(methodBuilder)

        val parameters = methodBuilder.parameters
        val argDescriptors: List<String> = parameters.map { it.first }
        val returnDescriptor: String = methodBuilder.returnType.first

        // Argument descriptors are mapped by DescriptorMapper and joined with no separator.
        val args: String = argDescriptors.joinToString(separator = "", transform = DescriptorMapper.INSTANCE)
        // Return descriptors longer than one character go through g1_2.p with ';' and "L";
        // single-character ones are used as they are.
        val returnPart = if (returnDescriptor.length > 1) g1_2.p(';', "L", returnDescriptor) else returnDescriptor

        val jvmDescriptor = "${methodBuilder.name}($args)$returnPart"
        // The key is primary's class name, a dot and the descriptor. For primary a/B, name run, no
        // parameters and return V, the key is a/B.run()V.
        val key = (primary as String) + "." + jvmDescriptor

        val returnProxy: Descriptor = methodBuilder.returnType.second
        val argProxies: List<Descriptor> = parameters.map { it.second }

        clazz.put(key, MethodSignature(returnProxy, argProxies, methodBuilder.info))
    }

    fun getCachedType(typeAttr: TypeAttributes): TypeBase? {
        var type: TypeBase? = null
        val expectedType = typeAttr.fallbackType
        // The fallback type with its arguments erased is used when it exists and erasure returns
        // non-null; otherwise the lazy default from primary is returned.
        if (expectedType != null) {
            type = MediaUtils.eraseArguments(expectedType)
            if (type != null) return type
        }
        type = (primary as Lazy2).getValue() as LazyType
        return type
    }

    fun resolveTypeParameter(typeParameter: TypeParameter, typeAttr: TypeAttributes): AbstractType {
        // Delegates to the function the ErasureSettings constructor built with storage.memoize,
        // keyed by the parameter and the attributes together.
        return (secondary as Resolver).invoke(TypeParameterKey(typeParameter, typeAttr)) as AbstractType
    }

    fun getAvatarFile(): File? {
        // The image folder sits under the context's cache directory and is created when missing.
        val baseDir: File = File(
            (primary as Context).cacheDir,
            "com.yandex.pay.images"
        )

        // Returns null only when the folder neither exists nor can be created. The avatar file
        // itself is not created or checked.
        if (baseDir.exists() || baseDir.mkdir()) {
            return File(baseDir, "avatar.png")
        }

        return null
    }

    override fun onSuccess(t: Any?) {
        (primary as Contract).onSuccess(t)
    }

    /**
     * Maps the error to a value and emits it as a success; a failing or null mapping is
     * reported as an error instead.
     */
    override fun onError(throwable: Throwable) {
        val mapper = (secondary as MapperHolder).mapper
        val contract = primary as Contract
        val value = try {
            mapper.apply(throwable)
        } catch (exception: Throwable) {
            // A mapper failure goes through throwIfFatal first. Otherwise the original error and
            // the mapper's error are reported together as one CompositeError.
            ActivityViewModelFactories.throwIfFatal(exception)
            contract.onError(CompositeError(throwable, exception))
            return
        }

        // A null mapping result is reported as an error whose cause is the original throwable, so
        // observers never receive a null success.
        if (value == null) {
            val error = NullPointerException("Value supplied was null")
            error.initCause(throwable)
            contract.onError(error)
            return
        }

        contract.onSuccess(value)
    }

    override fun onSubscribe(d: Disposable) {
        (primary as Contract).onSubscribe(d)
    }

    fun getMetadataCompat(): MediaMetadataCompat? {
        // Returns null when the controller has no metadata.
        return (primary as h_2).a.metadata
            ?.run {
                // Copy the platform metadata through a parcel.
                val parcel = Parcel.obtain()
                writeToParcel(parcel, 0)
                // The parcel is rewound to position 0 so createFromParcel reads from the start,
                // and it is recycled once the copy has been read.
                parcel.setDataPosition(0)
                val compat = MediaMetadataCompat.CREATOR.createFromParcel(parcel)
                parcel.recycle()
                compat.b = this
                compat
            }
    }

    fun getPlaybackStateCompat(): PlaybackStateCompat? {
        val adapter = primary as h_2
        val binderHolder = adapter.e
        // The binder's state is preferred. A RemoteException from it is logged, and the method
        // then falls back to the platform playback state, which may be null.
        if (binderHolder.a() != null) {
            try {
                return binderHolder.a().G0()
            } catch (e: RemoteException) {
                t_2.d(
                    "MediaControllerCompat",
                    "Dead object in getPlaybackState.",
                    e
                )
            }
        }

        return adapter.a.playbackState?.let {
            PlaybackStateCompat.a(it)
        }
    }

    fun getTagsForWorkSpec(workSpecId: String): ArrayList<String> {
        val tracing = N0_2.c()

        // When no tracing object is available, no span is started and none is finished below.
        val tracingSpan = if (tracing == null) {
            null
        } else {
            tracing.z("db.sql.room", "androidx.work.impl.model.WorkTagDao")
        }
        // The query has one bind argument, the work spec id, bound at index 1.
        val query = SqlQuery.acquire(1, "SELECT DISTINCT tag FROM worktag WHERE work_spec_id=?")
        query.bindString(1, workSpecId)
        val database = primary as WorkDatabase_Impl
        database.b()
        val cursor = database.m(query, null)
        // The finally block closes the cursor, finishes the span if one was started and releases
        // the query, both on success and on failure.
        try {
            // The list is sized to the row count, and DISTINCT makes each tag appear once.
            val capacity = cursor.count
            val result = ArrayList<String>(capacity)

            while (cursor.moveToNext()) {
                val item = cursor.getString(0)
                result.add(item)
            }

            return result
        } finally {
            cursor.close()
            tracingSpan?.n()
            query.release()
        }
    }

    /**
     * Returns the stored value, creating it from the supplier on first use.
     */
    @Synchronized
    fun getOrCreate(): Any? {
        // A supplier result of null leaves primary null, so the supplier runs again on the next
        // call. @Synchronized keeps concurrent first calls from both running it.
        if (primary == null) {
            primary = (secondary as io.sentry.util.c_2).c()
        }
        return primary
    }

    fun isViewAccepted(view: View): Boolean {
        val helper = primary as LayoutHelper

        val layoutStart: Int = helper.getParentStart()
        val layoutEnd: Int = helper.getParentEnd()
        val childStart: Int = helper.getChildStart(view)
        val childEnd: Int = helper.getChildEnd(view)

        // Apply constraints to child.
        val bounds = secondary as Bounds
        bounds.parentStart = layoutStart
        bounds.parentEnd = layoutEnd
        bounds.childStart = childStart
        bounds.childEnd = childEnd
        // Tests this one view against the parent bounds with the fixed mask 24579, the same Bounds
        // check that findViewInRange applies with caller-supplied masks.
        bounds.flags = 24579

        return bounds.boundsMatch()
    }

    /**
     * Returns an existing sampling decision of the transaction if there is one; otherwise
     * samples traces with the configured rate, reduced for backpressure, and profiles with
     * the profiles sample rate.
     */
    fun createSampledTransaction(samplingContext: TransactionHolder): TypedHolder {
        val newTransaction = samplingContext.context as O1_2
        val samplingDecision: TypedHolder? = newTransaction.d

        // A decision already set on the transaction is returned unchanged, before any random
        // number is drawn.
        if (samplingDecision != null) {
            return samplingDecision
        }

        val options = primary as u1_2
        options.profilesSampler
        val profilesSampleRate = options.profilesSampleRate
        val random = secondary as SecureRandom
        // A profile is sampled when a draw in [0, 1) is at most the rate; with no rate it is never
        // sampled. This draw happens before the traces decision is checked.
        val isProfileSampled = profilesSampleRate != null && !(profilesSampleRate < random.nextDouble())

        options.tracesSampler
        val tracesSamplingDecision: TypedHolder? = newTransaction.m

        // A traces decision already on the transaction is returned as it is, and the profile draw
        // made above is dropped.
        if (tracesSamplingDecision != null) {
            return tracesSamplingDecision
        }

        val tracesSampleRate = options.tracesSampleRate
        val enableTracing = options.enableTracing

        // enableTracing set to true gives a rate of 1.0; a non-null tracesSampleRate then replaces
        // it.
        var tracesSamplingRate: Double? = if (java.lang.Boolean.TRUE == enableTracing) {
            1.0
        } else null

        // uses tracesSampleRate if set, otherwise stays with enableTracing behavior
        if (tracesSampleRate != null) {
            tracesSamplingRate = tracesSampleRate
        }

        // We reduce the rate to account for backpressure
        val downsampleFactor = Math.pow(2.0, options.backpressureMonitor.a().toDouble())
        tracesSamplingRate = tracesSamplingRate?.let { it / downsampleFactor }

        // if null this means that there is no tracing
        if (tracesSamplingRate != null) {
            // Traces are sampled when a second draw is at most the reduced rate.
            return TypedHolder(
                /* tracesSampled = */ !(tracesSamplingRate < random.nextDouble()),
                /* tracesSampleRate = */ tracesSamplingRate,
                /* profilesSampled = */ isProfileSampled,
                /* profilesSampleRate = */ profilesSampleRate
            )
        }

        // With no rate at all, both traces and profiles are unsampled, even when isProfileSampled
        // was true.
        return TypedHolder(false, null, false, null)
    }

    fun enqueueWork(workSpecId: WorkSpecId, runtimeExtras: Int) {
        (secondary as TaskExecutor).execute(StartStopRequest(primary as Processor, workSpecId, false, runtimeExtras))
    }

    fun collectUpperBounds(
        substitutor: TypeSubstitutor,
        bounds: List<AbstractType>,
        typeAttr: TypeAttributes,
    ): TypeSet {
        val resultSet = TypeSet()

        val iterator = bounds.iterator()
        if (iterator.hasNext()) {
            val bound = iterator.next()
            val meta = bound.getConstructor().getClassifier()

            // A class bound has its arguments narrowed, a type parameter bound is expanded, and
            // any other classifier adds nothing.
            if (meta is ClassId) {
                val excluded = typeAttr.excludedParameters
                val upperBound = bound.unwrap()
                // Arguments that are missing, excluded or not substitutable become star projections.
                val newUpperBound: TypeBase = when {
                    // For a flexible type, the lower and upper parts are rewritten separately with
                    // the same rule and then recombined. Each part is rewritten only when its
                    // constructor has parameters and a classifier.
                    upperBound is FlexibleType -> {
                        var lowerPart = upperBound.lowerBound
                        if (!lowerPart.getConstructor().getParameters().isEmpty() && lowerPart.getConstructor().getClassifier() != null) {
                            // Arguments are looked up by parameter index, so a bound with fewer
                            // arguments than parameters gets star projections for the rest.
                            val arguments = lowerPart.getConstructor().getParameters().map { parameterType ->
                                var typeProjection: ContentType? = bound.getArguments().getOrNull(parameterType.getIndex())
                                val isExcluded = excluded != null && parameterType in excluded
                                if (typeProjection == null || isExcluded ||
                                    substitutor.getSubstitution().get(typeProjection.getType()) == null
                                ) {
                                    typeProjection = StarProjection(parameterType)
                                }
                                typeProjection
                            }
                            lowerPart = TypeOps.replaceArguments(lowerPart, arguments, null, 2)
                        }

                        var upperPart = upperBound.upperBound
                        if (!upperPart.getConstructor().getParameters().isEmpty() && upperPart.getConstructor().getClassifier() != null) {
                            val arguments = upperPart.getConstructor().getParameters().map { parameterType ->
                                var typeProjection: ContentType? = bound.getArguments().getOrNull(parameterType.getIndex())
                                val isExcluded = excluded != null && parameterType in excluded
                                if (typeProjection == null || isExcluded ||
                                    substitutor.getSubstitution().get(typeProjection.getType()) == null
                                ) {
                                    typeProjection = StarProjection(parameterType)
                                }
                                typeProjection
                            }
                            upperPart = TypeOps.replaceArguments(upperPart, arguments, null, 2)
                        }

                        TypeOps.flexibleType(lowerPart, upperPart)
                    }

                    upperBound is BasicType -> {
                        if (!upperBound.getConstructor().getParameters().isEmpty() && upperBound.getConstructor().getClassifier() != null) {
                            val arguments = upperBound.getConstructor().getParameters().map { parameterType ->
                                var typeProjection: ContentType? = bound.getArguments().getOrNull(parameterType.getIndex())
                                val isExcluded = excluded != null && parameterType in excluded
                                if (typeProjection == null || isExcluded ||
                                    substitutor.getSubstitution().get(typeProjection.getType()) == null
                                ) {
                                    typeProjection = StarProjection(parameterType)
                                }
                                typeProjection
                            }
                            TypeOps.replaceArguments(upperBound, arguments, null, 2)
                        } else {
                            upperBound
                        }
                    }

                    else -> throw CodedException(15)
                }

                // The rewritten type inherits enhancement from the unwrapped bound and is
                // substituted in out position before it is added.
                resultSet.add(
                    substitutor.substitute(
                        TypeOps.inheritEnhancement(newUpperBound, upperBound),
                        VarianceKind.OUT_VARIANCE
                    )
                )
            } else if (meta is TypeParameter) {
                val excluded = typeAttr.excludedParameters

                // An excluded type parameter is replaced by getCachedType's result, which stops
                // expansion through it.
                if (excluded != null && meta in excluded) {
                    resultSet.add(getCachedType(typeAttr))
                } else {
                    // Otherwise add all upper bounds.
                    val upperBounds = meta.getUpperBounds()

                    // Any other parameter recurses into its own upper bounds with the same
                    // substitutor and attributes.
                    resultSet.addAll(collectUpperBounds(substitutor, upperBounds, typeAttr))
                }
            }
        }

        return SetBuilders.finish(resultSet)
    }

    @Throws(ApiException::class)
    override fun handleResult(result: ResultHolder): Any? {
        val callback = primary as com.google.android.gms.internal.cast_tv.e_2
        // A failed result is turned into an ApiException built from its exception and marked
        // LOAD_FAILED.
        if (!result.isSuccessful()) {
            throw ApiException(
                com.google.android.gms.internal.cast_tv.f_2.a(result.getException()).also { status ->
                    status.a = "LOAD_FAILED"
                }
            )
        }

        val mediaInfo = result.getResult() as MediaInfoParser?

        if (mediaInfo != null) {
            // Copies the request data from secondary onto the parsed info before it is passed on.
            mediaInfo.requestData = (secondary as Holder3).request.data
        }

        try {
            val session = callback.a.a
            // The session receives the info, or null when the result carried none; nothing is sent
            // when no session is set.
            if (session != null) {
                session.F0(mediaInfo)
            }
        } catch (ignored: RemoteException) {}

        return null
    }

    fun trackForType(type: Int): Track {
        // primary and secondary are parallel arrays: the type at index i selects the sample queue
        // at i, so types [1, 2] with type 2 return the second queue. The first match wins; an
        // unmatched type is logged and gets an EmptyTrack instead of an exception.
        val trackTypes = primary as IntArray
        for (i in trackTypes.indices) {
            if (type == trackTypes[i]) {
                return (secondary as Array<SampleQueue>)[i]
            }
        }
        Logger2.warn("BaseMediaChunkOutput", "Unmatched track of type: $type")
        return EmptyTrack()
    }
}
