package widgets

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import app.ui.compose.ComposeCalls

/** The app's compiled placeholder composable: an empty box that takes the content's place. */
object Placeholder {
    fun render(modifier: Modifier?, composer: Composer, changed: Int) {
        ComposeCalls.box(modifier ?: Modifier, composer)
    }
}
