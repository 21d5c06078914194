/*
 * Lazy view lookup for a DefaultTvButtonsLayer. Each instance holds a fixed index, and invoke maps
 * it to one child view id and returns the view found under it, cast to that view's type. Nothing
 * is cached, so every invoke call searches the layer again.
 */
package app.playerui;

import android.widget.LinearLayout;
import android.widget.TextView;

import kotlin.jvm.functions.Function0;

import tv.obteza.core.presentation.common.customview.BigProgress;
import tv.obteza.core.presentation.common.customview.PlayerProgress;
import tv.obteza.core.service.player.buttonscontroller.buttonslayer.common.PlayPauseButton;
import tv.obteza.core.service.player.buttonscontroller.buttonslayer.common.PlayerSeekView;
import tv.obteza.tv.R;
import tv.obteza.tv.presentation.player.common.DefaultTvButtonsLayer;

public final class LayerViewLookup implements Function0 {
   /**
    * Fixed at construction. Indices 0 to 9 select a specific view; any other value, for example 10
    * or -1, falls to the currentTitle lookup.
    */
   public final int viewIndex;
   public final DefaultTvButtonsLayer layer;

   public LayerViewLookup(DefaultTvButtonsLayer layer, int index) {
      this.viewIndex = index;
      this.layer = layer;
   }

   @Override
   public final Object invoke() {
      // Each cast throws ClassCastException if the view found under that id has a different type.
      switch(this.viewIndex) {
      case 0:
         return (TextView)this.layer.findViewById(R.id.currentView);
      case 1:
         return (TextView)this.layer.findViewById(R.id.currentChannel);
      case 2:
         return (PlayerProgress)this.layer.findViewById(R.id.playerProgress);
      case 3:
         return (TextView)this.layer.findViewById(R.id.currentDuration);
      case 4:
         return (PlayerSeekView)this.layer.findViewById(R.id.nextButton);
      case 5:
         return (PlayerSeekView)this.layer.findViewById(R.id.prevButton);
      case 6:
         return (PlayPauseButton)this.layer.findViewById(R.id.playpause_button);
      case 7:
         return (LinearLayout)this.layer.findViewById(R.id.nextBottomLayout);
      case 8:
         return (LinearLayout)this.layer.findViewById(R.id.prevBottomLayout);
      case 9:
         return (BigProgress)this.layer.findViewById(R.id.big_progress);
      // The default branch covers every index outside 0 to 9, negative values included.
      default:
         return (TextView)this.layer.findViewById(R.id.currentTitle);
      }
   }
}
