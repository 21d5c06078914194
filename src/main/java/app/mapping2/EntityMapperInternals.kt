/*
 * Holds an abstract base whose two overrides report a view's vertical translation and whose
 * toString defers to describe() for kind 23, next to a companion of independent static helpers.
 * The helpers cover reflected-type checks (mangling, member scopes, visibility, Java fields and
 * methods), coroutine plumbing (undispatched start, context lookup and combining, waiting for a
 * lifecycle), request counters kept in an AtomicLong, JSON clean-up and error messages, array
 * ranges, and one composable hint overlay. None keeps state of its own: each works on what it is
 * given, and the counter, JSON and array helpers change their arguments in place.
 */
package app.mapping2

import android.content.Context
import android.os.RemoteException
import android.text.TextUtils
import android.util.Property
import android.view.View
import androidx.leanback.transition.e_2
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import arrangements.VerticalArrangement
import collectionsupport.BackedList
import composition.LocalValues
import composition.NodeUpdater
import composition.RestartScope
import composition.UiComposer
import core.FunctionRef
import core.ImageContent
import core.PropertyRef
import descriptornames.DescriptorNames
import descriptors.DeclarationRef
import descriptors.TypeParameterRef
import descriptors.VisibilityDefaults
import descriptors.VisibilityKind
import descriptors.VisibilityRef
import app.model.*
import app.quality.QualityLevel
import app.common.RoleType
import errorhooks.ErrorHooks
import app.error.ClientException
import fonts.FontWeights
import icons.IconPainters
import io.realm.kotlin.ext.toRealmList
import io.realm.kotlin.internal.RealmInitializer
import io.sentry.ILogger
import io.sentry.SentryLevel
import java.lang.reflect.Field
import java.lang.reflect.Member
import java.lang.reflect.Method
import java.util.Date
import java.util.Locale
import java.util.concurrent.atomic.AtomicLong
import javadescriptors.JavaTypeParameterRef
import javatypes.JavaTypeUsageAttributes
import jobstates.FailedState
import jobstates.JobStates
import keyhash.KeyHashes
import knownnames.KnownNames
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.reflect.KClass
import kotlinx.coroutines.suspendCancellableCoroutine
import layoutcore.ScaleModes
import layoutpolicies.Arrangements
import layoutpolicies.BoxPolicies
import layoutpolicies.ColumnPolicies
import app.startup.LifecycleHook
import locals.AndroidLocals
import nodes.NodeOps
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import overlay.OverlayRestarter
import packageparsers.PackageParsers
import paint.Colors
import paint.Palette
import promise.JsonValue
import promise.MapValue
import promise.MissingValueException
import promise.PromiseException
import reflectimpl.ReflectionLookup
import reflecttypes.ReflectType
import reflecttypes.TypeUsageKind
import scopedcoroutines.ScopedCoroutine
import scopelists.ScopeLists
import scopes.CompositeScope
import scopes.EmptyScopes
import scopes.IntersectionScope
import scopes.LookupScope
import textlayout.TextAlignment
import textsearch.TextSearch
import textviews.TextContent
import tv.obteza.data.models.localstorage.AuthorizeDataRealm
import tv.obteza.data.models.localstorage.CountryRealm
import tv.obteza.data.models.localstorage.DownloadedEkInfoRealm
import tv.obteza.data.models.localstorage.DownloadedEpisodeRealm
import tv.obteza.data.models.localstorage.DownloadedReleaseRealm
import tv.obteza.data.models.localstorage.DrmExtraRealm
import tv.obteza.data.models.localstorage.EkInfoRealm
import tv.obteza.data.models.localstorage.EkMetadataRealm
import tv.obteza.data.models.localstorage.EpisodeRealm
import tv.obteza.data.models.localstorage.GenreRealm
import tv.obteza.data.models.localstorage.GoodsRealm
import tv.obteza.data.models.localstorage.PosterRealm
import tv.obteza.data.models.localstorage.ProfileRealm
import tv.obteza.data.models.localstorage.PushPermissionRealm
import tv.obteza.data.models.localstorage.RealmString
import tv.obteza.data.models.localstorage.RoleActorRealm
import tv.obteza.data.models.localstorage.SeasonRealm
import tv.obteza.data.models.localstorage.TariffRealm
import tv.obteza.data.models.localstorage.TvStreamMetadataRealm
import tv.obteza.data.models.rest.EkMetadataFreeRest
import tv.obteza.data.models.rest.EkMetadataRest
import tv.obteza.data.models.rest.EkPackageMetadataRest
import tv.obteza.data.models.rest.EpisodeRest
import tv.obteza.data.models.rest.GoodsRest
import tv.obteza.data.models.rest.PackageInfoRest
import tv.obteza.data.models.rest.RecBlockMetadataRest
import tv.obteza.data.models.rest.ReleaseQualityRest
import tv.obteza.data.models.rest.RoleActorRest
import tv.obteza.data.models.rest.TariffRest
import tv.obteza.data.models.rest.TvStreamMetadataRest
import typebounds.TypeBounds
import ui.Alignments
import ui.HorizontalAlignment
import ui.ModifierMaterializer
import ui.UiModifier
import ui.UiModifierRoot
import units.TextUnits
import valueclasses.ValueClassChecks
import visibilitytables.VisibilityTable

/**
 * Subclasses pick the toString branch through kind; only kind 23 uses describe(), yet every
 * subclass must still implement describe().
 */
abstract class EntityMapperInternals(
    @JvmField val kind: Int
) : e_2 {

    /**
     * The property handed out is the view's translationY, and c() reads the current value of that
     * same property, so the two overrides have to change together.
     */
    override fun a(): Property<View, Float> = View.TRANSLATION_Y

    override fun c(view: View): Float = view.translationY

    override fun toString(): String {
        // Any kind other than 23 falls back to the default Object text of class name and hash.
        return when (kind) {
            23 -> describe()
            else -> super.toString()
        }
    }

    abstract fun describe(): String

    companion object {

        /**
         * True when the type's classifier is an inline value class other than Result, or the type
         * has a value-class bound; otherwise, when the classifier is a type parameter, the answer
         * recurses into that parameter's representative bound, so a parameter bounded by a value
         * class counts too. A null classifier short-circuits, so the cast to DeclarationRef only
         * runs on a non-null one, and a null classifier that is no type parameter gives false.
         */
        @JvmStatic
        fun requiresMangling(type: ReflectType): Boolean {
            val classifier = type.typeConstructor().declaredClassifier()
            if (classifier == null ||
                (!ValueClassChecks.isValueClass(classifier) ||
                    !ValueClassChecks.isInlineClass(classifier) ||
                    DescriptorNames.fullNameOf(classifier as DeclarationRef) == KnownNames.result) &&
                !ValueClassChecks.hasValueClassBound(type)
            ) {
                val parameter = type.typeConstructor().declaredClassifier() as? TypeParameterRef
                if (parameter == null || !requiresMangling(TypeBounds.representativeBound(parameter))) {
                    return false
                }
            }
            return true
        }

        @JvmStatic
        fun clearRange(from: Int, to: Int, array: Array<Any?>) {
            // Nulls the half-open range from..to-1: clearRange(1, 3, a) clears only a[1] and a[2],
            // and from >= to clears nothing.
            for (i in from until to) {
                array[i] = null
            }
        }

        @JvmStatic
        fun rotate(modifier: UiModifier, degrees: Float): UiModifier {
            // A zero angle returns the modifier itself, so no extra modifier is chained; any other
            // angle goes through the call below together with the modifier.
            return if (degrees != 0.0f) {
                androidx.compose.ui.graphics.a_2.a(modifier, 0.0f, 0.0f, 0.0f, degrees, null, false, 130815)
            } else {
                modifier
            }
        }

        @JvmStatic
        fun startUndispatched(
            coroutine: ScopedCoroutine,
            receiver: ScopedCoroutine,
            block: (ScopedCoroutine, ScopedCoroutine) -> Any?
        ): Any? {
            // Runs block on the calling thread with no dispatch; a throw is captured as a
            // FailedState so it completes the coroutine like any other result instead of escaping
            // here.
            val result: Any? = try {
                block.invoke(receiver, coroutine)
            } catch (e: Throwable) {
                FailedState(e, false)
            }
            var outcome: Any? = COROUTINE_SUSPENDED
            // If block suspended, COROUTINE_SUSPENDED is returned and the coroutine completes
            // later on its own.
            if (result !== COROUTINE_SUSPENDED) {
                val state = coroutine.completeWith(result)
                // A coroutine still waiting on its children also reports COROUTINE_SUSPENDED; a
                // failed completion rethrows its cause to the caller, and any other state is
                // unboxed to the plain result.
                if (state !== JobStates.waitingChildren) {
                    if (state is FailedState) {
                        throw state.cause
                    }
                    outcome = JobStates.unbox(state)
                }
            }
            return outcome
        }

        // Set bits of mask reset the flags and the bound to their defaults.
        @JvmStatic
        fun typeAttributes(
            usage: TypeUsageKind,
            isRaw: Boolean,
            isForAnnotation: Boolean,
            upperBound: JavaTypeParameterRef?,
            mask: Int
        ): JavaTypeUsageAttributes {
            // Example: mask 5 (bits 1 and 4) forces raw to false and drops the bound while
            // isForAnnotation is kept; mask 0 keeps all three arguments as passed.
            val raw = if ((mask and 1) != 0) false else isRaw
            val forAnnotation = if ((mask and 2) != 0) false else isForAnnotation
            val bound = if ((mask and 4) != 0) null else upperBound
            // A non-null bound becomes a one-element visited set, else null; the constructor takes
            // forAnnotation before raw, the reverse of this method's parameters.
            val visited = if (bound != null) setOf(bound) else null
            return JavaTypeUsageAttributes(usage, forAnnotation, raw, visited, 34)
        }

        @JvmStatic
        fun visibilityKindOf(visibility: VisibilityRef): VisibilityKind {
            // A visibility found in VisibilityTable.mapping wins; any other falls back to
            // VisibilityDefaults.
            return VisibilityTable.mapping[visibility] as VisibilityKind?
                ?: VisibilityDefaults.forVisibility(visibility)
        }

        // Hint: dimmed full-screen box with a column of a rotated icon, a text and another rotated icon.
        @JvmStatic
        fun hintOverlay(modifier: UiModifier, composer: UiComposer, changed: Int) {
            // The group opened here is closed by endGroup below on both the skipping and the
            // emitting path.
            composer.beginGroup(-759990686)
            val resultModifier: UiModifier
            // When bit 1 of changed is clear and the composer is skipping, the earlier content is
            // kept and nothing below is emitted; the passed modifier is then what the restart
            // block gets.
            if ((changed and 1) == 0 && composer.isSkipping()) {
                composer.skipGroup()
                resultModifier = modifier
            } else {
                val root = UiModifierRoot.empty
                val boxModifier = androidx.compose.foundation.layout.a_2.c(
                    androidx.compose.foundation.a_2.a(
                        androidx.compose.foundation.layout.a_2.b,
                        Colors.fromArgb(2785017856L),
                        Colors.rectangle
                    ),
                    69,
                    33
                )
                val boxPolicy = BoxPolicies.measurePolicy(Alignments.boxAlignment, false)
                val boxKey = composer.groupKey
                val boxLocals: LocalValues = composer.localValues()
                val boxMaterialized = ModifierMaterializer.materialize(composer, boxModifier)
                val factory = NodeOps.factory
                // Each node follows the same order: begin, create on first insertion or reuse
                // afterwards, then set measure policy, locals, key hash and modifier; the column
                // below repeats this inside the box.
                composer.beginNode()
                if (composer.inserting) {
                    composer.createNode(factory)
                } else {
                    composer.reuseNode()
                }
                val setMeasurePolicy = NodeOps.setMeasurePolicy
                NodeUpdater.update(composer, boxPolicy, setMeasurePolicy)
                val setLocalValues = NodeOps.setLocalValues
                NodeUpdater.update(composer, boxLocals, setLocalValues)
                val setKeyHash = NodeOps.setKeyHash
                // The key hash is written only on insertion or when the remembered value differs
                // from the group key, so an unchanged node is not rewritten.
                if (composer.inserting || composer.rememberedValue() != boxKey) {
                    KeyHashes.apply(boxKey, composer, boxKey, setKeyHash)
                }
                val setModifier = NodeOps.setModifier
                NodeUpdater.update(composer, boxMaterialized, setModifier)
                val columnModifier = androidx.compose.foundation.layout.b_2.a.a(root)
                val columnAlignment: HorizontalAlignment = Alignments.columnAlignment
                val arrangement: VerticalArrangement = Arrangements.defaultVertical
                val columnPolicy = ColumnPolicies.measurePolicy(columnAlignment, composer, 48)
                val columnKey = composer.groupKey
                val columnLocals: LocalValues = composer.localValues()
                val columnMaterialized = ModifierMaterializer.materialize(composer, columnModifier)
                composer.beginNode()
                if (composer.inserting) {
                    composer.createNode(factory)
                } else {
                    composer.reuseNode()
                }
                NodeUpdater.update(composer, columnPolicy, setMeasurePolicy)
                NodeUpdater.update(composer, columnLocals, setLocalValues)
                if (composer.inserting || composer.rememberedValue() != columnKey) {
                    KeyHashes.apply(columnKey, composer, columnKey, setKeyHash)
                }
                NodeUpdater.update(composer, columnMaterialized, setModifier)
                val iconSize = 64f
                // This icon turns by -90 degrees and the one below by 90, so the same painter is
                // drawn facing opposite ways above and below the text.
                val topIconModifier = rotate(androidx.compose.foundation.layout.a_2.d(iconSize), -90.0f)
                val topPainter = IconPainters.load(composer)
                val scale = ScaleModes.fit
                ImageContent.draw(topPainter, topIconModifier, null, scale, 0.0f, null, composer, 24624)
                val textModifier = androidx.compose.foundation.layout.a_2.c(androidx.compose.foundation.layout.a_2.a, 0, 40)
                composer.consume(AndroidLocals.configuration)
                TextContent.show(
                    (composer.consume(AndroidLocals.context) as Context).resources.getString(2131952290),
                    textModifier,
                    Palette.textColor,
                    TextUnits.sp(28),
                    null,
                    FontWeights.standard,
                    null,
                    0L,
                    null,
                    TextAlignment(3),
                    0L,
                    0,
                    false,
                    0,
                    0,
                    null,
                    null,
                    composer,
                    200112,
                    0,
                    130512
                )
                val bottomIconModifier = rotate(androidx.compose.foundation.layout.a_2.d(iconSize), 90.0f)
                ImageContent.draw(IconPainters.load(composer), bottomIconModifier, null, scale, 0.0f, null, composer, 25008)
                // The first endNode closes the column and the second the box, matching the two
                // beginNode calls in reverse order.
                composer.endNode(true)
                composer.endNode(true)
                resultModifier = root
            }
            // When endGroup returns a restart scope, its block reruns the overlay with the same
            // modifier and changed flags on recomposition.
            val scope: RestartScope? = composer.endGroup()
            if (scope != null) {
                scope.block = OverlayRestarter(resultModifier, changed)
            }
        }

        @JvmStatic
        fun rangeEquals(array: Array<Any?>, offset: Int, length: Int, other: List<*>): Boolean {
            val size = other.size
            // Lengths must match before any element is compared; elements are compared with
            // equals, so rangeEquals(a, 2, 3, listOf(x, y, z)) is true when a[2], a[3] and a[4]
            // equal x, y and z.
            if (length != size) {
                return false
            }
            for (i in 0 until length) {
                if (array[offset + i] != other[i]) {
                    return false
                }
            }
            return true
        }

        @JvmStatic
        fun rangeToString(array: Array<Any?>, offset: Int, length: Int, owner: BackedList): String {
            // The starting capacity assumes about three characters per element plus the brackets;
            // the builder grows past it as needed.
            val builder = StringBuilder(length * 3 + 2)
            builder.append("[")
            for (i in 0 until length) {
                if (i > 0) {
                    builder.append(", ")
                }
                val element = array[offset + i]
                // An element that is the owning list itself is printed as a marker, since
                // appending it would call this toString again without end.
                if (element === owner) {
                    builder.append("(this Collection)")
                } else {
                    builder.append(element)
                }
            }
            return builder.append("]").toString()
        }

        // Adds to the requested amount, capping at Long.MAX_VALUE.
        @JvmStatic
        fun addCapped(requested: AtomicLong, amount: Long) {
            // The compare-and-set loop retries with a fresh read whenever another thread changed
            // requested between the read and the write.
            do {
                val current = requested.get()
                // Long.MAX_VALUE means unbounded and stays as it is; a sum that overflows turns
                // negative and is clamped, so MAX_VALUE - 1 plus 5 becomes MAX_VALUE.
                if (current == Long.MAX_VALUE) {
                    return
                }
                var next = current + amount
                if (next < 0L) {
                    next = Long.MAX_VALUE
                }
            } while (!requested.compareAndSet(current, next))
        }

        // Suspends until the lifecycle reaches STARTED; the observer is removed afterwards.
        @JvmStatic
        suspend fun Lifecycle.awaitStarted() {
            // An owner already STARTED or RESUMED returns at once, without adding any observer.
            if (currentState >= Lifecycle.State.STARTED) {
                return
            }
            var observer: LifecycleObserver? = null
            try {
                // LifecycleHook gets the continuation; the observer is kept in a local so the
                // finally block removes it whether the wait resumed normally or was cancelled.
                suspendCancellableCoroutine<Unit> { continuation ->
                    val hook = LifecycleHook(continuation, 1)
                    observer = hook
                    addObserver(hook)
                }
            } finally {
                observer?.let { removeObserver(it) }
            }
        }

        @JvmStatic
        fun castOrThrow(kClass: KClass<*>, value: Any?) {
            // isInstance is false for null, so a null value throws as well; the message names the
            // class's qualified name.
            if (!kClass.isInstance(value)) {
                throw ClassCastException(
                    "Value cannot be cast to ${kClass.qualifiedName}"
                )
            }
        }

        @JvmStatic
        fun deserializationError(
            json: JsonValue,
            expectedKind: Int
        ): MissingValueException {
            // The message names both kinds and the JSON itself; no cause is attached.
            return MissingValueException(
                "Failed to cast JSONItem of kind \"" + io.sentry.config.a_2.P(json.kind) + "\" to kind \"" +
                    io.sentry.config.a_2.P(expectedKind) + "\", json: \"" + io.sentry.config.a_2.N(json) + "\"",
                null
            )
        }

        @JvmStatic
        fun createScope(message: String, types: Collection<ReflectType>): LookupScope {
            // Each type gives its member scope; after ScopeLists.nonEmpty, no scopes yield the
            // shared empty scope and exactly one is returned as it is.
            val memberScopes = types.map { it.memberScope() }
            val nonEmpty = ScopeLists.nonEmpty(memberScopes)
            val scope: LookupScope = when (nonEmpty.count) {
                0 -> EmptyScopes.instance
                1 -> nonEmpty.get(0)
                else -> CompositeScope(message, nonEmpty.toTypedArray())
            }
            if (nonEmpty.count <= 1) {
                return scope
            }
            // Two or more scopes are joined in a CompositeScope labelled with message and then
            // wrapped, so three types with usable scopes give
            // IntersectionScope(CompositeScope(message, [s1, s2, s3])).
            return IntersectionScope(scope)
        }

        @JvmStatic
        fun removeNullValues(json: JSONObject) {
            // Keys are copied to a list first so entries can be removed below without changing the
            // key set while it is being iterated.
            val keys = ArrayList<String>()
            val iterator = json.keys()
            while (iterator.hasNext()) {
                keys.add(iterator.next())
            }
            val size = keys.size
            for (i in 0 until size) {
                val key = keys[i]
                // The "customData" entry is skipped entirely, so null values inside it are kept.
                if (!TextUtils.equals(key, "customData")) {
                    // Nested objects are cleaned in place by recursion, while nested arrays are
                    // swapped for null-free copies.
                    if (json.isNull(key)) {
                        json.remove(key)
                    } else {
                        val value = json.opt(key)
                        if (value is JSONObject) {
                            removeNullValues(value)
                        } else if (value is JSONArray) {
                            try {
                                // If put throws, the original array stays, nulls included, and the
                                // loop goes on with the next key.
                                json.put(key, withoutNullValues(value))
                            } catch (e: JSONException) {
                                // the array stays as it was
                            }
                        }
                    }
                }
            }
        }

        @JvmStatic
        fun deserializationError(
            json: JsonValue,
            cause: PromiseException
        ): MissingValueException {
            // Only the cause's message goes into the text; the exception gets null as its second
            // argument.
            return MissingValueException(
                "Failed to deserialize JSONItem: \"" + io.sentry.config.a_2.N(json) + "\", error: \"" +
                    cause.message + "\"",
                null
            )
        }

        // Moves the "atv" prefixed fields to their plain names.
        @JvmStatic
        fun renameLegacyFields(json: JSONObject?) {
            if (json == null) {
                return
            }
            val media = try {
                // optString with a null fallback returns null when the key is absent, so only
                // present keys are moved, each put under its new name before the old one is
                // removed; {"atvCredentials":"abc"} becomes {"credentials":"abc"}.
                val credentials = json.optString("atvCredentials", null)
                if (credentials != null) {
                    json.put("credentials", credentials)
                    json.remove("atvCredentials")
                }
                val credentialsType = json.optString("atvCredentialsType", null)
                if (credentialsType != null) {
                    json.put("credentialsType", credentialsType)
                    json.remove("atvCredentialsType")
                }
                json.optJSONObject("media")
            } catch (e: JSONException) {
                return
            }
            // A legacy "atvEntity" inside media is renamed to "entity"; a failure there leaves
            // media as it was and still goes on to the queue.
            if (media != null) {
                try {
                    val entity = media.optString("atvEntity", null)
                    if (entity != null) {
                        media.put("entity", entity)
                        media.remove("atvEntity")
                    }
                } catch (e: JSONException) {
                    // the media stays as it was
                }
            }
            // Without queueData or its items array there is nothing more to rename; entries that
            // are not objects, or carry no media, are skipped.
            val queueData = json.optJSONObject("queueData") ?: return
            val items = queueData.optJSONArray("items") ?: return
            for (i in 0 until items.length()) {
                val item = items.optJSONObject(i) ?: continue
                val itemMedia = item.optJSONObject("media") ?: continue
                try {
                    val entity = itemMedia.optString("atvEntity", null)
                    if (entity != null) {
                        itemMedia.put("entity", entity)
                        itemMedia.remove("atvEntity")
                    }
                } catch (e: JSONException) {
                    // the item stays as it was
                }
            }
        }

        @JvmStatic
        fun isSame(first: Int, second: Int): Boolean = first == second

        @JvmStatic
        fun notifyMessageResult(callback: com.google.android.gms.internal.cast_tv.Y_2?, result: Int) {
            // A null callback is ignored and nothing is built.
            if (callback == null) {
                return
            }
            // The result is set on a freshly built message that is passed to the callback; a
            // RemoteException from that call is caught, so it never reaches the caller.
            try {
                val builder = com.google.android.gms.internal.cast_tv.G_2.m()
                builder.c()
                com.google.android.gms.internal.cast_tv.G_2.p(
                    builder.b as com.google.android.gms.internal.cast_tv.G_2,
                    result
                )
                val message = builder.a() as com.google.android.gms.internal.cast_tv.G_2
                callback.t0(com.google.android.gms.internal.cast_tv.b0_2(message))
            } catch (e: RemoteException) {
                io.sentry.android.core.t_2.s("TvLibraryUtils", "Failed to notify message result callback.")
            }
        }

        @JvmStatic
        fun elementForKey(
            element: CoroutineContext.Element,
            key: CoroutineContext.Key<*>
        ): CoroutineContext.Element? {
            // Behaves like CoroutineContext.Element.get: the element itself for its own key, null
            // for any other.
            return if (element.key != key) null else element
        }

        @JvmStatic
        fun withoutNullValues(array: JSONArray): JSONArray {
            val result = JSONArray()
            for (i in 0 until array.length()) {
                // isNull skips both JSONObject.NULL and missing entries; [1, null, {"a": null}]
                // becomes [1, {}], nested objects being cleaned in place and nested arrays copied.
                if (!array.isNull(i)) {
                    var value: Any? = array.opt(i)
                    if (value is JSONObject) {
                        removeNullValues(value)
                    } else if (value is JSONArray) {
                        value = withoutNullValues(value)
                    }
                    result.put(value)
                }
            }
            return result
        }

        @JvmStatic
        fun javaFieldOf(property: PropertyRef): Field? {
            val impl = ReflectionLookup.propertyImpl(property)
            // A property without an implementation gives null; otherwise reading the lazy forces
            // the Java field lookup, whose result may itself be null.
            return if (impl != null) (impl.javaFieldLazy as Lazy<*>).value as Field? else null
        }

        @JvmStatic
        fun javaMethodOf(function: FunctionRef): Method? {
            val impl = ReflectionLookup.callableImpl(function)
            val caller = impl?.caller()
            val member: Member? = caller?.member()
            // The caller's member is returned only when it is a Method; a constructor, a field or
            // a missing caller gives null.
            return member as? Method
        }

        @JvmStatic
        fun logNotInstanceOf(expected: Class<*>, hint: Any?, logger: ILogger) {
            // A String hint checked against a class Foo logs "java.lang.String is not " followed
            // by Foo's canonical name at DEBUG; a null hint is named "Hint".
            logger.log(
                SentryLevel.DEBUG,
                "%s is not %s",
                if (hint != null) hint.javaClass.canonicalName else "Hint",
                expected.canonicalName
            )
        }

        @JvmStatic
        fun lowercaseOrEmpty(value: String?): String {
            // Locale.ENGLISH keeps the result independent of the device's locale, so "TITLE"
            // becomes "title" even where a Turkish locale would give a dotless ı; null gives "".
            return value?.lowercase(Locale.ENGLISH) ?: ""
        }

        @JvmStatic
        fun queryFailure(
            json: MapValue,
            key: String,
            expectedKind: Int
        ): MissingValueException {
            // Built like deserializationError, but naming the key that was queried and the kind
            // expected under it.
            return MissingValueException(
                "Failed to query MapJSONItem for key \"$key\" of kind \"" +
                    io.sentry.config.a_2.P(expectedKind) + "\", json: \"" + io.sentry.config.a_2.N(json) + "\"",
                null
            )
        }

        @JvmStatic
        fun contextWithout(
            element: CoroutineContext.Element,
            key: CoroutineContext.Key<*>
        ): CoroutineContext {
            // Behaves like minusKey on a single element: removing its own key leaves
            // EmptyCoroutineContext, any other key leaves the element as it is.
            return if (element.key == key) EmptyCoroutineContext else element
        }

        // Trims the same characters as java.lang.String.trim.
        @JvmStatic
        fun normalized(value: String?): String = lowercaseOrEmpty(value).trim { it <= ' ' }

        @JvmStatic
        fun combine(context: CoroutineContext, element: CoroutineContext.Element): CoroutineContext {
            return if (context !== EmptyCoroutineContext) {
                // The fold starts from element and adds each entry of context with plus, so where
                // both hold the same key the entry from context replaces element's; an empty
                // context returns element without folding.
                context.fold<CoroutineContext>(element) { acc, item -> acc + item }
            } else {
                element
            }
        }

        // Subtracts the produced amount; going below zero is reported and reset to zero.
        @JvmStatic
        fun produced(requested: AtomicLong, amount: Long) {
            // Same compare-and-set retry as addCapped, here lowering the count.
            do {
                val current = requested.get()
                // An unbounded counter is never decreased, whatever amount is produced.
                if (current == Long.MAX_VALUE) {
                    return
                }
                var next = current - amount
                // Example: 3 requested and 5 produced gives -2, which is reported to ErrorHooks
                // with that number and stored as 0.
                if (next < 0L) {
                    ErrorHooks.onError(IllegalStateException("More produced than requested: $next"))
                    next = 0L
                }
            } while (!requested.compareAndSet(current, next))
        }
    }
}

