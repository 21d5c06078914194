/*
 * Plays an AnimationDrawable's frames by animating its currentIndex property with one
 * ObjectAnimator, forwards or reversed. The constructor gathers the per-frame durations into a
 * FrameTimingInterpolator; their sum becomes the animator's duration, and the interpolator is set
 * on the animator. N starts, O cancels and K reverses that animator, while f reports the looping
 * flag.
 */
package ui.drawable;

import android.animation.ObjectAnimator;
import android.graphics.drawable.AnimationDrawable;

public final class AnimationFrameAnimator extends Fb.a_2 {
   public final boolean looping;
   public final ObjectAnimator animator;

   public AnimationFrameAnimator(final AnimationDrawable animatable, final boolean reversed, final boolean looping) {
      // Holds the frame count here; the variable is reset below and reused for the summed
      // duration.
      int totalDuration = animatable.getNumberOfFrames();
      int fromFrame;
      if (reversed) {
         fromFrame = totalDuration - 1;
      } else {
         fromFrame = 0;
      }

      int toFrame;
      if (reversed) {
         toFrame = 0;
      } else {
         toFrame = totalDuration - 1;
      }

      FrameTimingInterpolator animationInfo = new FrameTimingInterpolator();
      animationInfo.frameCount = animatable.getNumberOfFrames();
      int[] currentDurations = animationInfo.frameDurations;
      if (currentDurations == null || currentDurations.length < animationInfo.frameCount) {
         animationInfo.frameDurations = new int[animationInfo.frameCount];
      }

      int[] durations = animationInfo.frameDurations;
      totalDuration = 0;

      // frame durations are stored in playback order
      for(int i = 0; i < animationInfo.frameCount; ++i) {
         totalDuration += durations[i] = animatable.getDuration(reversed ? animationInfo.frameCount - i - 1 : i);
      }

      // Example: three frames of 100, 200 and 300 ms played reversed are stored as 300, 200, 100
      // with a total of 600, and currentIndex runs from 2 to 0 over 600 ms.
      animationInfo.totalDuration = totalDuration;
      ObjectAnimator frameAnimator = ObjectAnimator.ofInt(animatable, "currentIndex", new int[]{fromFrame, toFrame});
      // Auto-cancel makes starting this animator cancel any other running ObjectAnimator on the
      // same target and property.
      frameAnimator.setAutoCancel(true);
      frameAnimator.setDuration((long)animationInfo.totalDuration);
      frameAnimator.setInterpolator(animationInfo);
      this.looping = looping;
      this.animator = frameAnimator;
   }

   @Override
   public final boolean f() {
      return this.looping;
   }

   @Override
   public final void N() {
      this.animator.start();
   }

   @Override
   public final void O() {
      this.animator.cancel();
   }

   @Override
   public final void K() {
      this.animator.reverse();
   }
}
