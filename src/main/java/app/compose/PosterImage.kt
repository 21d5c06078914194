package app.compose

import android.content.Context
import android.widget.ImageView
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import app.image.ImageLoader
import app.ui.compose.ComposeCalls

/** The app's compiled poster composable: an ImageView inside the composition, loaded from the url. */
object PosterImage {
    fun render(modifier: Modifier?, url: String?, composer: Composer, changed: Int) {
        ComposeCalls.androidView(
            { context: Context -> ImageView(context) },
            modifier ?: Modifier,
            { view: ImageView -> ImageLoader().loadImage(view, url) },
            composer,
        )
    }
}
