/*
 * Holds the suspended state of DownloadEpisodeWorker.prepareAndEnqueue: the worker, the current
 * DownloadedRelease, an index and a label. On resume, invokeSuspend keeps the value, marks label's
 * sign bit and calls prepareAndEnqueue again with this object.
 */
package app.download2;

import app.model.DownloadedRelease;
import tv.obteza.core.service.player.download.downloadersservice.DownloadEpisodeWorker;

public final class DownloadContinuation extends y9.c_2 {

    public final DownloadEpisodeWorker owner;
    public Object value;

    public DownloadEpisodeWorker instance;
    public DownloadedRelease item;
    public int index;
    public int label;

    public DownloadContinuation(DownloadEpisodeWorker worker, y9.c_2 continuation) {
        super(continuation);
        this.owner = worker;
    }

    @Override
    public Object invokeSuspend(Object value) {
        this.value = value;
        this.label |= Integer.MIN_VALUE;
        return DownloadEpisodeWorker.prepareAndEnqueue(owner, 0, this);
    }
}
