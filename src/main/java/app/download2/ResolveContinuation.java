/*
 * Holds the suspended state of DownloadEpisodeWorker.deleteDownloads: the episode list, its
 * iterator, a count and a result. On resume, invokeSuspend stores the result, sets the sign bit of
 * count and calls deleteDownloads again with this object.
 */
package app.download2;

import app.content3.H_2;

import java.util.Iterator;
import java.util.List;

import tv.obteza.core.service.player.download.downloadersservice.DownloadEpisodeWorker;

public final class ResolveContinuation extends y9.c_2 {

    public final DownloadEpisodeWorker worker;
    public Object value;

    public List episodes;

    public Iterator iterator;

    public int count;

    public Object result;

    public ResolveContinuation(DownloadEpisodeWorker worker, y9.c_2 continuation) {
        super(continuation);
        this.worker = worker;
    }

    @Override
    public Object invokeSuspend(Object result) {
        this.result = result;
        this.count |= 0x80000000;
        H_2 flow = DownloadEpisodeWorker.events;
        return worker.deleteDownloads(null, this);
    }
}
