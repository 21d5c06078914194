/*
 * Adds nothing to ServiceHolder; the constructor forwards the class and RestClient unchanged.
 */
package app.data.remote;

import app.net.RestClient;
import app.service.ServiceHolder;

public final class RetrofitLoader extends ServiceHolder {
    public RetrofitLoader(Class cls, RestClient restClient) {
        super(cls, restClient);
    }
}
