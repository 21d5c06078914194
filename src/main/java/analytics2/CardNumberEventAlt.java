/*
 * Suspend lambda that attaches a captured card number to a StatEvent under the label
 * "номер_карты". invoke casts its two arguments and asks create for a new instance that carries
 * the receiver. It then runs that instance's invokeSuspend, which makes one put and returns Unit
 * without suspending.
 */
package analytics2;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import stats.StatEvent;

public final class CardNumberEventAlt extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object L$0;
    public final String $cardNumber;

    public CardNumberEventAlt(String str, Continuation continuation) {
        super(2, continuation);
        this.$cardNumber = str;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        CardNumberEventAlt cardNumberEventAlt = new CardNumberEventAlt(this.$cardNumber, continuation);
        cardNumberEventAlt.L$0 = obj;
        return cardNumberEventAlt;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((CardNumberEventAlt) create((StatEvent) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the result passed in is a failure. Through invoke that argument is always
        // Unit, so the put below runs.
        ResultKt.throwOnFailure(obj);
        ((StatEvent) this.L$0).put(this.$cardNumber, "номер_карты");
        return Unit.INSTANCE;
    }
}
