package ui.action

/** The state of the search screen's result area, shown by SearchVisibilityHandler. */
sealed interface SearchState

/** Results are shown, or the query is being edited. */
object Idle : SearchState

/** No results: the query is too short or the search found nothing. */
object EmptyState : SearchState

/** A search is running. */
object Refreshing : SearchState

/** The results have the focus: the search panel is hidden. */
object ResultsState : SearchState

/** The search found nothing. */
object NotFoundState : SearchState
