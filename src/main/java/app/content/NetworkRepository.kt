package app.content

import android.content.Context
import app.model.Server

/**
 * The API servers the app can talk to and the one chosen (preference CURRENT_HOST): the default
 * API host, or this machine (127.0.0.1), where stubs/server answers.
 */
class NetworkRepository(val context: Context) {
    val servers: List<Server> = listOf(
        Server("api.service.example", "api.service.example"),
        Server("local", "127.0.0.1"),
    )

    suspend fun getServer(): Server = ApiHostFinder(this).find()

    suspend fun fetchServer(): Server = ApiHostFinder(this).find()

    suspend fun fetchSelectedHost(): Server = ApiHostFinder(this).find()
}
