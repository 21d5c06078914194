package analytics2;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import stats.StatEvent;

/**
 * Coroutine lambda that records a captured subscription name on a StatEvent under the label
 * "название_подписки". Every invocation goes through create, which builds a fresh instance holding
 * the receiver. invokeSuspend on that instance then does one put and returns Unit, never
 * suspending.
 */
public final class SubscriptionNameEventAlt extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object L$0;
    public final String $subscriptionName;

    public SubscriptionNameEventAlt(String str, Continuation continuation) {
        super(2, continuation);
        this.$subscriptionName = str;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        SubscriptionNameEventAlt subscriptionNameEventAlt = new SubscriptionNameEventAlt(this.$subscriptionName, continuation);
        subscriptionNameEventAlt.L$0 = obj;
        return subscriptionNameEventAlt;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // A first argument that is not a StatEvent fails on this cast with a ClassCastException,
        // before create runs. The second argument must be a Continuation.
        return ((SubscriptionNameEventAlt) create((StatEvent) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        ((StatEvent) this.L$0).put(this.$subscriptionName, "название_подписки");
        return Unit.INSTANCE;
    }
}
