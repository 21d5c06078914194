/*
 * Stores one downloaded episode as a Realm object, with its download progress, playback position,
 * display metadata and DRM data.
 */
package tv.obteza.data.models.localstorage

import io.realm.kotlin.types.RealmObject
import io.realm.kotlin.types.annotations.PrimaryKey

class DownloadedReleaseRealm : RealmObject {
    var ekId: Int = 0

    /**
     * As primary key, epId allows only one stored record per episode, while ekId carries no such
     * constraint, so several records may share it.
     */
    @PrimaryKey
    var epId: Int = 0
    var percentage: Float = 0f
    var remainingTime: Long = 0L
    var url: String = ""
    var ekTitle: String = ""
    var episodeTitle: String = ""
    var posterUrl: String = ""
    var rating: Float = 0f
    var year: String = ""
    var genre: String = ""
    /**
     * Byte fields default to empty arrays rather than null.
     */
    var action: ByteArray = ByteArray(0)
    var drmExtra: DrmExtraRealm? = null
    var license: ByteArray = ByteArray(0)
    var vendorName: String = ""
    var downloadState: String? = null
    var isOldVersion: Boolean = false
    var lastUpdate: Long = 0L
    var position: Int = 0
    var duration: Int = 0
    var bitrate: Long? = null
    var size: Long? = null
    var quality: String? = null
    var lastErrorDate: Long? = null
    var type: String = "NONE"
}
