/*
 * Immutable data class wrapping a single TvPreviewHelper, with generated equality and copy.
 */
package preview

import purchase.preview.TvPreviewHelper

data class InitPreviewHelper(
    val tvPreviewHelper: TvPreviewHelper
)
