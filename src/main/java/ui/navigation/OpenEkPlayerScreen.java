/*
 * Navigation event requesting the Ek player screen for an ekId and epId, compared and hashed by
 * both ids.
 */
package ui.navigation;

public final class OpenEkPlayerScreen implements NavigationEvent {
   public final int ekId;
   public final int epId;

   public OpenEkPlayerScreen(final int ekId, final int epId) {
      this.ekId = ekId;
      this.epId = epId;
   }

   @Override
   public final String toString() {
      return "OpenEkPlayerScreen(ekId=" + this.ekId + ", epId=" + this.epId + ')';
   }

   @Override
   public final int hashCode() {
      // Example: ekId 2 and epId 5 hash to 2*31+5 = 67, and equal events always hash alike.
      return this.ekId * 31 + this.epId;
   }

   @Override
   public final boolean equals(final Object other) {
      // The same instance skips the checks and returns true; otherwise both ids must match.
      if (this != other) {
         if (!(other instanceof OpenEkPlayerScreen)) {
            return false;
         }

         OpenEkPlayerScreen screen = (OpenEkPlayerScreen)other;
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
