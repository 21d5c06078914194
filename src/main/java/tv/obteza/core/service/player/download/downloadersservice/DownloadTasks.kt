package tv.obteza.core.service.player.download.downloadersservice

import java.util.Timer
import java.util.TimerTask
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.Job

/**
 * The download worker's running tasks (one job per episode id: its download or its removal) and
 * the timer that ticks every second while tasks run.
 */
class DownloadTasks {
    private val jobs = ConcurrentHashMap<Int, Job>()

    /** Called on every tick of the timer. */
    var onTick: (() -> Unit)? = null

    var timer: Timer? = null

    /** The number of tasks still running. */
    fun count(): Int = jobs.size

    /**
     * Registers the episode's task; it leaves the count when it completes. The timer starts with
     * the first task.
     */
    fun addJob(epId: Int, job: Job) {
        jobs[epId] = job
        job.invokeOnCompletion { jobs.remove(epId, job) }
        synchronized(this) {
            if (timer == null) {
                val newTimer = Timer()
                newTimer.schedule(object : TimerTask() {
                    override fun run() {
                        onTick?.invoke()
                    }
                }, 0L, 1000L)
                timer = newTimer
            }
        }
    }

    fun cancelDownloadJob(epId: Int) = cancelJob(epId)

    fun cancelPrepareJob(epId: Int) = cancelJob(epId)

    fun cancelRemoveJob(epId: Int) = cancelJob(epId)

    /** True when at most [limit] tasks run, so a download may start. */
    fun hasLoading(limit: Int): Boolean = count() <= limit

    /** True when at most [limit] tasks run, so a removal may start. */
    fun hasRemove(limit: Int): Boolean = count() <= limit

    private fun cancelJob(epId: Int) {
        jobs.remove(epId)?.cancel()
    }
}
