/*
 * Function0 that, on each invoke, reads one of three lazies on a stored AuthInterceptor. The fixed
 * selector chooses which: 0 gives the authenticated OkHttpClient, 1 gives a SessionRepository, and
 * any other value gives AppSettings.
 */
package app.network;

import app.content.AppSettings;
import app.content.SessionRepository;

import kotlin.jvm.functions.Function0;

import okhttp3.OkHttpClient;

public final class ProviderSelector implements Function0 {
    public final int selector;
    public final AuthInterceptor provider;

    public ProviderSelector(AuthInterceptor authResponseInterceptor, int i) {
        this.selector = i;
        this.provider = authResponseInterceptor;
    }

    @Override
    public final Object invoke() {
        switch (selector) {
            case 0:
                return (OkHttpClient) provider.withAuthClientLazy.get();
            case 1:
                return (SessionRepository) provider.authRepositoryLazy.get();
            default:
                // Every selector other than 0 or 1, e.g. 2 or -1, ends up here.
                return (AppSettings) provider.globalRepositoryLazy.get();
        }
    }
}
