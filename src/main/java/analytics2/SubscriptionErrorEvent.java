package analytics2;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import stats.StatEvent;

/**
 * Coroutine lambda that writes a captured subscription name and a shop error code onto a StatEvent
 * receiver. invoke casts its arguments and uses create to produce a fresh instance with the
 * receiver in L$0. It then runs invokeSuspend once, which makes two puts in a fixed order and
 * returns Unit without suspending.
 */
public final class SubscriptionErrorEvent extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object L$0;
    public final String $subscriptionName;
    public final Integer $errorCode;

    public SubscriptionErrorEvent(String str, Integer num, Continuation continuation) {
        super(2, continuation);
        this.$subscriptionName = str;
        // The error code is a nullable Integer. A null is kept and passed on to put as it is.
        this.$errorCode = num;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        SubscriptionErrorEvent subscriptionErrorEvent = new SubscriptionErrorEvent(this.$subscriptionName, this.$errorCode, continuation);
        subscriptionErrorEvent.L$0 = obj;
        return subscriptionErrorEvent;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((SubscriptionErrorEvent) create((StatEvent) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        StatEvent statEvent = (StatEvent) this.L$0;
        // The name goes in under "название_подписки" before the code is added under
        // "код_ошибки_магазина". Both puts use the same event.
        statEvent.put(this.$subscriptionName, "название_подписки");
        statEvent.put(this.$errorCode, "код_ошибки_магазина");
        return Unit.INSTANCE;
    }
}
