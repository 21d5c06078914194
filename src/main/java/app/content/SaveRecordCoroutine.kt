/*
 * Hands the authorize data and the session repository's local storage to
 * SaveAuthorizeDataCoroutine and waits for it on the default dispatcher;
 * SessionRepository.saveRecord(AuthorizeData) calls it.
 */
package app.content

import app.model.AuthorizeData
import app.jalsalia.SaveAuthorizeDataCoroutine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SaveRecordCoroutine(
    private val repository: SessionRepository,
    private val data: AuthorizeData
) {

    suspend operator fun invoke() {
        // another coroutine scope
        withContext(Dispatchers.Default) {
            SaveAuthorizeDataCoroutine(
                repository.localStorage,
                data
            ).invoke()
        }
    }

}
