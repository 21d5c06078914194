package purchase.preview

import android.app.Application
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import app.content.PackageRepository
import app.content.SessionDataSource
import app.data.remote.ProfileRepository
import app.data.remote.RetrofitPolicyLoader
import app.jalsalia.PackageLocalStorage
import app.jalsalia.ProfileLocalStorage
import app.net.ApiClientFactory
import app.net.HostRedirectInterceptor
import app.net.ResponseUnwrapInterceptor
import app.startup.BaseApplication
import com.google.gson.Gson
import io.realm.kotlin.Realm
import io.realm.kotlin.RealmConfiguration
import io.realm.kotlin.types.BaseRealmObject
import java.util.UUID
import kotlin.reflect.KClass
import kotlinx.coroutines.runBlocking
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import testsupport.startLocalServer
import tv.obteza.data.models.localstorage.ProfileRealm
import tv.obteza.data.repository.rest.service.AuthService
import tv.obteza.data.repository.rest.service.PackageService
import tv.obteza.tv.presentation.player.common.preview.TvPreviewScreen
import ui.binding2.TitledFrameBinding

/** J19: an unpaid preview counts its seconds down, then the pay prompt shows the tariff's text. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PreviewCountdownTest {
    @Test
    fun aPaidPreviewCountsDownToThePayPrompt() {
        val context = RuntimeEnvironment.getApplication()
        BaseApplication.appContext = context
        val server = startLocalServer(context)
        try {
            var token: String? = null
            val client = OkHttpClient.Builder().addInterceptor(HostRedirectInterceptor(app.content.NetworkRepository(context)))
                .addInterceptor(Interceptor { chain ->
                    chain.proceed(chain.request().newBuilder().apply { token?.let { header("X-APP-ACCESS-TOKEN", it) } }.build())
                })
                .addInterceptor(ResponseUnwrapInterceptor()).build()
            val rest = ApiClientFactory(client, Gson())
            val auth = rest.retrofit.create(AuthService::class.java)
            val phone = "79990000002"
            token = runBlocking {
                auth.auth(phone)
                auth.authApp(
                    "YOUR_CLIENT_ID", "YOUR_CLIENT_SECRET", "password", "model", "ANDROID_TV", "uid-2", "phone", phone,
                    server.smsCode(phone), null, "", "",
                ).response!!
            }.accessToken
            val realm = Realm.open(
                RealmConfiguration.Builder(setOf<KClass<out BaseRealmObject>>(ProfileRealm::class)).name("test-" + UUID.randomUUID()).build()
            )
            realm.writeBlocking { copyToRealm(ProfileRealm().apply { id = 1; isCurrent = true }) }
            val packages = PackageRepository(RetrofitPolicyLoader(PackageService::class.java, rest), PackageLocalStorage { error("not stored") })
            val presenter = PreviewPresenter(packages, SessionDataSource(context, ProfileRepository(rest), ProfileLocalStorage { realm }))
            val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
            val screen = TvPreviewScreen(activity, null)
            presenter.showScreen(activity, screen)
            val (list, _) = runBlocking { packages.fetchPackages() }
            val goods = runBlocking { packages.fetchPackage(list.first().contentId) }.goods

            presenter.showGoods(goods, 2)
            val seen = mutableListOf<ButtonsState>()
            val end = System.currentTimeMillis() + 10_000
            while (presenter.state != ButtonsState.PAYWALL && System.currentTimeMillis() < end) {
                if (seen.lastOrNull() != presenter.state) seen.add(presenter.state)
                shadowOf(Looper.getMainLooper()).idle()
                Thread.sleep(50)
            }
            assertEquals(listOf(ButtonsState.NONE, ButtonsState.PREVIEW, ButtonsState.PAYWALL), seen + presenter.state)
            val binding = TitledFrameBinding.bind(screen.getChildAt(0))
            assertEquals(goods.tariffs.first().payText, binding.titleText.text.toString())
        } finally {
            server.stop()
        }
    }
}
