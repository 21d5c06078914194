/*
 * Base class whose untyped state and source fields are reused by several unrelated helpers: the
 * constructor chosen sets kind and decides what the two fields hold, and each method casts them to
 * the type it expects. A method therefore works only on an instance built by the matching
 * constructor. getRange needs the IntArray from the no-argument constructor, wrapMenuItem needs a
 * Context in source, and setup and cleanup need an i.u_2 in state.
 */
package app.parcel

import L9.I_2
import android.content.Context
import android.content.IntentFilter
import android.view.MenuItem
import e9.U_2
import e9.k0_2
import e9.o0_2

abstract class AbstractHolder : b9.d_2, o0_2 {
    // Tells which constructor built this instance.
    val kind: Int

    var state: Any? = null

    var source: Any? = null

    constructor(
        source: String?,
        state: String?,
    ) {
        kind = 0
        this.source = source
        this.state = state
    }

    constructor(
        lazyRealm: A8.b_2,
    ) {
        kind = 1
        source = lazyRealm
        state = I_2.H(Ee.a_2(this, 4))
    }

    constructor(
        configuration: Fa.l_2,
    ) {
        kind = 2
        source = configuration
        val log = configuration.b as B1.s_2
        state = log
        log.e("Realm opened: $this")
    }

    constructor(
        delegate: i.u_2?,
    ) {
        kind = 3
        state = delegate
    }

    constructor(
        context: Context?,
    ) {
        kind = 4
        source = context
    }

    constructor() {
        kind = 5
        state = IntArray(2)
    }

    /**
     * I, b, e and z all forward to reference(), so the subclass supplies the k0_2 that these
     * interface calls act on.
     */
    override fun I(): b9.c_2 = reference().I()

    override fun b(): k0_2 = reference()

    override fun e(): Boolean = reference().e()

    override fun z(): Boolean = reference().z()

    /**
     * Does nothing when no receiver is held. A receiver that was never registered is ignored, and
     * source is cleared so that the next setup creates a new one.
     */
    fun cleanup() {
        val receiver = source as com.google.android.gms.cast.tv.internal.m_2?
        if (receiver != null) {
            try {
                (state as i.u_2).k.unregisterReceiver(receiver)
            } catch (e: IllegalArgumentException) {
                // The receiver was not registered.
            }
            source = null
        }
    }

    /**
     * Only g1.a_2 items are wrapped. The cache is created lazily in state, so the same item always
     * returns the same wrapper; any other item is returned unchanged.
     */
    fun wrapMenuItem(item: MenuItem): MenuItem {
        if (item is g1.a_2) {
            if (state == null) {
                state = v.D_2<g1.a_2, MenuItem>(0)
            }
            @Suppress("UNCHECKED_CAST")
            val cache = state as v.D_2<g1.a_2, MenuItem>
            var wrapped = cache.get(item)
            if (wrapped == null) {
                wrapped = o.t_2(source as Context, item)
                cache.put(item, wrapped)
            }
            return wrapped
        }
        return item
    }

    /**
     * Returns the one shared array and overwrites it on each call. For example, (2, 5) gives [2,
     * 5], while (3, 3) or (-1, 4) give null.
     */
    fun getRange(
        start: Int,
        end: Int,
    ): IntArray? {
        if (start >= 0 && end >= 0 && start != end) {
            val range = state as IntArray
            range[0] = start
            range[1] = end
            return range
        }
        return null
    }

    fun realm(): U_2 = (state as r9.m_2<*>).value as U_2

    /**
     * Throws if source is null, as with the constructor taking strings when it gets a null source.
     */
    fun text(): String {
        val text = source as String?
        if (text == null) {
            throw UninitializedPropertyAccessException("lateinit property text has not been initialized")
        }
        return text
    }

    /**
     * Calls cleanup first, so at most one receiver stays registered. If the filter has no actions,
     * nothing is registered.
     */
    fun setup() {
        cleanup()
        val filter = createIntentFilter()
        if (filter.countActions() == 0) {
            return
        }
        if (source == null) {
            source = com.google.android.gms.cast.tv.internal.m_2(1, this, false)
        }
        (state as i.u_2).k.registerReceiver(source as com.google.android.gms.cast.tv.internal.m_2, filter)
    }

    /**
     * Only kind 2 prints the configuration's c field.
     */
    override fun toString(): String =
        when (kind) {
            2 -> "${this::class.simpleName}[${(source as Fa.l_2).c}]"
            else -> super.toString()
        }

    abstract fun reference(): k0_2

    abstract fun createIntentFilter(): IntentFilter

    abstract fun nextRange(current: Int): IntArray?

    abstract fun computeValue(): Int

    abstract fun onChange()

    abstract fun previousRange(current: Int): IntArray?
}
