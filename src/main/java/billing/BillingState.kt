package billing

/** What the Google Play purchase screen shows: its progress, or the result it finishes with. */
sealed interface BillingState

data class LoadingState(val isLoading: Boolean) : BillingState

data class ResultState(val status: BillingStatus, val error: Throwable? = null) : BillingState
