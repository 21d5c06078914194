/*
 * Holds three collaborators in final public fields set once by the constructor, and implements
 * Settings2.prepare by forwarding to SelectDownloadTracksKt.selectDownloadTracks. The bundle
 * itself is passed as that call's first argument, so the track-selection code receives the three
 * collaborators together with the download request.
 */
package app.download;

import app.content.ContentFacade;
import app.content.ContentRepository;

import download.DownloadKeysHelper;

import android.content.Context;
import app.model.AvailableReleaseQuality;
import app.model.DownloadedRelease;
import app.quality.QualityLevel;
import com.google.android.exoplayer2.offline.DownloadHelper;
import kotlin.coroutines.Continuation;

public final class ServiceBundle implements Settings2 {
    public final ContentFacade first;
    public final ContentRepository second;
    public final DownloadKeysHelper third;

    public ServiceBundle(ContentFacade first, ContentRepository second, DownloadKeysHelper third) {
        this.first = first;
        this.second = second;
        this.third = third;
    }

    /**
     * Forwards every argument in the same order, continuation included, and returns the delegate's
     * result without inspecting it.
     */
    @Override
    public Object prepare(DownloadHelper downloadHelper, String providerName, QualityLevel quality, AvailableReleaseQuality versions, Context context, DownloadedRelease release, String episodeId, Continuation<? super DownloadedRelease> continuation) {
        return SelectDownloadTracksKt.selectDownloadTracks(this, downloadHelper, providerName, quality, versions, context, release, episodeId, continuation);
    }
}
