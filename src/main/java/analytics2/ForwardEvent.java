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
 * Suspend lambda whose only work is to pass the StatEvent receiver and the captured Goods to
 * LayoutMode.forward. Every invocation goes through create, which copies the Goods into a new
 * instance and keeps the receiver in L$0. invokeSuspend then runs once and finishes with Unit
 * without suspending.
 */
public final class ForwardEvent extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object L$0;
    public final Goods $source;

    public ForwardEvent(Goods goods, Continuation continuation) {
        super(2, continuation);
        this.$source = goods;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        ForwardEvent forwardEvent = new ForwardEvent(this.$source, continuation);
        forwardEvent.L$0 = obj;
        return forwardEvent;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ForwardEvent) create((StatEvent) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows when a failed result is passed in. invoke always passes Unit, so the forward
        // call is reached.
        ResultKt.throwOnFailure(obj);
        LayoutMode.forward((StatEvent) this.L$0, this.$source);
        return Unit.INSTANCE;
    }
}
