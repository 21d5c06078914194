package app.text

import android.content.Context
import app.model.Episode
import tv.obteza.tv.R

/**
 * The episode's line under the content's title: its number, then its own title when it has one,
 * e.g. "Episode 3. Pilot".
 */
fun Episode.subtitle(context: Context): String {
    val number = context.getString(R.string.player_episode, orderNumber)
    return if (title.isBlank()) number else "$number. $title"
}
