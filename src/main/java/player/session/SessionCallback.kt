package player.session

import android.util.Log
import player.PlaybackController
import receiver.ReceiverHandler
import receiver.RequestData
import receiver.SeekRequestData
import receiver.UserActionRequestData
import tasks.CancelledTask

/**
 * Routes cast receiver requests to the player. controller is cast without a check, so it must be a
 * non-null PlaybackController for pause, play and seek.
 */
class SessionCallback(
    val host: BasePlayerController,
    val controller: PlaybackController?
) : ReceiverHandler() {
    override fun onPause(senderId: String?, requestData: RequestData): CancelledTask {
        Log.d(host.tag, "onPause(senderId: $senderId, requestData: $requestData)")
        (controller as PlaybackController).pause()
        return ReceiverHandler.defaultTask(requestData)
    }

    override fun onPlay(senderId: String?, requestData: RequestData): CancelledTask {
        Log.d(host.tag, "onPlay(senderId: $senderId, requestData: $requestData)")
        (controller as PlaybackController).play()
        return ReceiverHandler.defaultTask(requestData)
    }

    /**
     * Play-again and stop are only logged and acknowledged. They do not change playback.
     */
    override fun onPlayAgain(senderId: String?, requestData: RequestData): CancelledTask {
        Log.d(host.tag, "onPlayAgain(senderId: $senderId, requestData: $requestData)")
        return ReceiverHandler.defaultTask(requestData)
    }

    override fun onSeek(senderId: String?, requestData: SeekRequestData): CancelledTask {
        Log.d(host.tag, "onSeek(senderId: $senderId, requestData: $requestData)")
        val position = requestData.position
        // A request without a position is still acknowledged, but nothing is seeked.
        if (position != null) {
            // The position is narrowed to Int so it can be compared with duration().
            val target = position.toLong().toInt()
            val playerController = controller as PlaybackController
            val player = playerController.player
            if (player != null) {
                // Keep the requested position within [0, duration].
                val clamped = Math.min(Math.max(0, target), playerController.duration()).toLong()
                // The seek stays within the current item index.
                player.seekTo(player.currentIndex(), clamped, false)
            }
        }
        return ReceiverHandler.defaultTask(requestData)
    }

    override fun onStop(senderId: String?, requestData: RequestData): CancelledTask {
        Log.d(host.tag, "onStop(senderId: $senderId, requestData: $requestData)")
        return ReceiverHandler.defaultTask(requestData)
    }

    override fun onUserAction(
        senderId: String?,
        userActionRequestData: UserActionRequestData
    ): CancelledTask {
        Log.d(
            host.tag,
            "onUserAction(senderId: $senderId, userActionRequestData: $userActionRequestData)"
        )
        return super.onUserAction(senderId, userActionRequestData)
    }
}
