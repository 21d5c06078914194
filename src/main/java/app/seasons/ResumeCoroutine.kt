package app.seasons

import io.sentry.android.core.t_2

internal suspend fun ContentViewModel.resume(){
    // Initialisation errors are only logged, not rethrown to the caller.
    runCatching {
        initSeasonsAndEpisodes()
    }.onFailure { t_2.d(owner, "resume: error", it) }
}
