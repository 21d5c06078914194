package app.content

import app.data.remote.DeleteProfileCall
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class TokenFetchCoroutine(
    private val dataSource: SessionDataSource
) {

    suspend operator fun invoke() = withContext(Dispatchers.Default) {
        // Throws unless the read token is a non-null String; that token is then passed to
        // DeleteProfileCall.
        ReadTokenCoroutine(dataSource).invoke() as String
    }
        .run {
            val rest = dataSource.rest
            withContext(Dispatchers.Default) {
                DeleteProfileCall(rest, this@run).invoke()
            }
        }

}
