package analytics2;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import stats.StatEvent;

/**
 * Coroutine lambda with no captured values that, on each run, puts null on a StatEvent receiver
 * under the label "экран_с_которого_перешли". invoke casts the arguments, create makes a fresh
 * instance holding the receiver, and invokeSuspend makes the single put and returns Unit without
 * suspending.
 */
public final class ScreenFromEvent extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object L$0;

    public ScreenFromEvent(int arity, Continuation continuation) {
        super(arity, continuation);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Always uses arity 2, covering the receiver and the continuation, whatever value the
        // template was built with.
        ScreenFromEvent screenFromEvent = new ScreenFromEvent(2, continuation);
        screenFromEvent.L$0 = obj;
        return screenFromEvent;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ScreenFromEvent) create((StatEvent) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        ((StatEvent) this.L$0).put(null, "экран_с_которого_перешли");
        return Unit.INSTANCE;
    }
}
