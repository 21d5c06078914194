/*
 * Holds one PolicyService proxy, created from the Retrofit instance of the RestClient after
 * casting it to ApiClientFactory.
 */
package app.data.remote;

import app.net.ApiClientFactory;
import app.net.RestClient;

import tv.obteza.data.repository.rest.service.PolicyService;

public final class PolicyRepository {
    public final PolicyService policyService;

    public PolicyRepository(RestClient restClient) {
        policyService = ((ApiClientFactory) restClient).retrofit.create(PolicyService.class);
    }
}
