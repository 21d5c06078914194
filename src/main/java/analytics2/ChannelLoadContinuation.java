/*
 * Keeps the saved locals and state label of MediaUtils.fillProductDetailsShort between
 * suspensions. When resumed, it records the result and re-enters that method with itself as the
 * continuation.
 */
package analytics2;

import kotlin.coroutines.Continuation;

import app.dispatch6.MediaUtils;

import app.model.EkInfo;

import stats.ErrorStat;

import coroutines.ContinuationImpl;

// Continuation state of MediaUtils.fillProductDetailsShort
public final class ChannelLoadContinuation extends ContinuationImpl {
   public ErrorStat event;
   public EkInfo ekInfo;
   public ErrorStat currentEvent;
   public String name;
   public Object result;
   public int label;

   public ChannelLoadContinuation(Continuation continuation) {
      super(continuation);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // Setting the sign bit marks the label as a resumption before fillProductDetailsShort reads
      // it.
      this.label |= Integer.MIN_VALUE;
      return MediaUtils.fillProductDetailsShort((ErrorStat)null, (EkInfo)null, this);
   }
}
