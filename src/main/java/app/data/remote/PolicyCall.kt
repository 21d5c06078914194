/*
 * Fetches the feature flags from the policy service and maps them with RemoteMapper(19).
 */
package app.data.remote

import app.model.FeatureFlags

import app.image.mapResponse
import app.mapping.RemoteMapper

class PolicyCall(private val repository: PolicyRepository) {
    suspend operator fun invoke(): FeatureFlags =
        repository.policyService.getPolicySuspend().mapResponse(RemoteMapper(19))
}
