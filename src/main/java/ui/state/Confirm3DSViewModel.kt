/*
 * Holds the shared MainViewModel and an input formatter, with no logic of its own.
 */
package ui.state

import android.app.Application
import formatters.ProfileModule

internal class Confirm3DSViewModel(
    application: Application,
    val mainViewModel: MainViewModel
): ReleaseQualityInfo(application) {
    val inputFormatter = ProfileModule(2)
}
