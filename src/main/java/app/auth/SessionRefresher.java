/*
 * Refreshes one season's episodes of a show by running SeasonEpisodesUpdater.updateSeasonEpisodes
 * on the IO dispatcher, passing the show ID and season number through unchanged.
 */
package app.auth;

import app.content.ActorsRepository;
import app.content.ContentRepository;

import kotlinx.coroutines.BuildersKt;

import kotlin.Unit;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import kotlinx.coroutines.Dispatchers;

public final class SessionRefresher {
    public final ContentRepository state;
    public final ActorsRepository config;

    public SessionRefresher(ContentRepository state, ActorsRepository config) {
        this.state = state;
        this.config = config;
    }

    public final Object refresh(int showId, int seasonNumber, ContinuationImpl $completion) {
        Object computedValue = BuildersKt.withContext(Dispatchers.getIO(), (scope, continuation) -> SeasonEpisodesUpdater.INSTANCE.updateSeasonEpisodes(this, showId, seasonNumber, continuation), $completion);
        // Only the suspension marker is passed on; any completed value is replaced by Unit, so
        // callers get no result from the update.
        return computedValue == CoroutineSingletons.COROUTINE_SUSPENDED ? computedValue : Unit.INSTANCE;
    }
}
