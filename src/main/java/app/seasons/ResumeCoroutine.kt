package app.seasons

import io.sentry.android.core.SentryLogcatAdapter

internal suspend fun ContentViewModel.resume(){
    // Initialisation errors are only logged, not rethrown to the caller.
    runCatching {
        initSeasonsAndEpisodes()
    }.onFailure { SentryLogcatAdapter.e(owner, "resume: error", it) }
}
