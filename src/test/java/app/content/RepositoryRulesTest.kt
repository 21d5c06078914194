package app.content

import android.app.Application
import app.data.remote.RetrofitLoader
import app.data.remote.RetrofitPolicyLoader
import app.data.remote.AuthServiceHolder
import app.jalsalia.PackageLocalStorage
import app.jalsalia.RealmDataSource
import app.model.Token
import tv.obteza.data.models.localstorage.AuthorizeDataRealm
import tv.obteza.data.models.localstorage.TokenRealm
import app.jalsalia.TvLocalStorage
import app.net.ApiClientFactory
import kotlin.reflect.KClass
import java.util.UUID
import tv.obteza.data.models.localstorage.TariffRealm
import tv.obteza.data.models.localstorage.GoodsRealm
import io.realm.kotlin.types.BaseRealmObject
import io.realm.kotlin.RealmConfiguration
import app.jalsalia.SubscriptionLocalStorage
import app.net.HostRedirectInterceptor
import app.net.ResponseUnwrapInterceptor
import com.google.gson.Gson
import io.realm.kotlin.Realm
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import okhttp3.Interceptor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import stubserver.StubServer
import tv.obteza.data.repository.rest.service.AuthService
import tv.obteza.data.repository.rest.service.PackageService
import tv.obteza.data.repository.rest.service.TvService
import java.util.Date
import testsupport.startLocalServer

/**
 * The repositories' rules against the server stand-in on 127.0.0.1:80, signed in with a token
 * the stand-in issued.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RepositoryRulesTest {
    private lateinit var server: StubServer
    private lateinit var rest: ApiClientFactory
    private val noRealm = dagger.Lazy<Realm> { error("not stored") }
    private var token: String? = null
    private var refreshToken: String? = null

    @Before
    fun setUp() {
        val context = RuntimeEnvironment.getApplication()
        server = startLocalServer(context)
        val client = OkHttpClient.Builder().addInterceptor(HostRedirectInterceptor(NetworkRepository(context)))
            .addInterceptor(Interceptor { chain ->
                val request = chain.request().newBuilder()
                token?.let { request.header("X-APP-ACCESS-TOKEN", it) }
                chain.proceed(request.build())
            })
            .addInterceptor(ResponseUnwrapInterceptor()).build()
        rest = ApiClientFactory(client, Gson())
        val auth = rest.retrofit.create(AuthService::class.java)
        val phone = "79990000001"
        val issued = runBlocking {
            auth.auth(phone)
            auth.authApp(
                "YOUR_CLIENT_ID", "YOUR_CLIENT_SECRET", "password", "model", "ANDROID_TV", "uid-1", "phone", phone,
                server.smsCode(phone), null, "", "",
            ).response!!
        }
        token = issued.accessToken
        refreshToken = issued.refreshToken
    }

    @After
    fun tearDown() {
        server.stop()
    }

    @Test
    fun todaysScheduleHasOneProgrammeOnAirNow() {
        val tv = ScheduleRepository(RuntimeEnvironment.getApplication(), RetrofitLoader(TvService::class.java, rest), TvLocalStorage(noRealm))
        val now = Date()
        val schedule = runBlocking { tv.fetchSchedule(1, now) }
        assertTrue(schedule.isNotEmpty())
        assertEquals(1, schedule.count { !it.tvAirDateStart.after(now) && it.tvAirDateEnd.after(now) })
    }

    @Test
    fun aPackageFromTheServerIsNotBought() {
        val packages = PackageRepository(RetrofitPolicyLoader(PackageService::class.java, rest), PackageLocalStorage(noRealm))
        val (list, _) = runBlocking { packages.fetchPackages() }
        assertTrue(list.isNotEmpty())
        val info = runBlocking { packages.fetchPackage(list.first().contentId) }
        assertFalse(info.goods.isBought)
    }

    @Test
    fun aPaidChannelsPackageGrantsNoAccessAndAFreeChannelsGoodsAreFree() {
        val tv = ScheduleRepository(RuntimeEnvironment.getApplication(), RetrofitLoader(TvService::class.java, rest), TvLocalStorage(noRealm))
        val goods = runBlocking { tv.loadChannel(2) }.goods
        // The rule the channel screens apply: free, or goods confirmed or cancelled.
        assertFalse(goods.isFree || goods.status in listOf("confirmed", "cancelled"))
        assertTrue(runBlocking { tv.loadChannel(1) }.goods.isFree)
    }

    @Test
    fun theAccessCheckAnswersUnpaidForPaidContentAndStoresTheGoods() {
        val context = RuntimeEnvironment.getApplication()
        val realm = Realm.open(
            RealmConfiguration.Builder(setOf<KClass<out BaseRealmObject>>(GoodsRealm::class, TariffRealm::class))
                .name("test-" + UUID.randomUUID()).build()
        )
        val settings = AppSettings(context, { error("unused") }, { RateAppRepository(context) })
        val billing = BillingRepository(app.data.remote.BillingRepository(rest, rest, settings), SubscriptionLocalStorage { realm })
        val paid = runBlocking { billing.fetchGoods(101) }
        assertEquals(101, paid.ekId)
        assertFalse(paid.isFree || paid.isBought || paid.status in listOf("confirmed", "cancelled"))
        assertEquals(1, realm.query(GoodsRealm::class, "ekId == $0", 101).find().size)
        assertTrue(runBlocking { billing.fetchGoods(102) }.isFree)
    }

    @Test
    fun aRefreshedTokenReplacesTheStoredOneAndTheSavedRecordLoadsBack() {
        val context = RuntimeEnvironment.getApplication()
        val realm = Realm.open(
            RealmConfiguration.Builder(setOf<KClass<out BaseRealmObject>>(TokenRealm::class, AuthorizeDataRealm::class))
                .name("test-" + UUID.randomUUID()).build()
        )
        val local = RealmDataSource(context) { realm }
        val session = SessionRepository(context, AuthServiceHolder(rest, rest, rest, rest, Gson()), local)
        runBlocking {
            session.saveRecord(Token(3600, token!!, refreshToken!!, "Bearer"))
            val fresh = session.refreshToken()
            assertTrue(fresh.accessToken != token)
            assertEquals(fresh.accessToken, session.loadToken().accessToken)
            session.saveRecord(session.loadSession().copy(phone = "79990000001"))
            assertEquals("79990000001", session.loadSession().phone)
        }
        assertEquals(1, realm.query(TokenRealm::class).find().size)
    }
}
