package app.download;

import app.content.ContentFacade;
import app.content.ContentRepository;

import download.DownloadKeysHelper;

/**
 * Holds three dependencies in final fields. None is checked for null.
 */
public final class ServiceBundle implements Settings2 {
    public final ContentFacade first;
    public final ContentRepository second;
    public final DownloadKeysHelper third;

    public ServiceBundle(ContentFacade first, ContentRepository second, DownloadKeysHelper third) {
        this.first = first;
        this.second = second;
        this.third = third;
    }
}
