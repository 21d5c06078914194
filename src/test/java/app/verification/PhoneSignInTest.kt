/*
 * Walks a phone sign-in end to end against a local server. PhoneViewModel takes a number typed
 * through the key pad. SmsVerificationViewModel rejects a wrong code, asks for a new one, then
 * accepts the code the server sent, after which WatchOnPhoneViewModel shows the signed-in phone.
 * All view models share one SessionRepository and one fresh Realm, and the REST client reads its
 * token from that session. Input goes in through send, output is gathered by collect, and await
 * checks it while pumping the main looper between polls.
 */
package app.verification

import android.app.Application
import android.os.Looper
import androidx.lifecycle.viewModelScope
import androidx.work.Configuration
import androidx.work.WorkManager
import app.auth.DataCoordinator
import app.content.PackageRepository
import app.content.PolicyRepository
import app.content.SessionDataSource
import app.content.SessionRepository
import app.data.remote.AuthServiceHolder
import app.data.remote.ProfileRepository
import app.data.remote.RetrofitPolicyLoader
import app.jalsalia.PackageLocalStorage
import app.jalsalia.PolicyLocalStorage
import app.jalsalia.ProfileLocalStorage
import app.jalsalia.RealmDataSource
import app.login.phone.PhoneViewModel
import app.startup.BaseApplication
import app.user.DeleteUserHelper
import com.google.gson.Gson
import io.realm.kotlin.Realm
import io.realm.kotlin.RealmConfiguration
import java.util.UUID
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import phonemask.DurationEvent
import phonemask.EnabledState
import phonemask.KeyButtonClicked
import phonemask.TextChanged
import prinotro.WatchOnPhoneViewModel
import app.qr.PhoneQrPayload
import push.PushNotificationHelper
import testsupport.localRest
import testsupport.startLocalServer
import tv.obteza.data.models.localstorage.*
import tv.obteza.data.repository.rest.service.PackageService
import ui.base.BaseViewModel
import update.event.ContinueButtonClicked
import update.event.LaunchRequested
import update.event.RequestNewCode
import update.event.ResetCode
import update.event.ShowToast
import update.event.UpdateCountdownText

/**
 * The phone number asks for an SMS code; a wrong code is refused, a new code is asked for with the
 * countdown started again, and the sent one opens the session.
 * Then the watch-on-phone screen shows the user's phone with a pairing code for the QR.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PhoneSignInTest {
    @Test
    fun phoneNumberThenSmsCode() {
        val context = RuntimeEnvironment.getApplication()
        BaseApplication.appContext = context
        // WorkManager can be initialised only once per process, so a later run in the same process
        // skips the call.
        if (!WorkManager.isInitialized()) WorkManager.initialize(context, Configuration.Builder().build())
        val server = startLocalServer(context)
        try {
            lateinit var session: SessionRepository
            // The token lambda only runs when a request is made, and by then session below has
            // been assigned.
            val rest = localRest(context) { runBlocking { session.getAuthToken() } }
            val realm = Realm.open(
                RealmConfiguration.Builder(setOf(TokenRealm::class, ProfileRealm::class, PushPermissionRealm::class, PolicyRealm::class,
                    AuthorizeDataRealm::class, CityRealm::class, StreetRealm::class, AbonRealm::class))
                    .name("test-" + UUID.randomUUID()).build()
            )
            session = SessionRepository(context, AuthServiceHolder(rest, rest, rest, rest, Gson()), RealmDataSource(context) { realm })
            val profiles = SessionDataSource(context, ProfileRepository(rest), ProfileLocalStorage { realm })
            val coordinator = DataCoordinator(
                profiles,
                PolicyRepository(app.data.remote.PolicyRepository(rest), PolicyLocalStorage { realm }), session,
                PackageRepository(RetrofitPolicyLoader(PackageService::class.java, rest), PackageLocalStorage { realm }),
                DeleteUserHelper(context, dagger.Lazy { realm }), PushNotificationHelper()
            )

            val phone = PhoneViewModel(session)
            val phoneEvents = collect(phone, phone.events)
            phone.initialize()
            // The key pad puts the pressed 2 into the mask's last underscore, giving a complete
            // number.
            send(phone, phone.requests, KeyButtonClicked("7 999 000 00 0_", "2"))
            await(phoneEvents) { it == TextChanged("7 999 000 00 02") }
            assertEquals(EnabledState, phone.uiStateFlow.value)
            send(phone, phone.requests, phonemask.ContinueButtonClicked("7 999 000 00 02"))
            await(phoneEvents) { it == DurationEvent(120) }

            val sms = SmsVerificationViewModel(session, coordinator)
            // 120 seconds is what the countdown below renders as 2 minutes.
            sms.retryAfterSeconds = 120
            val smsEvents = collect(sms, sms.eventFlow)
            sms.initialize()
            await(smsEvents) { it == UpdateCountdownText("Resend the code in 2 minutes") }
            val first = server.smsCode("79990000002")
            // Picks whichever of the two codes differs from the one sent, so this code is always
            // wrong.
            send(sms, sms.mutableEvents, ContinueButtonClicked(if (first == "0000") "1111" else "0000"))
            await(smsEvents) { it == ShowToast(2131952305) }
            assertEquals(ResetCode(true), sms.state.value)
            send(sms, sms.mutableEvents, RequestNewCode)
            // The predicate ignores the list element, so this polls until a second auth request
            // has reached the server and the state is back to ResetCode(true); the first request
            // came from the phone screen and the second from the resend.
            await(listOf(Unit)) { server.received().count { it.path.endsWith("/auth") } == 2 && sms.state.value == ResetCode(true) }
            // Clearing drops the first countdown text, so the wait below can only match the one
            // started by the resend.
            smsEvents.clear()
            await(smsEvents) { it == UpdateCountdownText("Resend the code in 2 minutes") }
            val code = server.smsCode("79990000002")
            send(sms, sms.mutableEvents, ContinueButtonClicked(code))
            await(smsEvents) { it == LaunchRequested }
            // A successful sign-in leaves exactly one stored token.
            assertEquals(1, realm.query(TokenRealm::class).find().size)
            sms.destroy()

            val watch = WatchOnPhoneViewModel(session, profiles)
            watch.initialize()
            await(listOf(Unit)) { watch.state.value is PhoneQrPayload }
            assertEquals("+7 999 000 00 02", (watch.state.value as PhoneQrPayload).phoneString)
        } finally {
            server.stop()
        }
    }

    private fun <T> collect(viewModel: BaseViewModel, flow: Flow<T>): MutableList<T> {
        // The list is synchronized because collectors may add to it from another thread while
        // await reads it.
        val seen = java.util.Collections.synchronizedList(mutableListOf<T>())
        viewModel.viewModelScope.launch { flow.collect { seen.add(it) } }
        return seen
    }

    private fun <T> send(viewModel: BaseViewModel, flow: MutableSharedFlow<in T>, value: T) {
        viewModel.viewModelScope.launch { flow.emit(value) }
    }

    /**
     * Synchronizing on the list takes the same lock that synchronizedList uses internally, which
     * any() needs while it iterates.
     */
    private fun <T> await(seen: List<T>, done: (T) -> Boolean) {
        // Up to 500 rounds with a 20 ms sleep each, so the wait gives up after roughly ten seconds
        // plus looper time.
        repeat(500) {
            shadowOf(Looper.getMainLooper()).idle()
            if (synchronized(seen) { seen.any(done) }) return
            Thread.sleep(20)
        }
        // The message lists everything seen, so a failure shows what arrived instead.
        throw AssertionError("not seen: $seen")
    }
}
