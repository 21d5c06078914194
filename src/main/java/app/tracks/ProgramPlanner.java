package app.tracks;

import U3.p_2;

import V3.j0_2;

import java.util.List;

import app.transform.N_2;

import app.track.TrackHolder;

import track.Track;

public abstract class ProgramPlanner {
   public int sequenceNumber;

   public abstract int computeSize(N_2 searchParams);

   public abstract TrackHolder createPlaceholder(j0_2 reference, p_2 downloadId, int index);

   public abstract List filterItems(List items);

   public abstract Object resolveSource(U3.e_2 source, TrackSelectionContinuation continuation);

   /**
    * The query is the size with a "p" suffix, so a size of 720 gives "720p"; the same size is
    * passed as the third argument.
    */
   public final Track buildPagedRequest(int pageIndex, N_2 searchParams) {
      int size = this.computeSize(searchParams);
      String query = size + "p";
      return new Track(query, pageIndex, size, searchParams.h);
   }

   public static Track buildStreamRequest(p_2 downloadId, N_2 searchParams) {
      // the three key parts are joined as text, not added
      int rowIndex = Integer.parseInt("" + downloadId.a + downloadId.b + downloadId.c);
      // -1 is passed where buildPagedRequest passes the size.
      return new Track(String.valueOf(searchParams.c), rowIndex, -1, searchParams.h);
   }

   /**
    * For a=1, b=2, c=3 the row index is 123. parseInt throws NumberFormatException if the joined
    * digits exceed the int range or b or c is negative.
    */
   public static Track buildSearchRequest(p_2 downloadId, N_2 searchParams) {
      int rowIndex = Integer.parseInt("" + downloadId.a + downloadId.b + downloadId.c);
      return new Track(String.valueOf(searchParams.c), rowIndex, -1, searchParams.h);
   }
}
