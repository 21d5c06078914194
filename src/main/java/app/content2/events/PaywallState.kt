package app.content2.events

import model.ListItem

/** What the similar-items screen (EkContentFragment) shows: loading, the items, or the empty label. */
sealed interface PaywallState

/** Nothing loaded yet: the progress shows. */
object IdleState : PaywallState

/** The similar items' cards. */
data class ListEvent(val items: List<ListItem>) : PaywallState

/** The items could not be loaded. */
object EmptyEvent : PaywallState
