/*
 * Holds the suspended state of DownloadEpisodeWorker.continueDownloads. On resume, invokeSuspend
 * stores the value, sets label's sign bit (0x80000000) and calls continueDownloads again with this
 * object.
 */
package app.download2;

import app.content3.H_2;

import tv.obteza.core.service.player.download.downloadersservice.DownloadEpisodeWorker;

public final class FetchSourcesContinuation extends y9.c_2 {

    public final DownloadEpisodeWorker worker;
    public Object value;
    public int label;

    public FetchSourcesContinuation(DownloadEpisodeWorker worker, y9.c_2 continuation) {
        super(continuation);
        this.worker = worker;
    }

    @Override
    public Object invokeSuspend(Object value) {
        this.value = value;
        this.label |= 0x80000000;
        H_2 flow = DownloadEpisodeWorker.events;
        return worker.continueDownloads(this);
    }
}
