/*
 * Coroutine block that hands worker work to a Scheduler2. invoke creates a fresh copy through
 * create and runs it with Unit. invokeSuspend then submits a SentryTaskHandler built from the
 * worker, the value 25 and the same scheduler. It returns Unit at once and never suspends.
 */
package app.download2;

import Ya.x_2;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

import media.download.Scheduler2;
import app.core.SentryTaskHandler;
import tv.obteza.core.service.player.download.downloadersservice.DownloadEpisodeWorker;

public final class EnqueueAction extends y9.h_2 implements Function2 {

    public final Scheduler2 source;
    public final DownloadEpisodeWorker worker;

    public EnqueueAction(Scheduler2 source,
                  DownloadEpisodeWorker worker,
                  Continuation continuation) {
        super(2, continuation);
        this.source = source;
        this.worker = worker;
    }

    @Override
    public Continuation create(Object value, Continuation continuation) {
        // A new instance keeps the same source and worker, so each run is bound to its own
        // continuation.
        return new EnqueueAction(source, worker, continuation);
    }

    @Override
    public Object invoke(Object scope, Object continuation) {
        return ((EnqueueAction) create((x_2) scope,
                (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public Object invokeSuspend(Object value) {
        x9.a_2 suspended = x9.a_2.COROUTINE_SUSPENDED;
        W4.a_2.u0(value);
        source.submit(new SentryTaskHandler(worker, 25, source));
        return Unit.INSTANCE;
    }
}
