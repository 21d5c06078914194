/*
 * Starts and stops a wrapped Animatable in the overrides N and O, with kind choosing how each call
 * is made.
 */
package ui.drawable;

import android.graphics.drawable.Animatable;

public final class AnimatableController extends Fb.a_2 {
   public final int kind;
   public final Animatable animatable;

   public AnimatableController(final Animatable animatable, final int kind) {
      super();
      this.kind = kind;
      this.animatable = animatable;
   }

   @Override
   public final void N() {
      switch (this.kind) {
         case 0:
            this.animatable.start();
            break;
         // Any nonzero kind casts to o2.e_2, so the animatable must also be that type or a
         // ClassCastException is thrown.
         default:
            ((o2.e_2)this.animatable).start();
      }

   }

   @Override
   public final void O() {
      switch (this.kind) {
         case 0:
            this.animatable.stop();
            break;
         // Same cast rule as in N.
         default:
            ((o2.e_2)this.animatable).stop();
      }

   }
}
