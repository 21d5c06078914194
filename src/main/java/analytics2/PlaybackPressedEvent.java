package analytics2;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

import stats.Stat;

public final class PlaybackPressedEvent extends Stat {
   public static final PlaybackPressedEvent INSTANCE = new PlaybackPressedEvent();

   /**
    * Sends the event with the channel name attached and no detail.
    */
   public final void trackPlaybackPressed(String channelName) {
      send("Канал_Воспроизведение_Нажал", null, (Function2)(new analytics2.ChannelInfoSender(channelName, (Continuation)null)));
   }
}
