package app.download2;

import android.content.Context;
import android.os.Parcelable;

import java.io.UnsupportedEncodingException;

import kotlin.enums.EnumEntries;

import app.download.Settings2;
import app.model.DownloadedRelease;
import tv.obteza.core.service.player.download.downloadersservice.DownloadEpisodeWorker;

/**
 * Holds the suspended state of the static DownloadEpisodeWorker.prepareAndStartDownload: the
 * owner, a Context, enum entries, the current DownloadedRelease, Settings2, and saved and old
 * Parcelable states. On resume, invokeSuspend keeps the value, sets label's sign bit and re-enters
 * prepareAndStartDownload with this object. It declares UnsupportedEncodingException, so that
 * exception can pass up.
 */
public final class SaveContinuation extends y9.c_2 {
    public final DownloadEpisodeWorker worker;
    public Object value;
    public int label;
    public DownloadEpisodeWorker owner;
    public Context context;
    public EnumEntries enumEntries;
    public DownloadedRelease item;
    public Settings2 settings;
    public Parcelable savedState;
    public Parcelable oldState;

    public SaveContinuation(DownloadEpisodeWorker worker, y9.c_2 continuation) {
        super(continuation);
        this.worker = worker;
    }

    @Override
    public Object invokeSuspend(Object value) throws UnsupportedEncodingException {
        this.value = value;
        this.label |= Integer.MIN_VALUE;
        return DownloadEpisodeWorker.prepareAndStartDownload(worker, 0, this);
    }
}
