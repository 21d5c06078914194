/*
 * Suspend block that adds file details to a StatEvent: the captured name, the size of the captured
 * ReleaseQuality, and the free space on the path given by ConstraintsPacking.toFile. create binds
 * a new instance to the event, and invoke runs it at once. The body never suspends and returns
 * Unit. A storage lookup failure is logged rather than thrown.
 */
package analytics2;

import android.os.StatFs;

import io.sentry.android.core.SentryLogcatAdapter;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

import app.model.ReleaseQuality;

import startup.AppInstance;
import app.startup.BaseApplication;

import constraints.ConstraintsPacking;

import stats.StatEvent;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.ResultKt;

import kotlin.coroutines.jvm.internal.SuspendLambda;

public final class FileInfoSender extends SuspendLambda implements Function2<Object, Object, Object> {
   public Object receiver;
   public final String $channelName;
   /**
    * May be null; the size entry is then written as null.
    */
   public final ReleaseQuality $fileInfo;

   public FileInfoSender(String channelName, ReleaseQuality fileInfo, Continuation continuation) {
      super(2, continuation);
      this.$channelName = channelName;
      this.$fileInfo = fileInfo;
   }

   @Override
   public final Continuation create(Object value, Continuation continuation) {
      analytics2.FileInfoSender sender = new analytics2.FileInfoSender(this.$channelName, this.$fileInfo, continuation);
      sender.receiver = value;
      return (Continuation)sender;
   }

   @Override
   public final Object invoke(Object value, Object continuation) {
      return ((analytics2.FileInfoSender)this.create((StatEvent)value, (Continuation)continuation)).invokeSuspend(Unit.INSTANCE);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
      ResultKt.throwOnFailure(result);
      StatEvent event = (StatEvent)this.receiver;
      // Value first, key second, as with every put here.
      event.put(this.$channelName, "название_ек");
      Long availableBytes = null;
      ReleaseQuality fileInfo = this.$fileInfo;
      // Boxing size into a Long lets the missing-fileInfo case pass null through the same put
      // overload.
      event.put(fileInfo != null ? new Long(fileInfo.size) : null, "размер_файла");
      // Any failure while resolving the path or creating StatFs is logged and leaves
      // availableBytes null, so the event is still completed.
      try {
         String tag = BaseApplication.TAG;
         // The result parameter is reused to hold the path string.
         result = ConstraintsPacking.toFile(AppInstance.get()).getPath();
         StatFs statFs = new StatFs((String)result);
         // Bytes usable by the app on that filesystem, for example 2147483648 when 2 GiB are free.
         availableBytes = statFs.getAvailableBytes();
      } catch (Throwable e) {
         SentryLogcatAdapter.d("Utils", "getAvailableSpace: error", e);
      }

      // Written after the try, so the key is present whether or not the lookup succeeded.
      event.put(availableBytes, "доступное_место");
      return Unit.INSTANCE;
   }
}
