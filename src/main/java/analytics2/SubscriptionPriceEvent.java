package analytics2;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import stats.StatEvent;

/**
 * Coroutine lambda that adds a captured subscription name and price to a StatEvent receiver;
 * PaywallSkipLogger.logSkip supplies both. invoke casts the arguments and has create build a new
 * instance with the receiver in L$0. invokeSuspend then makes two puts and returns Unit without
 * suspending.
 */
public final class SubscriptionPriceEvent extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object L$0;
    public final String $subscriptionName;
    public final Float $price;

    public SubscriptionPriceEvent(String str, Float f, Continuation continuation) {
        super(2, continuation);
        this.$subscriptionName = str;
        // The price is a boxed Float and may be null. It is passed to put unchanged, so, for
        // example, logSkip with a null price puts null under "цена".
        this.$price = f;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        SubscriptionPriceEvent subscriptionPriceEvent = new SubscriptionPriceEvent(this.$subscriptionName, this.$price, continuation);
        subscriptionPriceEvent.L$0 = obj;
        return subscriptionPriceEvent;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((SubscriptionPriceEvent) create((StatEvent) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        StatEvent statEvent = (StatEvent) this.L$0;
        // The name under "название_подписки" is added before the price. Both entries go into the
        // same event.
        statEvent.put(this.$subscriptionName, "название_подписки");
        statEvent.put(this.$price, "цена");
        return Unit.INSTANCE;
    }
}
