/*
 * Holds the suspended state of DownloadEpisodeWorker.updateDownloadState: a payload, an index, a
 * result and a label. invokeSuspend stores the result, sets label's sign bit and calls
 * updateDownloadState again with this object.
 */
package app.download2;

import app.content3.H_2;

import tv.obteza.core.service.player.download.downloadersservice.DownloadEpisodeWorker;

public final class PrepareContinuation extends y9.c_2 {

    public final DownloadEpisodeWorker worker;
    public Object value;
    public Object payload;
    public int index;
    public int label;

    public Object result;

    public PrepareContinuation(DownloadEpisodeWorker worker, y9.c_2 continuation) {
        super(continuation);
        this.worker = worker;
    }

    @Override
    public Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= 0x80000000;
        H_2 flow = DownloadEpisodeWorker.events;
        return worker.updateDownloadState(0, null, null, this);
    }
}
