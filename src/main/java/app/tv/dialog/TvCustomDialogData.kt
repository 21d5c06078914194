/*
 * Holds optional dialog texts and whether the negative button shows, which defaults to true.
 */
package app.tv.dialog

data class TvCustomDialogData(
    val title: String? = null,
    val message: String? = null,
    val positiveButtonText: String? = null,
    val negativeButtonText: String? = null,
    val showNegativeButton: Boolean = true,
)
