/*
 * Adds nothing to ServiceHolder; the constructor forwards the service class and RestClient
 * unchanged.
 */
package app.data.remote;

import app.net.RestClient;
import app.service.ServiceHolder;

public final class RetrofitServiceLoader extends ServiceHolder {
    public RetrofitServiceLoader(Class cls, RestClient restClient) {
        super(cls, restClient);
    }
}
