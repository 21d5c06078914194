/*
 * Drives the app's real login screens against a local test server under Robolectric. Each test
 * runs inside signingIn, which gives it a fresh server and afterwards calls relogin on the app's
 * auth repository; waitFor idles the main looper and polls until a condition holds. The tests play
 * the other side where a screen needs one: a phone that confirms the TV code, a Google sign-in
 * result, or digits typed on the SMS keypad. Each test then checks the activity that started and
 * the authApp requests the server received.
 */
package app.auth2

import android.app.Activity
import android.content.Intent
import android.os.Looper
import app.auth.deviceUidRequest
import app.verification.LoginVerifyFragment
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import android.view.View
import android.widget.TextView
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import testsupport.localRest
import stubserver.StubServer
import testsupport.withLocalServer
import tv.obteza.data.repository.rest.service.AuthService
import tv.obteza.tv.R
import tv.obteza.tv.presentation.launch.TvLaunchActivity
import tv.obteza.tv.presentation.login.LoginActivity

/**
 * The login screen shows a TV code and, once a signed-in phone confirms it, opens the session and restarts the app;
 * a code polled but not confirmed leaves the guest's session as it was.
 * The Google button's sign-in answer opens a Google session the same way; a device-uid session is a guest's.
 * On the SMS code screen, once the countdown is over, a resent code is sent with Continue.
 */
@RunWith(RobolectricTestRunner::class)
class TvCodeSignInTest {
    private val app = RuntimeEnvironment.getApplication()

    /**
     * Up to 400 rounds of idling the main looper, checking and sleeping 50 ms give a condition
     * about 20 s of wall time; the first non-null value is returned, and if none comes the test
     * fails with timed out.
     */
    private fun <T> waitFor(what: () -> T?): T {
        for (i in 0 until 400) {
            shadowOf(Looper.getMainLooper()).idle()
            what()?.let { return it }
            Thread.sleep(50)
        }
        throw AssertionError("timed out")
    }

    /**
     * A getter, so each use reads the application's Hilt component again; the tests take their
     * repositories from its providers instead of building their own.
     */
    private val component get() = (app as tv.obteza.tv.app.App).generatedComponent() as app.di3.AppComponent

    /** Runs [block] against a fresh stand-in; the session it opens is the app's, and its token would outlive that stand-in: ended after. */
    private fun signingIn(block: (StubServer) -> Unit) = withLocalServer(app) { server ->
        try {
            block(server)
        } finally {
            // Runs even when the block fails, so a session opened against this server is not left
            // for the next test.
            runBlocking { component.authRepositoryProvider.get().relogin() }
        }
    }

    @Test
    fun aConfirmedCodeOpensTheSessionAndRestartsTheApp() {
        signingIn { server ->
            val activity = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
            val label = activity.findViewById<TextView>(R.id.label3)!!
            // The code is taken once the label is visible and not empty; until then waitFor keeps
            // idling while the screen fetches it.
            val code = waitFor { label.text.toString().takeIf { label.visibility == View.VISIBLE && it.isNotEmpty() } }

            // The lambda reads token on each request, so the calls after authApp below carry the
            // phone's new access token.
            var token: String? = null
            val phone = localRest(app) { token }.retrofit.create(AuthService::class.java)
            runBlocking {
                phone.auth("79990000003")
                token = phone.authApp("YOUR_CLIENT_ID", "YOUR_CLIENT_SECRET", "password", "model", "ANDROID", "uid-3", "phone",
                    "79990000003", server.smsCode("79990000003"), null, "", "").response!!.accessToken
                phone.sendTvPairingCode(code)
            }
            // The screen starts the launch activity only after the phone side has confirmed the
            // code.
            val next = waitFor { shadowOf(app).nextStartedActivity }
            assertEquals(TvLaunchActivity::class.java.name, next.component!!.className)
            assertEquals(true, server.received().any { it.path.endsWith("/authApp") && it.form["auth_type"] == listOf("tv_code") })
        }
    }

    @Test
    fun anUnconfirmedCodeKeepsTheGuestsSession() {
        signingIn { server ->
            val session = component.authRepositoryProvider.get()
            runBlocking { deviceUidRequest(component.sessionInteractorProvider.get()) }
            val guest = runBlocking { session.loadToken() }
            val profile = runBlocking { component.profileRepositoryProvider.get().clearLocal() }.id
            val login = Robolectric.buildActivity(LoginActivity::class.java).setup()
            // A tv_code authApp request shows the screen is already polling before Back closes it.
            waitFor { server.received().any { it.path.endsWith("/authApp") && it.form["auth_type"] == listOf("tv_code") }.takeIf { it } }
            login.get().onBackPressedDispatcher.onBackPressed()
            login.pause().stop().destroy()
            // The guest token and profile id read before the screen opened must both survive the
            // unconfirmed code.
            assertEquals(guest, runBlocking { session.loadToken() })
            assertEquals(profile, runBlocking { component.profileRepositoryProvider.get().clearLocal() }.id)
        }
    }

    @Test
    fun theGoogleAccountOpensTheSessionAndRestartsTheApp() {
        signingIn { server ->
            val activity = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
            waitFor { activity.findViewById<View>(R.id.frame)!!.takeIf { it.visibility == View.VISIBLE } }
            activity.findViewById<View>(R.id.label1)!!.performClick()
            val signIn = waitFor { shadowOf(activity).nextStartedActivityForResult }.intent
            // The account's id g-42 is the value the authApp request below is checked to carry as
            // uid.
            val account = GoogleSignInAccount.zaa("g-42", null, null, null, null, null, null, 0L, "g-42", emptySet<com.google.android.gms.common.api.Scope>())
            shadowOf(activity).receiveResult(signIn, Activity.RESULT_OK, Intent().putExtra("googleSignInAccount", account))
            // The screen waits 500 ms after the session opens.
            val next = waitFor { shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100)); shadowOf(app).nextStartedActivity?.takeIf { it.component?.className == TvLaunchActivity::class.java.name } }
            assertEquals(TvLaunchActivity::class.java.name, next.component!!.className)
            assertEquals(true, server.received().any { it.path.endsWith("/authApp") && it.form["auth_type"] == listOf("google") && it.form["uid"] == listOf("g-42") })
        }
    }

    @Test
    fun theResentSmsCodeIsSentWithContinue() {
        signingIn { server ->
            val session = component.authRepositoryProvider.get()
            // The session record gets this phone, and the digits typed below are the server's code
            // for that same phone.
            runBlocking { session.saveRecord(session.loadSession().copy(phone = "79990000004")) }
            val activity = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
            // As the phone screen opens it; no code was sent before, so its 2 minutes are over.
            val verify = LoginVerifyFragment().apply { arguments = android.os.Bundle().apply { putInt("ARG_DURATION", 120) } }
            // commitNow attaches the fragment at once, so its binding and lifecycleHooks are ready
            // for the waits below.
            activity.supportFragmentManager.beginTransaction().replace(2131427575, verify).commitNow()
            waitFor { verify.binding.tvRefresh.takeIf { it.visibility == View.VISIBLE } }.performClick()
            // ResetCode(true) means the code shown was cleared after the resend, so the keypad
            // input below starts empty.
            waitFor { verify.lifecycleHooks.state.value.takeIf { it == update.event.ResetCode(true) } }
            // Digits go through the keyboard's click listener one at a time, and the looper is
            // idled after each so the screen updates its state before the next.
            server.smsCode("79990000004").forEach { verify.binding.keyboard.buttonClickListener!!(it.toString()); shadowOf(Looper.getMainLooper()).idle() }
            waitFor { verify.binding.tvContinue.takeIf { it.visibility == View.VISIBLE && it.isEnabled } }.performClick()
            assertEquals(TvLaunchActivity::class.java.name, waitFor { shadowOf(app).nextStartedActivity }.component!!.className)
        }
    }

    @Test
    fun aDeviceUidSessionIsAGuests() {
        signingIn { server ->
            runBlocking { deviceUidRequest(component.sessionInteractorProvider.get()) }
            assertEquals(true, runBlocking { component.profileRepositoryProvider.get().clearLocal() }.isDeviceUid)
            assertEquals(true, server.received().any { it.path.endsWith("/authApp") && it.form["auth_type"] == listOf("device_uid") })
        }
    }
}
