package analytics2;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import stats.StatEvent;

/**
 * Coroutine lambda that records a captured package name on a StatEvent receiver under the label
 * "имя_пакета". invoke casts its arguments, and create copies the package name into a fresh
 * instance with the receiver in L$0. invokeSuspend then makes one put and returns Unit without
 * ever suspending.
 */
public final class PackageNameEvent extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object L$0;
    public final String $packageName;

    public PackageNameEvent(String str, Continuation continuation) {
        super(2, continuation);
        this.$packageName = str;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        PackageNameEvent packageNameEvent = new PackageNameEvent(this.$packageName, continuation);
        // invokeSuspend depends on this field. Running it on the template, where L$0 is null,
        // would throw a NullPointerException.
        packageNameEvent.L$0 = obj;
        return packageNameEvent;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((PackageNameEvent) create((StatEvent) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        ((StatEvent) this.L$0).put(this.$packageName, "имя_пакета");
        return Unit.INSTANCE;
    }
}
