package analytics2;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import stats.StatEvent;

/**
 * Suspend lambda that captures nothing and labels a StatEvent receiver with the constant "google"
 * under "социальная_сеть". Each invoke call goes through create, which builds a new instance with
 * the receiver in L$0. invokeSuspend then makes the single put and returns Unit.
 */
public final class GoogleSocialLoginEvent extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object L$0;

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Always builds the copy with arity 2, independent of the arity given to the template's
        // constructor.
        GoogleSocialLoginEvent googleSocialLoginEvent = new GoogleSocialLoginEvent(2, continuation);
        googleSocialLoginEvent.L$0 = obj;
        return googleSocialLoginEvent;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((GoogleSocialLoginEvent) create((StatEvent) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        ((StatEvent) this.L$0).put("google", "социальная_сеть");
        return Unit.INSTANCE;
    }

    public GoogleSocialLoginEvent(int arity, Continuation continuation) {
        super(arity, continuation);
    }
}
