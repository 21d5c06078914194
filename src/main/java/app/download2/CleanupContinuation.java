/*
 * Holds the suspended state of DownloadEpisodeWorker.pauseDownloads: the worker, the episode list
 * and iterator, and a state label. On resume, invokeSuspend stores the result and calls
 * pauseDownloads again, passing this object as the continuation.
 */
package app.download2;

import app.content3.H_2;

import java.util.Iterator;
import java.util.List;

import tv.obteza.core.service.player.download.downloadersservice.DownloadEpisodeWorker;

public final class CleanupContinuation extends y9.c_2 {

    public final DownloadEpisodeWorker worker;
    public Object value;

    public List episodes;

    public Iterator iterator;

    public Object result;

    public int label;

    public CleanupContinuation(DownloadEpisodeWorker worker, y9.c_2 continuation) {
        super(continuation);
        this.worker = worker;
    }

    @Override
    public Object invokeSuspend(Object result) {

        this.result = result;
        // 0x80000000 sets only bit 31, leaving the lower bits of label as they were.
        this.label |= 0x80000000;
        H_2 flow = DownloadEpisodeWorker.events;
        return worker.pauseDownloads(null, this);
    }
}
