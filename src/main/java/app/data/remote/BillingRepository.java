/*
 * Builds two BillingService proxies, one from each given REST client, by casting the client to
 * ApiClientFactory and asking its Retrofit instance for the interface. The given AppSettings is
 * stored beside them.
 */
package app.data.remote;

import app.content.AppSettings;

import app.net.ApiClientFactory;
import app.net.RestClient;

import tv.obteza.data.repository.rest.service.BillingService;

public final class BillingRepository {
    public final AppSettings retryPolicy;
    public final BillingService billingService;
    public final BillingService fallbackBillingService;

    public BillingRepository(RestClient restClient, RestClient maskedRestClient, AppSettings retryPolicy) {
        this.retryPolicy = retryPolicy;
        // The cast throws ClassCastException if the client is not an ApiClientFactory.
        billingService = ((ApiClientFactory) restClient).retrofit.create(BillingService.class);
        fallbackBillingService = ((ApiClientFactory) maskedRestClient).retrofit.create(BillingService.class);
    }
}
