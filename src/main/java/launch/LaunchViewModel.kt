package launch

import analytics.AnalyticsManager
import android.content.Context
import androidx.lifecycle.ViewModel
import app.auth.DataCoordinator
import app.auth.deviceUidRequest
import app.content.PackageRepository
import app.content.PolicyRepository
import app.content.SessionDataSource
import app.content.SessionRepository
import app.error.ClientException
import app.jalsalia.loadToken
import deeplink.LaunchDestination
import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * The launch screen's view model: the repositories the start-up chain reads and the destinations
 * it emits for TvLaunchActivity.
 */
class LaunchViewModel(
    sessionDataSource: SessionDataSource,
    val policyRepository: PolicyRepository,
    val sessionRepository: SessionRepository,
    val dataCoordinator: DataCoordinator,
    val analyticsManager: AnalyticsManager,
    val packageRepository: PackageRepository,
) : ViewModel() {

    val tag = "LaunchViewModel"

    val profileRepository = sessionDataSource

    val destinations = MutableSharedFlow<LaunchDestination>()

    /**
     * Registers the device: without a session token yet, a guest session is opened from the
     * device id.
     */
    suspend fun register(context: Context) {
        // The stored token is read by the device uid; none stored throws ClientException.
        val hasToken = try {
            sessionRepository.localStorage.loadToken()
            true
        } catch (e: ClientException) {
            false
        }
        if (!hasToken) {
            deviceUidRequest(dataCoordinator)
        }
    }
}
