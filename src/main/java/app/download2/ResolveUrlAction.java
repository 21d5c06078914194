/*
 * Coroutine block that gives a download URL its final form. invokeSuspend passes the parsed Uri to
 * C_2.I. For results 0 and 2 it makes a blocking request with the worker's OkHttpClient and takes
 * the URL of the request that the response ends at. For any other result the URL comes back
 * unchanged. The block never suspends, and any throwable, checked or not, leaves invokeSuspend.
 */
package app.download2;

import Ya.x_2;

import android.net.Uri;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

import okhttp3.Request;
import okhttp3.Response;

import tv.obteza.core.service.player.download.downloadersservice.DownloadEpisodeWorker;

import u4.C_2;

public final class ResolveUrlAction extends y9.h_2 implements Function2 {
    public final String url;
    public final DownloadEpisodeWorker worker;


    public ResolveUrlAction(String url, DownloadEpisodeWorker worker, Continuation continuation) {
        super(2, continuation);
        this.url = url;
        this.worker = worker;
    }

    @Override
    public final Continuation create(Object scope, Continuation continuation) {
        return new ResolveUrlAction(this.url, this.worker, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((ResolveUrlAction) create((x_2) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        try {
            x9.a_2 suspended = x9.a_2.COROUTINE_SUSPENDED;
            W4.a_2.u0(result);
            String resolved = this.url;
            // For example, if C_2.I returns 1, no request is made and url itself is returned.
            int contentType = C_2.I(Uri.parse(resolved));
            // For these content types the URL is replaced by the one the request ends at after redirects.
            if (contentType == 0 || contentType == 2) {
                Request request = new Request.Builder().url(resolved).build();
                // execute blocks the calling thread. Try-with-resources closes the response even
                // though only its request URL is read. A network failure leaves here as an
                // IOException and reaches the caller through rethrow.
                try (Response response = this.worker.okHttpClient.newCall(request).execute()) {
                    resolved = response.request().url().toString();
                }
            }
            return resolved;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
