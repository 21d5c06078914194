package analytics2;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import stats.StatEvent;

/**
 * Suspend lambda that stores a captured package name on a StatEvent under the label "имя_пакета".
 * Calls go through invoke, which uses create to make a new instance with the receiver saved. It
 * then runs invokeSuspend once, which performs the put and completes immediately with Unit.
 */
public final class PackageNameTracker extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object L$0;
    public final String $packageName;

    public PackageNameTracker(String str, Continuation continuation) {
        // Arity 2 is the StatEvent receiver plus the continuation. The package name is copied
        // as-is into every instance that create builds.
        super(2, continuation);
        this.$packageName = str;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        PackageNameTracker packageNameTracker = new PackageNameTracker(this.$packageName, continuation);
        packageNameTracker.L$0 = obj;
        return packageNameTracker;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((PackageNameTracker) create((StatEvent) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        ((StatEvent) this.L$0).put(this.$packageName, "имя_пакета");
        return Unit.INSTANCE;
    }
}
