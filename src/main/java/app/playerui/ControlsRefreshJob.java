/*
 * Coroutine body that calls fadeOut once on the captured DefaultTvButtonsController and completes
 * with Unit. invoke casts its first argument to CoroutineScope, but create ignores that value and
 * builds a new job holding the same controller. The body has no suspension point.
 */
package app.playerui;

import app.jobs.CoroutineScope;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

import tv.obteza.tv.presentation.player.common.DefaultTvButtonsController;

import intrinsics.CoroutineSingletons;

import results.ResultKt;

import coroutines.SuspendLambda;

public final class ControlsRefreshJob extends SuspendLambda implements Function2 {
   public final DefaultTvButtonsController controller;

   public ControlsRefreshJob(DefaultTvButtonsController controller, Continuation continuation) {
      super(2, continuation);
      this.controller = controller;
   }

   @Override
   public final Continuation create(Object value, Continuation continuation) {
      // The scope value is not stored, unlike the receiver-based blocks.
      return (Continuation)(new ControlsRefreshJob(this.controller, continuation));
   }

   @Override
   public final Object invoke(Object value, Object continuation) {
      return ((ControlsRefreshJob)this.create((CoroutineScope)value, (Continuation)continuation)).invokeSuspend(Unit.INSTANCE);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
      // A failure handed in as the result is thrown before fadeOut is called.
      ResultKt.throwOnFailure(result);
      this.controller.fadeOut();
      return Unit.INSTANCE;
   }
}
