package app.download2;

import tv.obteza.core.service.player.download.downloadersservice.DownloadEpisodeWorker;

/**
 * Holds the suspended state of DownloadEpisodeWorker.doWork. On resume, invokeSuspend stores the
 * value, sets label's sign bit (Integer.MIN_VALUE, only bit 31) and calls doWork again on the
 * owning worker with this object.
 */
public final class StartContinuation extends y9.c_2 {

    public final DownloadEpisodeWorker owner;
    public Object value;
    public int label;

    public DownloadEpisodeWorker instance;

    public StartContinuation(DownloadEpisodeWorker worker, y9.c_2 continuation) {
        super(continuation);
        this.owner = worker;
    }

    @Override
    public Object invokeSuspend(Object value) {
        this.value = value;
        this.label |= Integer.MIN_VALUE;
        return owner.doWork(this);
    }
}
