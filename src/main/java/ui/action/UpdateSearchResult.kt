/*
 * Search UI event carrying the query, alphabet items and result items, both item types imported
 * under aliases.
 */
package ui.action

import horizontallist.TvHorizontalListItem as SearchResultItem
import tvsearchletter.DownloadsScreenKey as AlphabetItem

data class UpdateSearchResult(
    val alphabetItems: List<AlphabetItem>,
    val query: String,
    val searchResultItems: List<SearchResultItem>,
): SearchUiEvent
