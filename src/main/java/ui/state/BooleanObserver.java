/*
 * Lifecycle Observer that forwards each changed value, cast to Boolean, to a SwitchLambda
 * callback.
 */
package ui.state;

import app.dispatch.SwitchLambda;

import androidx.lifecycle.Observer;

public final class BooleanObserver implements Observer {
   public final int kind;
   public final SwitchLambda callback;

   public BooleanObserver(final SwitchLambda callback, final int kind) {
      this.kind = kind;
      this.callback = callback;
   }

   @Override
   public final void onChanged(final Object t) {
      int kind = this.kind;
      Boolean it = (Boolean)t;
      // Both kinds call the callback the same way; a non-Boolean value fails the cast with a
      // ClassCastException.
      switch (kind) {
         case 0:
            this.callback.invoke(it);
            return;
         default:
            this.callback.invoke(it);
            return;
      }
   }
}
