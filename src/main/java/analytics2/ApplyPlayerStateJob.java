/*
 * Kotlin suspend lambda over a StatEvent receiver. create makes a new instance carrying the same
 * Goods and bound to one event, invoke builds that instance and runs invokeSuspend on it at once,
 * and invokeSuspend passes the event and the Goods to LayoutMode.forward.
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
 * Suspend block that writes the subscription fields of Goods onto the StatEvent receiver and completes
 * without suspending.
 */
public final class ApplyPlayerStateJob extends SuspendLambda implements Function2<Object, Object, Object> {
   /**
    * Set only by create. invokeSuspend casts it to StatEvent, so any other value fails there.
    */
   public Object receiver;
   public final Goods $state;

   public ApplyPlayerStateJob(Goods state, Continuation continuation) {
      super(2, continuation);
      this.$state = state;
   }

   @Override
   public final Continuation create(Object value, Continuation continuation) {
      analytics2.ApplyPlayerStateJob job = new analytics2.ApplyPlayerStateJob(this.$state, continuation);
      job.receiver = value;
      return (Continuation)job;
   }

   @Override
   public final Object invoke(Object value, Object continuation) {
      return ((analytics2.ApplyPlayerStateJob)this.create((StatEvent)value, (Continuation)continuation)).invokeSuspend(Unit.INSTANCE);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
      // A failure carried in the result is rethrown before the event is touched.
      ResultKt.throwOnFailure(result);
      StatEvent event = (StatEvent)this.receiver;
      LayoutMode.forward(event, this.$state);
      return Unit.INSTANCE;
   }
}
