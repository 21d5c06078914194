package analytics2;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import layout.LayoutMode;
import app.model.Goods;
import stats.StatEvent;

/**
 * Coroutine lambda that adds a Goods source and a shop error code to a StatEvent receiver. invoke
 * casts the arguments and has create build a new instance that holds the receiver in L$0.
 * invokeSuspend then passes the event and Goods to LayoutMode.forward, after that puts the error
 * code under "код_ошибки_магазина", and returns Unit without suspending.
 */
public final class ShopErrorEvent extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object L$0;
    public final Goods $source;
    public final Integer $errorCode;

    public ShopErrorEvent(Goods goods, Integer num, Continuation continuation) {
        super(2, continuation);
        this.$source = goods;
        // The error code is a boxed Integer and may be null. It is stored and later passed to put
        // unchanged, with no check.
        this.$errorCode = num;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        ShopErrorEvent shopErrorEvent = new ShopErrorEvent(this.$source, this.$errorCode, continuation);
        shopErrorEvent.L$0 = obj;
        return shopErrorEvent;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ShopErrorEvent) create((StatEvent) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        StatEvent statEvent = (StatEvent) this.L$0;
        // forward runs first, so the error-code entry is added only after whatever forward writes.
        LayoutMode.forward(statEvent, this.$source);
        statEvent.put(this.$errorCode, "код_ошибки_магазина");
        return Unit.INSTANCE;
    }
}
