/*
 * Navigation event carrying the favorite state for the favorite button, compared and hashed by
 * that flag.
 */
package ui.navigation;

public final class UpdateFavoriteButton implements NavigationEvent {
   public final boolean isFavorite;

   public UpdateFavoriteButton(final boolean isFavorite) {
      this.isFavorite = isFavorite;
   }

   @Override
   public final String toString() {
      return "UpdateFavoriteButton(isFavorite=" + this.isFavorite + ')';
   }

   @Override
   public final int hashCode() {
      // Gives 1231 for true and 1237 for false, the same values Boolean.hashCode gives.
      return this.isFavorite ? 1231 : 1237;
   }

   @Override
   public final boolean equals(final Object other) {
      // The same instance skips the check; otherwise the flags must match.
      if (this != other) {
         if (!(other instanceof UpdateFavoriteButton)) {
            return false;
         }

         UpdateFavoriteButton button = (UpdateFavoriteButton)other;
         if (this.isFavorite != button.isFavorite) {
            return false;
         }
      }

      return true;
   }
}
