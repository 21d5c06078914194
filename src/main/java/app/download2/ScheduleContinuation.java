package app.download2;

import app.content3.H_2;

import tv.obteza.core.service.player.download.downloadersservice.DownloadEpisodeWorker;

/**
 * Holds the suspended state of DownloadEpisodeWorker.createReleaseIfNeeded: an index, a count, the
 * current EkInfo episode and a result. invokeSuspend stores the result, sets label's sign bit and
 * calls createReleaseIfNeeded again with this object.
 */
public final class ScheduleContinuation extends y9.c_2 {

    public final DownloadEpisodeWorker worker;
    public Object value;
    public int label;

    public Object result;
    public int index;

    public int count;
    public app.model.EkInfo episode;

    public ScheduleContinuation(DownloadEpisodeWorker worker, y9.c_2 continuation) {
        super(continuation);
        this.worker = worker;
    }

    @Override
    public Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= 0x80000000;
        H_2 flow = DownloadEpisodeWorker.events;
        return worker.createReleaseIfNeeded(0, 0, this);
    }
}
