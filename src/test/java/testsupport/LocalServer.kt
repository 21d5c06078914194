package testsupport

import android.content.Context
import java.net.BindException
import java.nio.file.Paths
import preferences.PreferenceWriter
import stubserver.StubServer

/**
 * Starts the server stand-in on 127.0.0.1:80 (waiting up to 2 min while another run still holds the port)
 * and points the app's host setting at it.
 */
fun startLocalServer(context: Context): StubServer {
    val server = StubServer(Paths.get("stubs/server/data"))
    for (attempt in 1..240) {
        try {
            server.start("127.0.0.1", 80)
            break
        } catch (busy: BindException) {
            if (attempt == 240) throw busy
            Thread.sleep(500)
        }
    }
    PreferenceWriter(context, "127.0.0.1", "CURRENT_HOST").write()
    return server
}
