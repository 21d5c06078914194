/*
 * Holds the suspended state of the static DownloadEpisodeWorker.updateProgress: the owning worker,
 * the filtered and full episode lists, the iterator, the current DownloadedRelease and a label.
 * invokeSuspend records the result, sets the sign bit of label and re-enters updateProgress with
 * this object.
 */
package app.download2;

import app.model.DownloadedRelease;

import java.util.Iterator;
import java.util.List;

import tv.obteza.core.service.player.download.downloadersservice.DownloadEpisodeWorker;

public final class CompleteContinuation extends y9.c_2 {

    public final DownloadEpisodeWorker owner;
    public Object result;

    public DownloadEpisodeWorker instance;

    public List filtered;

    public List episodes;

    public Iterator iterator;
    public DownloadedRelease item;
    public int label;

    public CompleteContinuation(DownloadEpisodeWorker worker, y9.c_2 continuation) {
        super(continuation);
        this.owner = worker;
    }

    @Override
    public Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= 0x80000000;
        return DownloadEpisodeWorker.updateProgress(owner, this);
    }
}
