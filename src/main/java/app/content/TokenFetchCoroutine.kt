/*
 * Reads a value with ReadTokenCoroutine, passes it with the data source's rest client to
 * DeleteProfileCall and returns that call's result; SessionDataSource.clearToken is its caller.
 */
package app.content

import app.data.remote.DeleteProfileCall
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class TokenFetchCoroutine(
    private val dataSource: SessionDataSource
) {

    suspend operator fun invoke() = withContext(Dispatchers.Default) {
        // The device uid that ReadTokenCoroutine reads is passed to DeleteProfileCall.
        ReadTokenCoroutine(dataSource).invoke()
    }
        .run {
            val rest = dataSource.rest
            withContext(Dispatchers.Default) {
                // An exception from either step is not caught here and reaches the caller.
                DeleteProfileCall(rest, this@run).invoke()
            }
        }

}
