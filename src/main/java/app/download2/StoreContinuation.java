package app.download2;

import app.content3.H_2;

import java.util.Iterator;
import java.util.List;

import tv.obteza.core.service.player.download.downloadersservice.DownloadEpisodeWorker;

/**
 * Holds the suspended state of DownloadEpisodeWorker.startDownloads: the filtered and full episode
 * lists, the iterator, a count, an index, a flag and a label. On resume, invokeSuspend records the
 * result, sets label's sign bit and re-enters startDownloads with this object.
 */
public final class StoreContinuation extends y9.c_2 {

    public final DownloadEpisodeWorker worker;
    public Object result;

    public List filtered;

    public int count;
    public List episodes;

    public Iterator iterator;
    public int index;
    public boolean flag;
    public Object value;
    public int label;

    public StoreContinuation(DownloadEpisodeWorker worker, y9.c_2 continuation) {
        super(continuation);
        this.worker = worker;
    }

    @Override
    public Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= 0x80000000;
        H_2 flow = DownloadEpisodeWorker.events;
        return worker.startDownloads(0, null, false, this);
    }
}
