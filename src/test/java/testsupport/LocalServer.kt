package testsupport

import android.content.Context
import app.content.NetworkRepository
import app.net.ApiClientFactory
import app.net.HostRedirectInterceptor
import app.net.ResponseUnwrapInterceptor
import com.google.gson.Gson
import okhttp3.Interceptor
import app.di3.AppComponent
import app.model.Token
import tv.obteza.tv.app.App
import okhttp3.OkHttpClient
import java.net.BindException
import java.nio.file.Path
import java.nio.file.Paths
import preferences.PreferenceWriter
import stubserver.StubServer

/**
 * Starts the server stand-in on 127.0.0.1:80 (waiting up to 2 min while another run still holds the port)
 * and points the app's host setting at it.
 */
fun startLocalServer(context: Context, data: Path = Paths.get("stubs/server/data")): StubServer {
    // A fresh stand-in knows no earlier session: the app's local store (kept in memory across tests) starts empty too.
    io.realm.kotlin.Realm.deleteRealm(io.realm.kotlin.RealmConfiguration.Builder(emptySet()).name("default.realm").build())
    val server = StubServer(data)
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

/** Runs [block] against a fresh stand-in ([startLocalServer]), stopped after it. */
fun <T> withLocalServer(context: Context, block: (StubServer) -> T): T {
    val server = startLocalServer(context)
    try {
        return block(server)
    } finally {
        server.stop()
    }
}

/** The app's REST client against the stand-in, as its DI builds it: host setting, the token header while [token] gives one, envelope unwrapping. */
fun localRest(context: Context, token: () -> String?): ApiClientFactory = ApiClientFactory(
    OkHttpClient.Builder().addInterceptor(HostRedirectInterceptor(NetworkRepository(context)))
        .addInterceptor(Interceptor { chain ->
            val request = chain.request().newBuilder()
            token()?.let { request.header("X-APP-ACCESS-TOKEN", it) }
            chain.proceed(request.build())
        })
        .addInterceptor(ResponseUnwrapInterceptor()).build(),
    Gson()
)

/** Signs [phone] in as the app does (SMS code from the stand-in), through the app's own DI component. */
fun signIn(context: Context, server: StubServer, phone: String = "79990000001") {
    val component = (context as tv.obteza.tv.app.App).componentLazy.generatedComponent() as app.di3.AppComponent
    kotlinx.coroutines.runBlocking {
        component.authRepositoryRestProvider.get().service.auth(phone)
        app.auth.phoneAuthRequest(component.sessionInteractorProvider.get(), phone, server.smsCode(phone), false)
    }
}

/** WorkManager keeps one instance per process; this gives this test's App a fresh one built from App's own configuration. */
fun appWorkManager(app: App) = app.workManagerConfiguration.let {
    androidx.work.impl.WorkManagerImpl.setDelegate(
        androidx.work.impl.WorkManagerImpl(app, it, androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor(it.taskExecutor))
    )
}

/** Runs the main looper's due work until [done] holds, [tries] times at most, 50 ms apart. */
fun idleUntil(tries: Int = 400, done: () -> Boolean) {
    for (i in 0 until tries) {
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle()
        if (done()) return
        Thread.sleep(50)
    }
}

/** Marks every order the stand-in holds paid: only a test pays (the stand-in never does). */
fun StubServer.payOrders() = (StubServer::class.java.getDeclaredField("orders").apply { isAccessible = true }.get(this) as Map<*, *>)
    .values.forEach { (it as com.google.gson.JsonObject).addProperty("status", "paid") }
