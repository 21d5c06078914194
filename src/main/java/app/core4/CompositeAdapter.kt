/*
 * Wraps a single untyped value whose real type is set by the constructor used, and each method
 * casts that value back to the type it needs. Those types are a stack of byte strings for rope
 * balancing, a settings file for cached JSON, spring parameters, a BundleStore for time mapping,
 * or a list of constraint controllers for work constraints. The text-visitor methods expect a
 * StringBuilder and the display method a WindowManager, which only the primary constructor can
 * supply. Calling a method on an instance built for another purpose throws ClassCastException,
 * except readCachedSettings, which catches it and returns null.
 */
package app.core4

import android.net.ConnectivityManager
import android.os.Build
import android.util.Log
import android.view.WindowManager
import animation.math.DecelerationConstants
import animation.math.FrictionConstants
import app.adapters.WorkSpec
import app.content3.ConstraintFlow
import app.content3.FlowOperators
import app.startup.AppContextUtil
import app.support3.WrappedHandler
import bytes.ByteString
import bytes.RopeByteString
import combine.CombineFlow
import config.SettingsDirectory
import constraint.ChargingTracker
import constraint.ConstraintController
import constraint.ConstraintTracker
import constraint.StorageTracker
import decay.FloatDecay
import density.DensityProvider
import io.sentry.android.core.t_2
import io.sentry.instrumentation.file.e_2
import java.io.File
import java.io.FileInputStream
import java.util.Arrays
import java.util.Stack
import java.util.concurrent.CopyOnWriteArrayList
import logging.WorkLogger
import markup.TagDefinition
import motion.TimeMapper
import motion.Vec3
import org.json.JSONObject
import persist.BundleStore
import physics.SpringParams
import spring.FloatSpring
import state.StateHolder
import streams.StreamUtils
import tracking.TrackerSet
import v4.ResourceHolder
import visitor.TextVisitor
import work.ConstraintDescriptions
import work.ConstraintLogTags
import work.NetworkTracker

class CompositeAdapter(
    val value: Any,
) : TextVisitor, ResourceHolder, TimeMapper {

    /**
     * Kind 3 builds the stack that pushRope needs, kind 4 a StateHolder with argument 3, and any
     * other kind an empty CopyOnWriteArrayList.
     */
    constructor(kind: Int) : this(
        value = when (kind) {
            3 -> Stack<ByteString>()
            4 -> StateHolder(3)
            else -> CopyOnWriteArrayList<Any?>()
        },
    )

    constructor(settings: SettingsDirectory) : this(
        value = File(settings.directory as File, "com.crashlytics.settings.json"),
    )

    constructor(provider: DensityProvider) : this(
        value = run {
            val friction = FrictionConstants.FRICTION
            val params = SpringParams(0)
            params.friction = friction
            val density = provider.density()
            DecelerationConstants.DECELERATION
            // The coefficient scales linearly with screen density; for example, a density of 2.0
            // gives 2 × 386.0878 × 160 × 0.84 ≈ 103780.4.
            params.physicalCoef = density * 386.0878f * 160.0f * 0.84f
            params
        },
    )

    /**
     * A non-null vector makes the store drive a FloatSpring, and a null one makes it drive a
     * FloatDecay, so the caller picks the motion model through c.
     */
    constructor(ab: Float, bc: Float, c: Vec3?) : this(
        value = BundleStore(
            if (c != null) {
                FloatSpring(ab, bc, c)
            } else {
                FloatDecay(ab, bc)
            },
        ),
    )

    /**
     * listOfNotNull drops the trailing null below SDK 28, so the list holds seven controllers
     * there and eight from 28 upward; list order sets the order of flows and of logged
     * descriptions.
     */
    constructor(trackers: TrackerSet) : this(
        value = listOfNotNull<ConstraintController>(
            ConstraintTracker(trackers.batteryNotLow, 0),
            ConstraintTracker(trackers.batteryCharging),
            ConstraintTracker(trackers.networkState, 4),
            ConstraintTracker(trackers.storage, 2),
            ConstraintTracker(trackers.storage, 3),
            StorageTracker(trackers.storage),
            ChargingTracker(trackers.storage),
            if (Build.VERSION.SDK_INT >= 28) {
                ConstraintLogTags.TAG
                NetworkTracker(
                    trackers.context.getSystemService("connectivity") as ConnectivityManager,
                )
            } else {
                null
            },
        ),
    )

    override fun appendSpaceIfNeeded(node: PaywallState, depth: Int) {
        // A block element directly followed by a text node gets a separating space so the two
        // texts do not run together; endsWithSpace keeps spaces from doubling.
        if (node is LaunchViewModel && node.definition.isBlock && node.nextSibling() is ComposeContent) {
            val builder = value as StringBuilder
            if (!ComposeContent.endsWithSpace(builder)) {
                builder.append(' ')
            }
        }
    }

    override fun appendText(node: PaywallState, depth: Int) {
        val builder = value as StringBuilder
        if (node is ComposeContent) {
            LaunchViewModel.appendContent(builder, node)
        } else if (node is LaunchViewModel) {
            // Skipping the space while the builder is empty keeps extracted text from starting
            // with a space; each block element or br adds at most one space.
            if (builder.length > 0) {
                val definition: TagDefinition = node.definition
                if ((definition.isBlock || definition.name == "br") && !ComposeContent.endsWithSpace(builder)) {
                    builder.append(' ')
                }
            }
        }
    }

    override fun release() {
        (value as BundleStore).javaClass
    }

    override fun applyDisplay(wrapped: WrappedHandler) {
        val display = (value as WindowManager).defaultDisplay
        wrapped.setDisplay(display)
    }

    override fun reset() {}

    /**
     * The four TimeMapper methods forward to the BundleStore built by the float constructor;
     * durationOf maps to its maxDuration.
     */
    override fun resolveTime(time: Long, first: Vec3, second: Vec3, third: Vec3): Vec3 {
        return (value as BundleStore).resolveTime(time, first, second, third)
    }

    override fun predictTime(time: Long, first: Vec3, second: Vec3, third: Vec3): Vec3 {
        return (value as BundleStore).predictTime(time, first, second, third)
    }

    override fun lerpTime(first: Vec3, second: Vec3, third: Vec3): Vec3 {
        return (value as BundleStore).lerpTime(first, second, third)
    }

    override fun durationOf(first: Vec3, second: Vec3, third: Vec3): Long {
        return (value as BundleStore).maxDuration(first, second, third)
    }

    /**
     * Only controllers whose appliesTo accepts the spec contribute, in list order; each observes
     * the spec's constraints, and the resulting flows are merged into one CombineFlow. If none
     * apply, the combined flow gets an empty array.
     */
    fun createCombinedTracker(spec: WorkSpec): ConstraintFlow {
        val controllers = ArrayList<ConstraintController>()
        for (controller in this.value as ArrayList<ConstraintController>) {
            if (controller.appliesTo(spec)) {
                controllers.add(controller)
            }
        }
        val flows = controllers.map { it.observe(spec.constraints) }
        return FlowOperators.wrap(CombineFlow(flows.toList().toTypedArray(), 2))
    }

    /**
     * Returns true only when no controller reports the spec as constrained; otherwise it logs the
     * spec id with a description of each blocking controller and returns false.
     */
    fun isConstrained(spec: WorkSpec): Boolean {
        val controllers = ArrayList<ConstraintController>()
        for (controller in this.value as ArrayList<ConstraintController>) {
            if (controller.isConstrained(spec)) {
                controllers.add(controller)
            }
        }
        if (!controllers.isEmpty()) {
            WorkLogger.get().log(
                ConstraintLogTags.TAG,
                "Work " + spec.id + " constrained by " +
                    controllers.joinToString(transform = ConstraintDescriptions::describe),
            )
        }
        return controllers.isEmpty()
    }

    /**
     * Balanced pieces are pushed so that each piece stays at least as long as the bin minimum of
     * the piece above it, merging when it would not; unbalanced ropes are split first, so leaves
     * arrive left to right.
     */
    fun pushRope(root: ByteString) {
        if (root.isBalanced()) {
            val rootLength: Int = root.size()
            val minLengths = RopeByteString.minLengths
            // Index of the largest minimum length that does not exceed the size
            var depthBin = Arrays.binarySearch(minLengths, rootLength)
            // binarySearch returns -(insertion point) - 1 for a missing size, and these two steps
            // turn that into insertion point - 1; if 5 and 8 sit at indices i and i+1, a size of 6
            // gives -(i+1)-1, then -(i+1), then i.
            if (depthBin < 0) {
                depthBin++
                depthBin = -depthBin - 1
            }
            val minLength = minLengths[depthBin + 1]
            val stack = this.value as Stack<ByteString>
            // A shorter piece on top is merged into root instead of staying under it; pieces below
            // the current bin's start are folded together first, with the popped piece on the left
            // because the stack top holds the rightmost bytes.
            if (!stack.isEmpty() && stack.peek().size() < minLength) {
                val binStart = minLengths[depthBin]
                var currentLeft: ByteString = stack.pop()
                while (!stack.isEmpty() && stack.peek().size() < binStart) {
                    val left = stack.pop()
                    currentLeft = RopeByteString(left, currentLeft)
                }
                var rope = RopeByteString(currentLeft, root)
                // Keeps absorbing earlier pieces while they are shorter than the minimum of the
                // bin above the rope's own length, so the piece left beneath the pushed rope is at
                // least that long.
                while (!stack.isEmpty()) {
                    var ropeBin = Arrays.binarySearch(minLengths, rope.totalLength)
                    if (ropeBin < 0) {
                        ropeBin++
                        ropeBin = -ropeBin - 1
                    }
                    ropeBin++
                    val ropeMinLength = minLengths[ropeBin]
                    if (stack.peek().size() >= ropeMinLength) {
                        break
                    }
                    val left = stack.pop()
                    rope = RopeByteString(left, rope)
                }
                stack.push(rope)
                return
            }
            stack.push(root)
        } else {
            // Unbalanced nodes are split, and the left half is pushed before the right to keep
            // byte order; only RopeByteString can be split, so any other unbalanced type throws.
            if (root !is RopeByteString) {
                throw IllegalArgumentException(
                    "Has a new type of ByteString been created? Found " + root.javaClass,
                )
            }
            this.pushRope(root.left)
            this.pushRope(root.right)
        }
    }

    /**
     * Returns the parsed JSON from the settings file, or null when the file is missing or when the
     * cast, the read or the parse fails; failures are logged, not thrown, and the finally block
     * passes the reader to closeQuietly on every path.
     */
    fun readCachedSettings(): JSONObject? {
        if (Log.isLoggable("FirebaseCrashlytics", Log.DEBUG)) {
            Log.d("FirebaseCrashlytics", "Checking for cached settings...", null)
        }
        var fileReader: e_2? = null
        var settings: JSONObject? = null
        try {
            val settingsFile = this.value as File
            if (settingsFile.exists()) {
                fileReader = AppContextUtil.wrapStream(FileInputStream(settingsFile), settingsFile)
                val string = StreamUtils.readText(fileReader)
                settings = JSONObject(string)
            } else {
                if (Log.isLoggable("FirebaseCrashlytics", Log.VERBOSE)) {
                    Log.v("FirebaseCrashlytics", "Settings file does not exist.", null)
                }
            }
        } catch (exception: Exception) {
            t_2.d("FirebaseCrashlytics", "Failed to fetch cached settings", exception)
        } finally {
            StreamUtils.closeQuietly(fileReader, "Error while closing settings cache file.")
        }
        return settings
    }
}
