/*
 * Keeps the saved locals and state label of MediaUtils.fillProductDetails between suspensions.
 * When resumed, it records the result and re-enters that method with itself.
 */
package analytics2;

import kotlin.coroutines.Continuation;

import app.dispatch6.MediaUtils;

import app.model.EkInfo;

import stats.StatEvent;

import coroutines.ContinuationImpl;

// Continuation state of MediaUtils.fillProductDetails
public final class ChannelSaveContinuation extends ContinuationImpl {
   public StatEvent event;
   public EkInfo ekInfo;
   public StatEvent currentEvent;
   public String name;
   public Object result;
   public int label;

   public ChannelSaveContinuation(Continuation continuation) {
      super(continuation);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // Setting the sign bit marks the label as a resumption before fillProductDetails reads it.
      this.label |= Integer.MIN_VALUE;
      return MediaUtils.fillProductDetails((StatEvent)null, (EkInfo)null, this);
   }
}
