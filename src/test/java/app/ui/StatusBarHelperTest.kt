/*
 * Checks that StatusBarHelper adds a server label to the activity only when the stored API host
 * differs from the default. A first reload on default settings must leave the container empty.
 * After a host is written under CURRENT_HOST, a second reload must add exactly one child whose
 * text is a given string resource.
 */
package app.ui

import android.app.Activity
import android.app.Application
import android.widget.FrameLayout
import app.content.AppConfigRepository
import app.content.NetworkRepository
import app.data.remote.RetrofitStatusLoader
import app.net.ApiClientFactory
import com.google.gson.Gson
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import preferences.PreferenceWriter
import tv.obteza.data.repository.rest.service.SettingsService

/** The server label of every activity: absent on the default API host, shown on another one. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class StatusBarHelperTest {
    @Test
    fun showsTheServerLabelOffTheDefaultHost() = runBlocking {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        // The assertions read this container's child count, so it carries the raw view id under
        // which the label is expected to appear.
        val container = FrameLayout(activity).apply { id = 2131427575 }
        activity.setContentView(container)
        val rest = RetrofitStatusLoader(SettingsService::class.java, ApiClientFactory(OkHttpClient(), Gson()))
        val helper = StatusBarHelper(NetworkRepository(activity), AppConfigRepository(activity, rest))
        helper.activity = activity

        helper.reload()
        assertEquals(0, container.childCount)

        // A loopback address is not the default host, and that difference is what makes the label
        // appear on the next reload.
        PreferenceWriter(activity, "127.0.0.1", "CURRENT_HOST").write()
        helper.reload()
        assertEquals(1, container.childCount)
        assertEquals(activity.getString(2131952282), helper.placeholder!!.text.toString())
    }
}
