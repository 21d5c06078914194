package ui.context

import android.content.Context
import tv.obteza.tv.R

class ContextHolder(context: Context) {
    val context: Context = context
    /**
     * The onboarding pages' images: the drawable ids of the array, read when first asked for.
     */
    val lazyHelper: Lazy<List<Int>> = lazy {
        val typedArray = context.resources.obtainTypedArray(R.array.supported_searching_condition_values)
        val resourceIds = ArrayList<Int>()
        for (i in 0 until typedArray.length()) {
            // Entries that are not resource references come back as -1.
            resourceIds.add(typedArray.getResourceId(i, -1))
        }
        // The TypedArray is recycled only after every id has been copied out.
        typedArray.recycle()
        resourceIds.toList()
    }

    val slides: List<Int> get() = lazyHelper.value
}
