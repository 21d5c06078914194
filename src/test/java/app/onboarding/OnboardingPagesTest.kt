/*
 * Drives the onboarding activity under Robolectric. It reads the page image ids from a typed array
 * resource and checks that the image view shows each one in order, clicking the action button
 * after each. The last click must finish the activity and start TvLaunchActivity.
 */
package app.onboarding

import android.widget.ImageView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import tv.obteza.tv.R
import tv.obteza.tv.presentation.launch.TvLaunchActivity
import tv.obteza.tv.presentation.onboarding.TvOnboardingActivity

/** The action button pages through the intro images, then leaves onboarding for the app's start. */
@RunWith(RobolectricTestRunner::class)
class OnboardingPagesTest {
    @Test
    fun theButtonPagesThroughTheImagesThenRestartsTheApp() {
        val activity = Robolectric.buildActivity(TvOnboardingActivity::class.java).setup().get()
        val pages = activity.resources.obtainTypedArray(R.array.supported_searching_condition_values)
        val ids = (0 until pages.length()).map { pages.getResourceId(it, -1) }
        val button = activity.findViewById<android.view.View>(R.id.action_button)!!
        val image = activity.findViewById<ImageView>(R.id.image_view)!!
        // With one page the first click would already leave onboarding, so at least two are needed
        // for the paging itself to be exercised.
        assertTrue(ids.size > 1)
        for (id in ids) {
            assertEquals(id, shadowOf(image.drawable).createdFromResId)
            button.performClick()
        }
        // Each page gets one click, so three pages give three clicks, and the last click is the
        // one that must close the screen and start the launch activity.
        assertTrue(activity.isFinishing)
        assertEquals(TvLaunchActivity::class.java.name, shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity.component!!.className)
    }
}
