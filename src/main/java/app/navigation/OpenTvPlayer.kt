/*
 * Navigation action carrying one TV stream plus a list of stream ids.
 */
package app.navigation

import app.model.TvStream

data class OpenTvPlayer(val tvStream: TvStream, val tvStreamIds: ArrayList<Int>) : NavigationAction
