package analytics2;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import stats.StatEvent;

/**
 * Suspend lambda that puts a captured subscription name on a StatEvent receiver under the label
 * "название_подписки". invoke casts the receiver and the continuation, and create copies the name
 * into a new instance with the receiver in L$0. invokeSuspend then makes the single put and
 * completes with Unit at once.
 */
public final class SubscriptionNameEvent extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object L$0;
    public final String $subscriptionName;

    public SubscriptionNameEvent(String str, Continuation continuation) {
        super(2, continuation);
        this.$subscriptionName = str;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        SubscriptionNameEvent subscriptionNameEvent = new SubscriptionNameEvent(this.$subscriptionName, continuation);
        subscriptionNameEvent.L$0 = obj;
        // invokeSuspend reads the receiver from L$0. On the template instance this field is null,
        // so running it directly would throw a NullPointerException.
        return subscriptionNameEvent;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((SubscriptionNameEvent) create((StatEvent) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        ((StatEvent) this.L$0).put(this.$subscriptionName, "название_подписки");
        return Unit.INSTANCE;
    }
}
