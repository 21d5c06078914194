/*
 * Background clean-up job for a DiskCache: under the cache's lock it processes the journal and
 * rebuilds it once redundant operations pile up. Each run uses a fresh instance built by create,
 * and I/O failures become flags on the cache instead of exceptions.
 */
package cache;

import app.audio.BlackholeSink;

import app.jobs.CoroutineScope;

import common.ResultKt;

import coroutines.SuspendLambda;

import java.io.IOException;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

public final class CacheCleanupTask extends SuspendLambda implements Function2 {
    public final DiskCache cache;

    public CacheCleanupTask(DiskCache journalWriter, Continuation continuation) {
        super(2, continuation);
        this.cache = journalWriter;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new CacheCleanupTask(this.cache, continuation);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((CacheCleanupTask)this.create((CoroutineScope)p1, (Continuation)p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object value) {
        ResultKt.throwOnFailure(value);
        DiskCache journalWriter = cache;
        synchronized (journalWriter) {
            // Nothing is cleaned before initialization or after close; both checks run inside the
            // lock, so state cannot change between check and work.
            if (!journalWriter.initialized) return Unit.INSTANCE;
            if (journalWriter.closed) return Unit.INSTANCE;
            boolean rebuildNeeded;


            try {
                journalWriter.processJournal();
            } catch (Exception e) {
                if (!(e instanceof IOException)) {
                    throw e;
                }
                // A journal that could not be processed is flagged for rebuild; other exceptions
                // still propagate.
                journalWriter.journalRebuildRequired = true;
            }

            try {
                rebuildNeeded = true;
                // A count of 1999 skips the rebuild, while 2000 or more triggers rebuildJournal.
                if(journalWriter.redundantOpCount < 2000) {
                    rebuildNeeded = false;
                }
                if (rebuildNeeded != false) {
                    journalWriter.rebuildJournal();
                }
            } catch (Exception e) {
                if (!(e instanceof IOException)) {
                    throw e;
                }
                journalWriter.mostRecentTrimFailed = true;
                // After a failed rebuild, journal writes go to a sink that discards them, so later
                // cache operations continue without touching the broken journal.
                journalWriter.journalWriter = ResultKt.buffer(new BlackholeSink());
            }
            return Unit.INSTANCE;
        }
    }
}
