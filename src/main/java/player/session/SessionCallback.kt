/*
 * Handles commands that cast senders send to this receiver. BasePlayerController.onResume builds
 * one with the player's controller on each resume and gives it to the media manager. Every handler
 * logs the sender and request under the host's tag, then returns the base callback's task. Only
 * pause, play and seek act on the player; play-again, stop and user actions are just logged.
 */
package player.session

import android.util.Log
import player.PlaybackController
import com.google.android.gms.cast.RequestData
import com.google.android.gms.cast.tv.media.MediaCommandCallback
import com.google.android.gms.cast.tv.media.SeekRequestData
import com.google.android.gms.cast.tv.media.UserActionRequestData
import com.google.android.gms.tasks.Task

/**
 * Routes cast receiver requests to the player. controller is cast without a check, so it must be a
 * non-null PlaybackController for pause, play and seek.
 */
class SessionCallback(
    val host: BasePlayerController,
    val controller: PlaybackController?
) : MediaCommandCallback() {
    override fun onPause(senderId: String?, requestData: RequestData): Task<Void> {
        Log.d(host.tag, "onPause(senderId: $senderId, requestData: $requestData)")
        (controller as PlaybackController).pause()
        return super.onPause(senderId, requestData)
    }

    override fun onPlay(senderId: String?, requestData: RequestData): Task<Void> {
        Log.d(host.tag, "onPlay(senderId: $senderId, requestData: $requestData)")
        (controller as PlaybackController).play()
        return super.onPlay(senderId, requestData)
    }

    override fun onPlayAgain(senderId: String?, requestData: RequestData): Task<Void> {
        Log.d(host.tag, "onPlayAgain(senderId: $senderId, requestData: $requestData)")
        return super.onPlayAgain(senderId, requestData)
    }

    override fun onSeek(senderId: String?, requestData: SeekRequestData): Task<Void> {
        Log.d(host.tag, "onSeek(senderId: $senderId, requestData: $requestData)")
        // A request without a current time seeks nothing; the base task is still returned.
        val position = requestData.currentTime
        if (position != null) {
            // The time is narrowed to Int so it can be clamped against duration(), which this code
            // compares as Int.
            val target = position.toLong().toInt()
            val playerController = controller as PlaybackController
            // With no player attached yet the request is dropped rather than failing.
            val player = playerController.player
            if (player != null) {
                // Keep the requested position within [0, duration].
                val clamped = Math.min(Math.max(0, target), playerController.duration()).toLong()
                // Example: with duration() 60000, a request of 90000 seeks to 60000 and one of
                // -500 seeks to 0, staying in the current media item.
                player.seekTo(player.currentMediaItemIndex, clamped)
            }
        }
        return super.onSeek(senderId, requestData)
    }

    override fun onStop(senderId: String?, requestData: RequestData): Task<Void> {
        Log.d(host.tag, "onStop(senderId: $senderId, requestData: $requestData)")
        return super.onStop(senderId, requestData)
    }

    override fun onUserAction(
        senderId: String?,
        userActionRequestData: UserActionRequestData
    ): Task<Void> {
        Log.d(
            host.tag,
            "onUserAction(senderId: $senderId, userActionRequestData: $userActionRequestData)"
        )
        return super.onUserAction(senderId, userActionRequestData)
    }
}
