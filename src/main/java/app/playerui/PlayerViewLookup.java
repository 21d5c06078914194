/*
 * Lazy view lookup on a DefaultTvButtonsController. Index 0 returns the playerProgress view as
 * PlayerProgress, and every other index returns playpause_button as PlayPauseButton, looked up
 * again on each invoke call.
 */
package app.playerui;

import kotlin.jvm.functions.Function0;

import tv.obteza.core.presentation.common.customview.PlayerProgress;
import tv.obteza.core.service.player.buttonscontroller.buttonslayer.common.PlayPauseButton;
import tv.obteza.tv.R;
import tv.obteza.tv.presentation.player.common.DefaultTvButtonsController;

public final class PlayerViewLookup implements Function0 {
   /**
    * Fixed at construction. Only 0 selects the progress view, so 1, 2 or -1 all give the
    * play/pause button.
    */
   public final int switching_field;
   public final DefaultTvButtonsController controller;

   public PlayerViewLookup(DefaultTvButtonsController controller, int index) {
      this.switching_field = index;
      this.controller = controller;
   }

   @Override
   public final Object invoke() {
      // Each cast throws ClassCastException if the view found under that id has a different type.
      switch(this.switching_field) {
      case 0:
         return (PlayerProgress)((DefaultTvButtonsController)this.controller).findViewById(R.id.playerProgress);
      default:
         return (PlayPauseButton)((DefaultTvButtonsController)this.controller).findViewById(R.id.playpause_button);
      }
   }
}
