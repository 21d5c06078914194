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
 * Suspend lambda that gives the StatEvent receiver and a captured Goods to LayoutMode.forward.
 * invoke casts the arguments and uses create to make a new instance carrying the receiver in L$0.
 * That instance's invokeSuspend then performs the single call and completes with Unit, never
 * suspending.
 */
public final class ForwardEventThree extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object L$0;
    public final Goods $source;

    public ForwardEventThree(Goods goods, Continuation continuation) {
        super(2, continuation);
        this.$source = goods;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        ForwardEventThree forwardEventThree = new ForwardEventThree(this.$source, continuation);
        forwardEventThree.L$0 = obj;
        return forwardEventThree;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // A first argument that is not a StatEvent fails on this cast with a ClassCastException,
        // before anything is forwarded.
        return ((ForwardEventThree) create((StatEvent) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        LayoutMode.forward((StatEvent) this.L$0, this.$source);
        return Unit.INSTANCE;
    }
}
