package castlisteners

import com.google.android.gms.cast.framework.CastStateListener
import java.util.concurrent.CopyOnWriteArraySet

/**
 * The shared set of Cast state listeners: a screen adds its listener while it lives and removes it
 * when destroyed.
 */
object CastListenerRegistry {
    val listeners: MutableSet<CastStateListener> = CopyOnWriteArraySet()
}
