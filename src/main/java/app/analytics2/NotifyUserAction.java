/*
 * Fills a StatEvent with analytics fields as a two-argument suspend lambda. invoke binds the event
 * through create and then runs invokeSuspend at once. The body stores the captured code value
 * under the label "Значение кода" (code value) and null under the user-email and phone-number
 * labels. It never suspends and always returns Unit.
 */
package app.analytics2;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

import stats.StatEvent;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.ResultKt;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class NotifyUserAction extends SuspendLambda implements Function2<Object, Object, Object> {
    public final String value;
    public Object receiver;

    public NotifyUserAction(String str, Continuation continuation) {
        super(2, continuation);
        this.value = str;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        NotifyUserAction notifyUserAction = new NotifyUserAction(this.value, continuation);
        notifyUserAction.receiver = obj;
        return notifyUserAction;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The first argument must be a StatEvent, or the cast throws ClassCastException.
        NotifyUserAction notifyUserAction = (NotifyUserAction) create((StatEvent) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        notifyUserAction.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object receiver) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the passed result holds a failure, before any field is written.
        ResultKt.throwOnFailure(receiver);
        StatEvent statEvent = (StatEvent) this.receiver;
        statEvent.put(this.value, "Значение кода");
        Messages.instance.getClass();
        statEvent.put(null, "почта пользователя");
        statEvent.put(null, "номер телефона");
        return Unit.INSTANCE;
    }
}
