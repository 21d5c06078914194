package components

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import app.ui.compose.ComposeCalls

/** The app's compiled message composable: the text in white, with Text's other defaults. */
object MessageText {
    fun render(modifier: Modifier?, text: String, composer: Composer, changed: Int) {
        ComposeCalls.text(text, modifier ?: Modifier, Color.White.value.toLong(), 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131064)
    }
}
