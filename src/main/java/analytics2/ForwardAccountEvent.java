package analytics2;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import layout.LayoutMode;
import app.model.Goods;
import stats.StatEvent;

/**
 * Coroutine lambda that hands a StatEvent receiver and a captured Goods to LayoutMode.forward, and
 * adds nothing else itself. invoke casts its arguments and lets create build a fresh instance with
 * the receiver in L$0. It then runs invokeSuspend, which makes the single call and returns Unit
 * without suspending.
 */
public final class ForwardAccountEvent extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object L$0;
    public final Goods $source;

    public ForwardAccountEvent(Goods goods, Continuation continuation) {
        super(2, continuation);
        this.$source = goods;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        ForwardAccountEvent forwardAccountEvent = new ForwardAccountEvent(this.$source, continuation);
        // The receiver must be stored before invokeSuspend runs. Calling invokeSuspend on the
        // template instance would pass a null StatEvent to forward.
        forwardAccountEvent.L$0 = obj;
        return forwardAccountEvent;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ForwardAccountEvent) create((StatEvent) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        LayoutMode.forward((StatEvent) this.L$0, this.$source);
        return Unit.INSTANCE;
    }
}
