/*
 * Builds an int table with one slot for each PlaybackState constant. The slot at an ordinal holds
 * the 1-based case number a switch over PlaybackState uses, and 0 means the state has no case.
 */
package app.playerui;

import player.PlaybackState;

// Maps PlayerState ordinals to switch case indices
public abstract class PlayerStateOrdinals {
   public static final int[] $SwitchMap$playback$PlayerState;

   static {
      // Slots not set below stay 0, so such a state goes to the switch's default branch.
      int[] caseIndices = new int[PlaybackState.values().length];
      try {
         PlaybackState state = PlaybackState.STATE_NONE;
         // Example: ordinal 2 maps to case 1 and ordinal 0 maps to case 4. Each write has its own
         // NoSuchFieldError catch, so one missing constant does not skip the rest.
         caseIndices[2] = 1;
      } catch (NoSuchFieldError e) {}
      try {
         PlaybackState state = PlaybackState.STATE_NONE;
         caseIndices[4] = 2;
      } catch (NoSuchFieldError e) {}
      try {
         PlaybackState state = PlaybackState.STATE_NONE;
         caseIndices[3] = 3;
      } catch (NoSuchFieldError e) {}
      try {
         PlaybackState state = PlaybackState.STATE_NONE;
         caseIndices[0] = 4;
      } catch (NoSuchFieldError e) {}
      try {
         PlaybackState state = PlaybackState.STATE_NONE;
         caseIndices[5] = 5;
      } catch (NoSuchFieldError e) {}
      try {
         PlaybackState state = PlaybackState.STATE_NONE;
         caseIndices[1] = 6;
      } catch (NoSuchFieldError e) {}
      $SwitchMap$playback$PlayerState = caseIndices;
   }
}
