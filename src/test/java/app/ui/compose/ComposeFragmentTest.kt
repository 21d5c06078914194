package app.ui.compose

import android.app.Application
import android.os.Bundle
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.fragment.app.FragmentActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import android.os.Looper

/** The description screen composes its text through the app's compiled composable lambda. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ComposeFragmentTest {
    @Test
    fun showsTheDescription() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val fragment = ComposeFragment().apply { arguments = Bundle().apply { putString("ARG_DESCRIPTION", "A long story") } }
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        shadowOf(Looper.getMainLooper()).idle()

        val root = (fragment.view as ComposeView).getChildAt(0) as RootForTest
        fun texts(node: SemanticsNode): List<String> =
            node.config.getOrElse(SemanticsProperties.Text) { emptyList() }.map { it.text } + node.children.flatMap(::texts)
        assertEquals(listOf("A long story"), texts(root.semanticsOwner.unmergedRootSemanticsNode))
    }
}
