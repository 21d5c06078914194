package app.auth;

import app.content.ActorsRepository;
import app.content.ContentRepository;

import app.jobs.CoroutineUtils;

import kotlin.Unit;

import intrinsics.CoroutineSingletons;

import coroutines.SuspendLambda;

import scheduling.DefaultDispatcher;

public final class SessionRefresher {
    public final ContentRepository state;
    public final ActorsRepository config;

    public SessionRefresher(ContentRepository state, ActorsRepository config) {
        this.state = state;
        this.config = config;
    }

    /**
     * Updates the episodes of one show season on the IO dispatcher.
     */
    public final Object refresh(int showId, int seasonNumber, SuspendLambda $completion) {
        Object computedValue = CoroutineUtils.withContext(DefaultDispatcher.io, new SeasonEpisodesUpdater(this, showId, seasonNumber, null), $completion);
        // The suspension marker is passed back so the caller resumes later; otherwise the computed
        // value is dropped and Unit returned.
        return computedValue == CoroutineSingletons.COROUTINE_SUSPENDED ? computedValue : Unit.INSTANCE;
    }
}
