/*
 * Queues one background run of ChannelUpdateWorker through WorkManager, using the application
 * context.
 */
package app.verification

import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import app.startup.AppContextUtil
import app.startup.BaseApplication
import tv.obteza.tv.service.channelhelper.ChannelUpdateWorker

class ChannelUpdateScheduler {

   suspend fun schedule() {
      val context = BaseApplication.TAG
      val instance = WorkManager.getInstance(AppContextUtil.getAppContext())
      // The request uses plain enqueue with no unique name, so each call queues another separate
      // run.
      val one = OneTimeWorkRequest.Builder(ChannelUpdateWorker::class.java).build()
      instance.enqueue(one)
   }

}
