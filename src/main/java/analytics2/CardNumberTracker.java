package analytics2;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import stats.StatEvent;

/**
 * Suspend lambda that stores a captured card number on a StatEvent receiver under the label
 * "номер_карты". invoke builds a fresh instance through create, with the receiver saved in L$0. It
 * then calls invokeSuspend, which performs the single put and returns Unit without ever
 * suspending.
 */
public final class CardNumberTracker extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object L$0;
    public final String $cardNumber;

    public CardNumberTracker(String str, Continuation continuation) {
        super(2, continuation);
        this.$cardNumber = str;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        CardNumberTracker cardNumberTracker = new CardNumberTracker(this.$cardNumber, continuation);
        cardNumberTracker.L$0 = obj;
        return cardNumberTracker;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The casts mean a first argument that is not a StatEvent fails here with a
        // ClassCastException, before create or the put runs.
        return ((CardNumberTracker) create((StatEvent) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        ((StatEvent) this.L$0).put(this.$cardNumber, "номер_карты");
        return Unit.INSTANCE;
    }
}
