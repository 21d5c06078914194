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
 * Coroutine lambda that fills a StatEvent receiver with a captured QR link and a Goods source.
 * invoke builds a fresh instance through create, with the receiver in L$0, and then runs
 * invokeSuspend once. That method first puts the link under "ссылка_в_qr" and then hands the same
 * event and the Goods to LayoutMode.forward, returning Unit without suspending.
 */
public final class QrLinkEvent extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object L$0;
    public final String $qrLink;
    public final Goods $source;

    public QrLinkEvent(String str, Goods goods, Continuation continuation) {
        super(2, continuation);
        this.$qrLink = str;
        this.$source = goods;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        QrLinkEvent qrLinkEvent = new QrLinkEvent(this.$qrLink, this.$source, continuation);
        // Both captured values are copied unchanged. Only the receiver differs between copies.
        qrLinkEvent.L$0 = obj;
        return qrLinkEvent;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((QrLinkEvent) create((StatEvent) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        StatEvent statEvent = (StatEvent) this.L$0;
        // The link goes in before forward runs, so whatever forward adds to the event comes after
        // this entry.
        statEvent.put(this.$qrLink, "ссылка_в_qr");
        LayoutMode.forward(statEvent, this.$source);
        return Unit.INSTANCE;
    }
}
