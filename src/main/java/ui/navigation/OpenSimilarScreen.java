/*
 * Navigation event that opens the similar screen for ekId; equality and hash use that id alone.
 */
package ui.navigation;

public final class OpenSimilarScreen implements NavigationEvent {
   public final int ekId;

   public OpenSimilarScreen(final int ekId) {
      this.ekId = ekId;
   }

   @Override
   public final String toString() {
      return "OpenSimilarScreen(ekId=" + this.ekId + ')';
   }

   @Override
   public final int hashCode() {
      // The id itself is the hash, so equal events hash alike.
      return this.ekId;
   }

   @Override
   public final boolean equals(final Object other) {
      // The same instance skips the checks and returns true.
      if (this != other) {
         if (!(other instanceof OpenSimilarScreen)) {
            return false;
         }

         OpenSimilarScreen screen = (OpenSimilarScreen)other;
         if (this.ekId != screen.ekId) {
            return false;
         }
      }

      return true;
   }
}
