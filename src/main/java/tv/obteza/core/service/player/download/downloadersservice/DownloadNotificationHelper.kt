package tv.obteza.core.service.player.download.downloadersservice

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.work.ForegroundInfo
import app.mapping2.EntityMapper
import app.model.DownloadedRelease

/**
 * The download notifications (DownloadNotifier's companion, on NotificationCompat and WorkManager's
 * ForegroundInfo): the downloads list intent, the notification builder and the progress
 * notification.
 */
class DownloadNotificationHelper {
    fun createContentIntent(context: Context): PendingIntent {
        return PendingIntent.getActivity(
            context, 0,
            Intent(context, Class.forName("tv.obteza.phone.presentation.downloadeklist.DownloadedEkListActivity")),
            PendingIntent.FLAG_IMMUTABLE
        )
    }

    fun createBuilder(context: Context, intent: PendingIntent, content: String?, heading: Int): NotificationCompat.Builder {
        val builder = NotificationCompat.Builder(context, "download_channel")
        builder.setSmallIcon(2131231057)
        // A heading of 0 means no title is set.
        if (heading != 0) builder.setContentTitle(context.resources.getString(heading))
        builder.setContentIntent(intent)
        // With null content no style is applied.
        if (content != null) {
            builder.setStyle(NotificationCompat.BigTextStyle().bigText(content))
        }
        return builder
    }

    /**
     * The ongoing progress notification over the loading releases (id 1331), or null when there
     * are none.
     */
    fun createForegroundInfo(context: Context, items: List<DownloadedRelease>): ForegroundInfo? {
        // Returning on an empty list also keeps the average below from dividing by zero.
        if (items.isEmpty()) return null
        var content = ""
        var percentage = 0
        for (ek in items) {
            percentage += ek.percentage.toInt()
            content += with(EntityMapper) { ek.formatTitle() } + "\n"
        }
        // Integer average over all items. Example: 30 and 45 give 37.
        percentage /= items.size
        // Drop the trailing line break
        if (content.isNotEmpty()) {
            content = content.subSequence(0, content.length - 1).toString()
        }
        val builder = createBuilder(context, createContentIntent(context), content, 2131951819)
            .setProgress(100, percentage, false)
            .setOngoing(true)
            .setShowWhen(false)
        // Type 1 is the data sync foreground service type.
        return ForegroundInfo(1331, builder.build(), if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) 1 else 0)
    }
}
