/*
 * Passes the five arguments, in order, with restClient to ReleaseChannelCall on the IO dispatcher
 * and returns its Result.
 */
package app.content

import app.data.remote.ReleaseChannelCall
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun ContentFacade.submit(
    themeType: Int,
    section: String,
    title: String,
    description: String,
    title2: String,
): Result<Unit> = withContext(Dispatchers.IO) {
    ReleaseChannelCall(restClient, themeType, section, title, description, title2)
}
