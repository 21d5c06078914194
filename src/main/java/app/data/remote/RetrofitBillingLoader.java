/*
 * Adds nothing to ServiceHolder; the service class and RestClient go straight to its constructor.
 */
package app.data.remote;

import app.net.RestClient;
import app.service.ServiceHolder;

public final class RetrofitBillingLoader extends ServiceHolder {
    public RetrofitBillingLoader(Class cls, RestClient restClient) {
        super(cls, restClient);
    }
}
