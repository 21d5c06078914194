/*
 * These tests cover the session rules of the HTTP interceptor chain. setUp builds two OkHttp
 * clients the way the DI builds them: one with AuthInterceptor and one without it. Both are
 * wrapped in ApiClientFactory, and a StubServer is started for each test. The inner Session is the
 * AuthRepository the AuthInterceptor consults, and it counts refreshes and relogins. A test
 * usually signs in first, storing the server's tokens in Session. It then has the server expire,
 * end or block the token and asserts what followed: the headers the server received, the Session
 * counters, calls cancelled according to the EventListener, and the activity started. idling runs
 * calls off the main thread while the main looper is pumped.
 */
package app.network

import android.app.Application
import app.content.AppConfigRepository
import app.content.AppSettings
import app.content.NetworkRepository
import app.content.RateAppRepository
import app.content.SessionDataSource
import app.context.RetrofitLogger
import app.data.remote.AuthServiceHolder
import app.data.remote.ProfileRepository
import app.data.remote.RefreshTokenCall
import app.data.remote.RetrofitStatusLoader
import app.di3.DeleteUserModule
import app.net.ApiClientFactory
import app.net.ErrorReportingInterceptor
import app.jalsalia.ProfileLocalStorage
import app.net.HostRedirectInterceptor
import app.net.ResponseUnwrapInterceptor
import app.user.DeleteUserHelper
import com.google.gson.Gson
import android.os.Looper
import app.startup.BaseApplication
import io.realm.kotlin.Realm
import io.realm.kotlin.RealmConfiguration
import java.util.UUID
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.delay
import kotlinx.coroutines.runBlocking
import okhttp3.Call
import okhttp3.EventListener
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.logging.HttpLoggingInterceptor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import tv.obteza.data.models.localstorage.ProfileRealm
import tv.obteza.data.models.localstorage.PushPermissionRealm
import tv.obteza.data.models.localstorage.TokenRealm
import tv.obteza.tv.presentation.login.LoginActivity
import org.robolectric.annotation.Config
import preferences.PreferenceWriter
import stubserver.StubServer
import tv.obteza.data.repository.rest.service.AuthService
import tv.obteza.data.repository.rest.service.SettingsService
import java.io.IOException
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger
import testsupport.startLocalServer

/**
 * The session rules of the interceptors, on the clients built as the DI builds them (ids 3 and
 * 13: host switch, headers, token, response unwrap, logging), against the server stand-in on
 * 127.0.0.1:80, where the host setting points.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class InterceptorRulesTest {
    private lateinit var server: StubServer
    private lateinit var settings: AppSettings
    private lateinit var auth: AuthServiceHolder
    private lateinit var profile: ProfileRepository
    private lateinit var profiles: SessionDataSource
    private lateinit var withErrorReports: ApiClientFactory
    private lateinit var withAuth: OkHttpClient
    /**
     * The EventListener increments this counter each time the auth client cancels a call.
     * assertCanceled requires it to be above zero.
     */
    private val cancelled = AtomicInteger()

    /** The session as the interceptor sees it: tokens from the stand-in, refresh through RefreshTokenCall. */
    private inner class Session : AuthRepository {
        // The interceptor reads these tokens from OkHttp and IO threads while update writes them,
        // so they are volatile.
        @Volatile var access: String? = null
        @Volatile var refresh: String = ""
        // The counters let tests assert how many refreshes and relogins ran. For example, three
        // concurrent expired calls must give exactly one update.
        val updates = AtomicInteger()
        val relogins = AtomicInteger()

        // This returns whatever token is current, which is null before signIn and after relogin.
        override suspend fun getAuthToken() = access

        override suspend fun update() {
            updates.incrementAndGet()
            // A refresh that takes a while, so the other calls' 901 answers arrive while it holds the lock.
            delay(300)
            // This refresh runs after the 300 ms delay, using the refresh token stored by signIn
            // or by the previous refresh.
            val token = RefreshTokenCall(auth, refresh).execute()
            access = token.accessToken
            // The refresh token is replaced as well, so a later refresh sends the newest one.
            refresh = token.refreshToken
        }

        // A relogin only clears the access token and counts the call. The refresh token is left as
        // it is.
        override suspend fun relogin() {
            relogins.incrementAndGet()
            access = null
        }
    }

    private val session = Session()

    @Before
    fun setUp() {
        val context = RuntimeEnvironment.getApplication()
        server = startLocalServer(context)
        val gson = Gson()
        val hosts = HostRedirectInterceptor(NetworkRepository(context))
        // restClient is captured by the AppSettings lambda before it is assigned further down.
        // Reading it earlier would throw UninitializedPropertyAccessException.
        lateinit var restClient: ApiClientFactory
        settings = AppSettings(
            context,
            { AppConfigRepository(context, RetrofitStatusLoader(SettingsService::class.java, restClient)) },
            { RateAppRepository(context) },
        )
        // The x-app-build header check later expects this "217".
        settings.appVersion = "217"
        val headers = HeadersInterceptor(context, settings)
        BaseApplication.appContext = context
        // This is a private Realm for the profile, push-permission and token classes, shared by
        // DeleteUserHelper and ProfileLocalStorage.
        val realm = Realm.open(RealmConfiguration.Builder(setOf(ProfileRealm::class, PushPermissionRealm::class, TokenRealm::class)).name("test-" + UUID.randomUUID()).build())
        // withAuth is passed as a lambda because the client is only built on the next lines. The
        // lambda reads it when a call needs it.
        val token = AuthInterceptor({ withAuth }, gson, { session }, { settings }, DeleteUserModule(DeleteUserHelper(context) { realm }))
        val logging = HttpLoggingInterceptor(RetrofitLogger(0)).apply { level = HttpLoggingInterceptor.Level.BODY }
        val events = object : EventListener() {
            override fun canceled(call: Call) {
                cancelled.incrementAndGet()
            }
        }
        // Application interceptors run in the order they are added. A request therefore passes the
        // host, header and token steps before unwrap and logging. Logging sits nearest the network
        // and records the request as it is sent.
        withAuth = OkHttpClient.Builder().eventListener(events).connectTimeout(30L, TimeUnit.SECONDS)
            .readTimeout(30L, TimeUnit.SECONDS).writeTimeout(30L, TimeUnit.SECONDS)
            .addInterceptor(hosts).addInterceptor(headers).addInterceptor(token).addInterceptor(ResponseUnwrapInterceptor())
            .addInterceptor(logging).build()
        // This is the same chain without the token step, used for sign-in calls that carry no
        // token.
        val withoutAuth = OkHttpClient.Builder().connectTimeout(30L, TimeUnit.SECONDS)
            .readTimeout(30L, TimeUnit.SECONDS).writeTimeout(30L, TimeUnit.SECONDS)
            .addInterceptor(hosts).addInterceptor(headers).addInterceptor(ResponseUnwrapInterceptor())
            .addInterceptor(logging).build()
        restClient = ApiClientFactory(withAuth, gson)
        val noAuthClient = ApiClientFactory(withoutAuth, gson)
        // AuthServiceHolder gets the authorised client once and the unauthorised client three
        // times. signIn uses authServiceNoAuth.
        auth = AuthServiceHolder(restClient, noAuthClient, noAuthClient, noAuthClient, gson)
        profile = ProfileRepository(restClient)
        profiles = SessionDataSource(context, profile, ProfileLocalStorage { realm })
        // Client 3 as the DI ends it: the error reporter last, nearest the network.
        withErrorReports = ApiClientFactory(withAuth.newBuilder().addInterceptor(ErrorReportingInterceptor(gson, headers, token) { profiles }).build(), gson)
    }

    @After
    fun tearDown() {
        server.stop()
    }

    /**
     * auth(phone) makes the server issue the SMS code that server.smsCode reads back for authApp.
     * The returned tokens are stored in Session, and a missing refresh token fails the test at the
     * !!.
     */
    private fun signIn(phone: String = "79990000001") = runBlocking {
        auth.authServiceNoAuth.auth(phone)
        val signedIn = auth.authServiceNoAuth.authApp(
            "YOUR_CLIENT_ID", "YOUR_CLIENT_SECRET", "password", "model", "ANDROID_TV", "uid-1", "phone", phone,
            server.smsCode(phone), null, "", "",
        ).response!!
        session.access = signedIn.accessToken
        session.refresh = signedIn.refreshToken!!
    }

    /**
     * These are the access-token headers of every getProfile request the server received, in
     * arrival order.
     */
    private fun tokensSent() = server.received().filter { it.path.endsWith("/getProfile") }
        .map { it.headers["x-app-access-token"] }

    @Test
    fun addsTheTokenAndTheDeviceHeaders() {
        signIn()
        val answer = runBlocking { profile.service.getProfile() }
        assertEquals(1001, answer.response!!.id)
        assertEquals(listOf(session.access), tokensSent())
        val headers = server.received().last().headers
        assertEquals("Android/phone", headers["user-agent"])
        assertEquals("217", headers["x-app-build"])
        assertEquals("ANDROID", headers["x-app-platform"])
        assertEquals("PHONE", headers["x-dev-platform"])
        assertEquals("false", headers["x-app-vpn"])
        assertTrue(headers.containsKey("x-app-locale"))
        // x-app-env is sent only once the debug preference is set, as the next test shows.
        assertFalse(headers.containsKey("x-app-env"))
    }

    @Test
    fun marksTheDebugEnvironment() {
        // The preference is written before any call, so the first request after sign-in already
        // carries "debug".
        PreferenceWriter(RuntimeEnvironment.getApplication(), true, "IS_APP_ENV_DEBUG").write()
        signIn()
        runBlocking { profile.service.getProfile() }
        assertEquals("debug", server.received().last().headers["x-app-env"])
    }

    @Test
    fun refreshesOnceOn901BehindTheLockAndRetries() {
        signIn()
        val expired = session.access!!
        server.expire(expired)
        // All three async calls run on runBlocking's single thread but interleave at suspension.
        // Each gets the expiry answer while the one delayed refresh is still in progress.
        val answers = runBlocking { (1..3).map { async { profile.service.getProfile() } }.awaitAll() }
        assertTrue(answers.all { it.isSuccess && it.response!!.id == 1001 })
        // A count of one shows that the calls waiting behind the lock reused the new token instead
        // of refreshing again.
        assertEquals(1, session.updates.get())
        assertNotEquals(expired, session.access)
        assertEquals(session.access, tokensSent().last())
    }

    @Test
    fun reloginsOn905And910AndCancelsOn905() {
        signIn()
        // ENDED makes the server end this token, so the next call brings the ended answer.
        server.end(session.access, StubServer.ENDED)
        assertCanceled()
        assertEquals(1, session.relogins.get())
        // The session ends as the app ends it: back to the sign-in screen.
        assertEquals(LoginActivity::class.java.name, shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity.component!!.className)

        signIn("79990000002")
        // Deleting the profile signed in as uid-1 makes the following getProfile take the second
        // relogin path. idling is needed because the relogin starts the sign-in screen.
        runBlocking { profile.service.deleteProfile("uid-1") }
        idling { profile.service.getProfile() }
        assertEquals(2, session.relogins.get())
        // No refresh ran on either path.
        assertEquals(0, session.updates.get())
    }

    @Test
    fun cancelsAllCallsOn923() {
        signIn()
        // A blocked session cancels calls, as the ended one does, but starts no relogin.
        server.end(session.access, StubServer.BLOCKED)
        assertCanceled()
        assertEquals(0, session.relogins.get())
    }

    @Test
    fun reportsUnknownBodyCodesToTheServer() {
        signIn()
        // Loading the profile first gives the reporter the 1001 it puts into profile_id.
        runBlocking { profiles.load() }
        // The coded body reaches the caller with its code (and no payload its list type would refuse).
        assertEquals(404, runBlocking { withErrorReports.retrofit.create(AuthService::class.java).sendTvPairingCode("NOPE00") }.code)
        // The report arrives asynchronously after the answer. The loop polls up to 100 times at 50
        // ms, about 5 s, and single() then requires exactly one report.
        repeat(100) { if (server.errorReports().isEmpty()) Thread.sleep(50) }
        val report = server.errorReports().single()
        assertEquals(404, report["code"].asInt)
        assertEquals(1001, report["profile_id"].asInt)
        assertTrue(report["request"].asString.endsWith("/sendPairingCode?verify_code=NOPE00"))
    }

    @Test
    fun aCancelledRefreshEndsAsACancellationNotAsAnAuthFailure() {
        // UNDISPATCHED runs the refresh on this thread up to its first suspension, so the cancel
        // lands while the call is in progress.
        val refresh = GlobalScope.async(Dispatchers.Unconfined, CoroutineStart.UNDISPATCHED) { RefreshTokenCall(auth, "").execute() }
        refresh.cancel()
        // runCatching catches the CancellationException that await rethrows, so it can be checked
        // by type.
        val failure = runBlocking { runCatching { refresh.await() }.exceptionOrNull() }
        assertTrue("$failure", failure is CancellationException)
    }

    /** The placeholder host's requests go out only after a token refresh; a failed refresh fails the call. */
    @Test
    fun aPlaceholderHostRequestWhoseRefreshFailsFailsAsACall() {
        // No signIn ran, so Session has no token and its refresh token is empty. The refresh
        // fails, and the call must end as an IOException after one relogin.
        val failure = idling { withAuth.newCall(Request.Builder().url("http://fake.com/v1/getProfile").build()).execute() }.exceptionOrNull()
        assertTrue("$failure", failure is IOException)
        assertEquals(1, session.relogins.get())
    }

    /** Runs the call off the main thread while the main looper runs, as the relogin's sign-in screen start needs. */
    private fun <T> idling(call: suspend () -> T): Result<T> {
        // runCatching turns a failure into the Result, so await below never throws.
        val result = GlobalScope.async(Dispatchers.IO) { runCatching { call() } }
        // This loop pumps the main looper until the call finishes, so main-thread work the call
        // waits for can run. A call that never completes keeps the test looping.
        while (!result.isCompleted) shadowOf(Looper.getMainLooper()).idle()
        return runBlocking { result.await() }
    }

    private fun assertCanceled() {
        val failure = idling { profile.service.getProfile() }.exceptionOrNull()
        // Only a cancelled call fails with the message "Canceled". Any other IOException, for
        // example a connection error, fails this check.
        assertTrue("$failure", failure is IOException && failure.message == "Canceled")
        assertTrue(cancelled.get() > 0)
    }
}
