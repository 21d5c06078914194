/*
 * Loads the profile with ProfileLoadCall, gives it the isDeviceUid value of the stored profile,
 * and passes the copy with local storage to DeleteEpisodesCoroutine; SessionDataSource.load runs
 * this before reading the stored profile back.
 */
package app.content

import app.model.Profile
import app.jalsalia.DeleteEpisodesCoroutine
import app.jalsalia.GetCurrentProfileCoroutine
import app.data.remote.ProfileLoadCall
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SubmitResultCoroutine(
    private val dataSource: SessionDataSource
) {

    suspend operator fun invoke() {
        // Falls back to true when the stored profile can't be read
        val deviceUid = runCatching {
            (withContext(Dispatchers.Default) {
                // Any failure here, including a result that is not a Profile failing the cast,
                // goes to getOrElse.
                GetCurrentProfileCoroutine(dataSource.localStorage)
            } as Profile).run(Profile::isDeviceUid)
        }
            .getOrElse {
                true
            }
        val loaded = withContext(Dispatchers.Default) {
            ProfileLoadCall(dataSource.rest).invoke()
        }
        // Unlike the stored read, a failed cast or load here is not caught and propagates to the
        // caller.
        Profile.copyWithDeviceUid(loaded as Profile, deviceUid)
            .run {
                withContext(Dispatchers.Default) {
                    DeleteEpisodesCoroutine(dataSource.localStorage, this@run)
                }
            }
    }

}
