package tv.obteza.core.presentation.common.customview

import android.content.Context
import android.util.AttributeSet
import android.widget.ProgressBar

/** The large loading indicator the layouts name; a plain indeterminate ProgressBar. */
class BigProgress @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.progressBarStyleLarge,
) : ProgressBar(context, attrs, defStyleAttr) {
    init {
        isIndeterminate = true
    }
}
