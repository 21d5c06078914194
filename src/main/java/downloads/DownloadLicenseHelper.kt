package downloads

import app.content.ContentFacade
import download.DownloadKeysHelper

/**
 * The download-license binding of the singleton component (SwitchingProvider2 id 70).
 */
class DownloadLicenseHelper(val releaseRepository: ContentFacade, val downloadKeysHelper: DownloadKeysHelper)
