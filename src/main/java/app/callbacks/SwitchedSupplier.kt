/*
 * Acts as a single function object whose invoke picks one behaviour by caseIndex, and target must
 * be of the type that case casts it to, or a ClassCastException follows. Many cases return target
 * unchanged or call a nested SwitchedSupplier and cast its result to ViewModelStoreOwner, so
 * suppliers can be chained with an identity case innermost. The other cases dispatch store
 * actions, clear a field before three helper calls, look up the input method service, build an
 * input connection, group entries into a map, resume a waiting continuation, build a shader, post
 * a delayed runnable or wrap a source.
 */
package app.callbacks

import app.dispatch.CallbackLambda
import android.graphics.Shader
import android.view.View
import android.view.inputmethod.BaseInputConnection
import android.view.inputmethod.InputMethodManager
import androidx.lifecycle.ViewModelStoreOwner
import contract.ContentState
import contract.DataAction
import contract.FlagAction
import fragments.HandlerFragment
import kotlinx.coroutines.CancellableContinuation
import middleware.Middleware
import runnables.SwitchedRunnable
import session.ShowSessionState
import sources.WrappedSource
import store.Store
import wrappers.SourceWrapper
import java.util.concurrent.CancellationException

class SwitchedSupplier(
    private val target: Any?,
    private val caseIndex: Int,
) : () -> Any? {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any? = when (caseIndex) {
        0 -> target
        // A case 1 supplier wrapping a case 0 supplier yields the inner target, and the cast fails
        // if that value is not a ViewModelStoreOwner.
        1 -> (target as SwitchedSupplier).invoke() as ViewModelStoreOwner
        2 -> target
        3 -> (target as SwitchedSupplier).invoke() as ViewModelStoreOwner
        4 -> {
            val result = Result.success(ShowSessionState.OK)
            val lambda = target as CallbackLambda
            val state = lambda.state as ContentState
            val store = lambda.store as Store
            // The data action is dispatched before the flag action, and both go to the store held
            // by the same lambda.
            store.dispatch(DataAction(state.data))
            store.dispatch(FlagAction(false))
            val error = result.exceptionOrNull()
            if (error != null) {
                Middleware.handleError(error, store)
            }
            Unit
        }
        5 -> target
        6 -> (target as SwitchedSupplier).invoke() as ViewModelStoreOwner
        7 -> {
            val scope = target as F.h_2
            // The field is nulled before the three helper calls, which all receive the same scope,
            // and the case then yields true.
            scope.B = null
            u0.f_2.m(scope)
            u0.f_2.l(scope)
            u0.f_2.k(scope)
            true
        }
        8 -> {
            val scope = target as F.k_2
            // This follows the same sequence as case 7, on a different holder type and field.
            scope.x = null
            u0.f_2.m(scope)
            u0.f_2.l(scope)
            u0.f_2.k(scope)
            true
        }
        9 -> (target as u0.m_2).invoke()
        10 -> {
            // If the system service lookup returns null, the cast on the next line throws instead
            // of yielding null.
            val service = ((target as A2.s_2).a as View).context.getSystemService("input_method")
            service as InputMethodManager
        }
        // The connection is created with fullEditor set to false, for the view held by the target.
        11 -> BaseInputConnection((target as io.sentry.internal.debugmeta.c_2).a as View, false)
        12 -> target
        13 -> (target as SwitchedSupplier).invoke() as ViewModelStoreOwner
        14 -> {
            // Groups the entries by their (joined) key; repeated keys collect their entries in a list.
            val parcel = target as K.i0_2
            // The map is presized to the entry count, which is its largest possible size when no
            // keys repeat.
            val map = v.w_2<Any, Any>(parcel.a.size)
            val entries = parcel.a
            for (index in 0 until entries.size) {
                val key = entries[index] as K.P_2
                var value: Any = key
                // A non-null b gives a composite key of a and b, so entries that share a but
                // differ in b stay apart.
                val topLevelKey: Any = if (key.b != null) {
                    K.O_2(key.a, key.b)
                } else {
                    key.a
                }
                val slot = map.d(topLevelKey)
                val isNew = slot < 0
                val existing = if (isNew) null else map.c[slot]
                if (existing != null) {
                    // The second hit on a key turns the single stored entry into a two-element
                    // list, and later hits append to that list.
                    value = if (existing is MutableList<*>) {
                        val list = existing as MutableList<Any?>
                        list.add(value)
                        list
                    } else {
                        mutableListOf(existing, value)
                    }
                }
                if (isNew) {
                    val insertAt = slot.inv()
                    map.b[insertAt] = topLevelKey
                    map.c[insertAt] = value
                } else {
                    map.c[slot] = value
                }
            }
            K.Y_2(map)
        }
        15 -> {
            val holder = target as K.v0_2
            synchronized(holder.b) {
                // The continuation is taken while holding holder.b, but it is resumed only after
                // the lock is released.
                val continuation = holder.w()
                // A state at or before ShuttingDown throws CancellationException, with holder.d
                // attached as its cause.
                if ((holder.r.value as K.p0_2).compareTo(K.p0_2.ShuttingDown) <= 0) {
                    val cause = holder.d
                    val exception = CancellationException("Recomposer shutdown; frame clock awaiter will never resume")
                    exception.initCause(cause)
                    throw exception
                }
                continuation as CancellableContinuation<Unit>?
            }?.resumeWith(Result.success(Unit))
            Unit
        }
        16 -> target
        17 -> (target as SwitchedSupplier).invoke() as ViewModelStoreOwner
        18 -> {
            // No shader while the size is unspecified or empty.
            val holder = target as L0.b_2
            var shader: Shader? = null
            if ((holder.c.value as b0.f_2).a != 9205357640488583168L) {
                val sizeState = holder.c
                if (!b0.f_2.d((sizeState.value as b0.f_2).a)) {
                    val packedValue = (sizeState.value as b0.f_2).a
                    // The packed value that passed both checks is handed to holder.a.G to produce
                    // the shader.
                    shader = holder.a.G(packedValue)
                }
            }
            shader
        }
        19 -> target
        20 -> (target as SwitchedSupplier).invoke() as ViewModelStoreOwner
        21 -> target
        22 -> (target as SwitchedSupplier).invoke() as ViewModelStoreOwner
        23 -> {
            val holder = target as HandlerFragment
            // The runnable runs 250 ms later on the fragment's handler, while this call returns
            // Unit at once.
            holder.handler.postDelayed(SwitchedRunnable(holder, 18), 250L)
            Unit
        }
        24 -> target
        25 -> (target as SwitchedSupplier).invoke() as ViewModelStoreOwner
        26 -> {
            val holder = target as S.b_2
            val model = holder.a
            val committer = holder.d
                ?: throw IllegalArgumentException("Value should be initialized")
            model.a(holder, committer)
        }
        27 -> SourceWrapper(target as WrappedSource)
        28 -> target
        else -> (target as SwitchedSupplier).invoke() as ViewModelStoreOwner
    }
}
