/*
 * Chooses the start screen when no deep link applies. It loads package settings, checks a stored
 * onboarding marker, loads the profile only if needed, and records the choice in the session
 * repository before returning it.
 */
package launch

import app.startup.BaseApplication
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import preferences.PreferenceReader
import preferences.PreferenceWriter
import app.content.LoadSettingsFlow
import screens.LaunchAction

internal class StartDestinationResolver(
    private val viewModel: LaunchViewModel,
) {
    suspend fun resolve() : LaunchAction {
        // Any failure while loading falls back to no packages and trace false. A user who has
        // already seen onboarding then goes to MAIN.
        val (packages, trace) =  try {
            withContext(Dispatchers.IO) {
                LoadSettingsFlow(viewModel.packageRepository).run()
            }
        } catch (e: Throwable) {
            Pair(emptyList<Any?>(), false)
        }

        //Чтение маркер показа онбординга
        @Suppress("KotlinConstantConditions", "RedundantSuppression")
        val isOnboardingShowed: Boolean = PreferenceReader(BaseApplication.appContext, false, "IS_ONBOARDING_SHOWED").read() as Boolean
        val destination = when {
            !isOnboardingShowed -> {
                // The marker is written on the first pass, so later launches fall through to the
                // package checks instead of INTRO.
                PreferenceWriter(BaseApplication.appContext, true, "IS_ONBOARDING_SHOWED").write()
                LaunchAction.INTRO
            }
            // With no packages the profile is never loaded.
            packages.isEmpty() -> LaunchAction.MAIN
            else -> {
                //Загружаем информацию о пользователе
                val currentProfileInfo = viewModel.profileRepository.load()
                // For example, isGoodLine false with trace false gives PAY_WALL, while either one
                // true gives MAIN.
                if (currentProfileInfo.isGoodLine || trace) {
                    LaunchAction.MAIN
                } else {
                    LaunchAction.PAY_WALL
                }
            }
        }
        // Every resolved destination, INTRO included, is reported to the session repository before
        // the caller sees it.
        withContext(Dispatchers.IO) {
            viewModel.sessionRepository.next(destination)
        }
        return destination
    }

}
