/*
 * Gives a ViewModel delegate one of the activity's view-model sources. The source is fixed by kind
 * at construction but read from the activity on each invoke.
 */
package launch

import tv.obteza.tv.presentation.launch.TvLaunchActivity

// Источник для делегата ViewModel: 0 — фабрика, 1 — хранилище, иначе — extras
internal class LaunchViewModelSupplier(
    private val activity: TvLaunchActivity,
    private val kind: Int,
) : () -> Any {
    override fun invoke(): Any = when (kind) {
        0 -> activity.defaultViewModelProviderFactory
        1 -> activity.viewModelStore
        else -> activity.defaultViewModelCreationExtras
    }
}
