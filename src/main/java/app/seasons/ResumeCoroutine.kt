package app.seasons

import io.sentry.android.core.SentryLogcatAdapter

internal suspend fun ContentViewModel.resumeContent(){
    // Load errors are only logged, not rethrown to the caller.
    runCatching {
        loadContentState()
    }.onFailure { SentryLogcatAdapter.e(tag, "resume: error", it) }
}
