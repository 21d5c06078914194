/*
 * Navigation event requesting the trailer player screen for an ekId and epId, compared and hashed
 * by both ids.
 */
package ui.navigation;

public final class OpenTrailerPlayerScreen implements NavigationEvent {
   public final int ekId;
   public final int epId;

   public OpenTrailerPlayerScreen(final int ekId, final int epId) {
      this.ekId = ekId;
      this.epId = epId;
   }

   @Override
   public final String toString() {
      return "OpenTrailerPlayerScreen(ekId=" + this.ekId + ", epId=" + this.epId + ')';
   }

   @Override
   public final int hashCode() {
      // Example: ekId 3 and epId 4 hash to 3*31+4 = 97, and equal events always hash alike.
      return this.ekId * 31 + this.epId;
   }

   @Override
   public final boolean equals(final Object other) {
      // The same instance skips the checks and returns true; otherwise both ids must match.
      if (this != other) {
         if (!(other instanceof OpenTrailerPlayerScreen)) {
            return false;
         }

         OpenTrailerPlayerScreen screen = (OpenTrailerPlayerScreen)other;
         if (this.ekId != screen.ekId) {
            return false;
         }

         if (this.epId != screen.epId) {
            return false;
         }
      }

      return true;
   }
}
