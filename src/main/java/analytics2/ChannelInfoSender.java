/*
 * Suspend block that fills a StatEvent with channel details: the captured channel name, a null
 * programme name and the fixed broadcast type live. create binds a new instance to the event,
 * invoke runs it straight away, and the body returns Unit without suspending.
 */
package analytics2;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

import stats.StatEvent;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.ResultKt;

import kotlin.coroutines.jvm.internal.SuspendLambda;

public final class ChannelInfoSender extends SuspendLambda implements Function2<Object, Object, Object> {
   public Object receiver;
   public final String $channelName;

   public ChannelInfoSender(String channelName, Continuation continuation) {
      super(2, continuation);
      this.$channelName = channelName;
   }

   @Override
   public final Continuation create(Object value, Continuation continuation) {
      analytics2.ChannelInfoSender sender = new analytics2.ChannelInfoSender(this.$channelName, continuation);
      sender.receiver = value;
      return (Continuation)sender;
   }

   @Override
   public final Object invoke(Object value, Object continuation) {
      return ((analytics2.ChannelInfoSender)this.create((StatEvent)value, (Continuation)continuation)).invokeSuspend(Unit.INSTANCE);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
      ResultKt.throwOnFailure(result);
      StatEvent event = (StatEvent)this.receiver;
      // put takes the value first and the key second, so the channel name is stored under
      // название_канала.
      event.put(this.$channelName, "название_канала");
      // The cast on null selects the String overload of put; the programme name key is written on
      // every run.
      event.put((String)null, "название_передачи");
      // The broadcast type is the same constant for every event built here.
      event.put("live", "тип_передачи");
      return Unit.INSTANCE;
   }
}
