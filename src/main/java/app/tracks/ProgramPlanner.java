package app.tracks;

import com.google.android.exoplayer2.offline.StreamKey;

import com.google.android.exoplayer2.source.TrackGroup;

import java.util.List;

import com.google.android.exoplayer2.Format;

import com.google.android.exoplayer2.offline.DownloadHelper;

import app.track.TrackHolder;

import track.Track;

public abstract class ProgramPlanner {
   public int sequenceNumber;

   public abstract int computeSize(Format searchParams);

   public abstract TrackHolder createPlaceholder(TrackGroup reference, StreamKey downloadId, int index);

   public abstract List filterItems(List items);

   public abstract Object resolveSource(DownloadHelper source, TrackSelectionContinuation continuation);

   /**
    * The query is the size with a "p" suffix, so a size of 720 gives "720p"; the same size is
    * passed as the third argument.
    */
   public final Track buildPagedRequest(int pageIndex, Format searchParams) {
      int size = this.computeSize(searchParams);
      String query = size + "p";
      return new Track(query, pageIndex, size, searchParams.bitrate);
   }

   public static Track buildStreamRequest(StreamKey downloadId, Format searchParams) {
      // the three key parts are joined as text, not added
      int rowIndex = Integer.parseInt("" + downloadId.periodIndex + downloadId.groupIndex + downloadId.streamIndex);
      // -1 is passed where buildPagedRequest passes the size.
      return new Track(String.valueOf(searchParams.language), rowIndex, -1, searchParams.bitrate);
   }

   /**
    * For a=1, b=2, c=3 the row index is 123. parseInt throws NumberFormatException if the joined
    * digits exceed the int range or b or c is negative.
    */
   public static Track buildSearchRequest(StreamKey downloadId, Format searchParams) {
      int rowIndex = Integer.parseInt("" + downloadId.periodIndex + downloadId.groupIndex + downloadId.streamIndex);
      return new Track(String.valueOf(searchParams.language), rowIndex, -1, searchParams.bitrate);
   }
}
