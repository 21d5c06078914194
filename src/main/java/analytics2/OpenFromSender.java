/*
 * Suspend block bound to a StatEvent that runs LayoutMode.forward with the captured Goods and then
 * writes open_from. invoke calls create to get a new instance tied to the event and runs
 * invokeSuspend on it right away. There is no suspension point, so the call returns Unit and never
 * COROUTINE_SUSPENDED.
 */
package analytics2;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

import app.model.Goods;

import layout.LayoutMode;

import stats.StatEvent;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.ResultKt;

import kotlin.coroutines.jvm.internal.SuspendLambda;

/**
 * Suspend block that writes the subscription fields and then a fixed open_from value onto the StatEvent
 * receiver.
 */
public final class OpenFromSender extends SuspendLambda implements Function2<Object, Object, Object> {
   public Object receiver;
   public final Goods $state;

   public OpenFromSender(Goods state, Continuation continuation) {
      super(2, continuation);
      this.$state = state;
   }

   @Override
   public final Continuation create(Object value, Continuation continuation) {
      analytics2.OpenFromSender sender = new analytics2.OpenFromSender(this.$state, continuation);
      sender.receiver = value;
      return (Continuation)sender;
   }

   @Override
   public final Object invoke(Object value, Object continuation) {
      return ((analytics2.OpenFromSender)this.create((StatEvent)value, (Continuation)continuation)).invokeSuspend(Unit.INSTANCE);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
      // A failed result is rethrown here, before forward writes anything to the event.
      ResultKt.throwOnFailure(result);
      StatEvent event = (StatEvent)this.receiver;
      LayoutMode.forward(event, this.$state);
      // This runs after forward, so open_from ends with this value whatever forward wrote.
      event.put("Пэйвол", "open_from");
      return Unit.INSTANCE;
   }
}
