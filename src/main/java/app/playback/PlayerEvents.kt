package app.playback

import analytics2.PlayerAnalytics
import app.model.EkInfo
import app.model.Episode
import stats.StatEvent

/** The fields of "Плеер_Воспроизведение_Открыл": the content, the episode and where it starts (s). */
class PlayerOpenedEvent(
    private val info: EkInfo,
    private val episode: Episode,
    private val positionSeconds: Int,
    private val durationSeconds: Int,
) : suspend (StatEvent) -> Unit {
    override suspend fun invoke(event: StatEvent) {
        event.put(info.title, "название_ек")
        event.put(episode.title, "название_эпизода")
        event.put(positionSeconds, "позиция")
        event.put(durationSeconds, "длительность")
    }
}

/** The fields of "Плеер_Воспроизведение_Закрыл": where the episode stopped and the seconds watched. */
class PlayerClosedEvent(
    private val info: EkInfo,
    private val episode: Episode,
    private val positionSeconds: Int,
    private val watchedSeconds: Int,
) : suspend (StatEvent) -> Unit {
    override suspend fun invoke(event: StatEvent) {
        event.put(info.title, "название_ек")
        event.put(episode.title, "название_эпизода")
        event.put(positionSeconds, "позиция")
        event.put(watchedSeconds, "время_просмотра")
    }
}

/** Reports that the episode of [info] could not be played from [positionSeconds]. */
fun PlayerAnalytics.trackPlaybackError(positionSeconds: Int, info: EkInfo, error: Throwable) {
    send("Плеер_Воспроизведение_Ошибка") {
        put(info.title, "название_ек")
        put(positionSeconds, "позиция")
        put(error.localizedMessage ?: error.javaClass.simpleName, "текст_ошибки")
    }
}
