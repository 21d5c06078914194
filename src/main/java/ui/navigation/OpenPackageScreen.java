/*
 * Navigation event that opens the package screen for packageId; equality and hash use that id
 * alone.
 */
package ui.navigation;

public final class OpenPackageScreen implements NavigationEvent {
   public final int packageId;

   public OpenPackageScreen(final int packageId) {
      this.packageId = packageId;
   }

   @Override
   public final String toString() {
      return "OpenPackageScreen(packageId=" + this.packageId + ')';
   }

   @Override
   public final int hashCode() {
      // The id itself is the hash, so equal events hash alike: id 7 hashes to 7.
      return this.packageId;
   }

   @Override
   public final boolean equals(final Object other) {
      // The same instance skips the checks and returns true.
      if (this != other) {
         if (!(other instanceof OpenPackageScreen)) {
            return false;
         }

         OpenPackageScreen screen = (OpenPackageScreen)other;
         if (this.packageId != screen.packageId) {
            return false;
         }
      }

      return true;
   }
}
