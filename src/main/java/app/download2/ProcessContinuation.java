/*
 * Holds the suspended state of DownloadEpisodeWorker.resumeDownloads: the episode list, the
 * iterator over it, a result and a label. On resume, invokeSuspend records the result, sets
 * label's sign bit and re-enters resumeDownloads with this object.
 */
package app.download2;

import app.content3.H_2;

import java.util.Iterator;
import java.util.List;

import tv.obteza.core.service.player.download.downloadersservice.DownloadEpisodeWorker;

public final class ProcessContinuation extends y9.c_2 {

    public final DownloadEpisodeWorker worker;
    public Object value;
    public List episodes;
    public Iterator iterator;
    public int label;

    public Object result;

    public ProcessContinuation(DownloadEpisodeWorker worker, y9.c_2 continuation) {
        super(continuation);
        this.worker = worker;
    }

    @Override
    public Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= 0x80000000;
        H_2 flow = DownloadEpisodeWorker.events;
        return worker.resumeDownloads(null, this);
    }
}
