/*
 * PackageRepository state holding the selected card index, compared and hashed by that index
 * alone.
 */
package ui.state;

public final class NormalSelection implements PackageRepository {
   public final int selectedCardIndex;

   public NormalSelection(final int selectedCardIndex) {
      this.selectedCardIndex = selectedCardIndex;
   }

   @Override
   public final String toString() {
      return "Normal(selectedCardIndex=" + this.selectedCardIndex + ')';
   }

   @Override
   public final int hashCode() {
      // The index is the hash, so selection 3 hashes to 3 and equal selections hash alike.
      return this.selectedCardIndex;
   }

   @Override
   public final boolean equals(final Object other) {
      // The same instance skips the check and returns true; otherwise the indices must match.
      if (this != other) {
         if (!(other instanceof NormalSelection)) {
            return false;
         }

         NormalSelection selection = (NormalSelection)other;
         if (this.selectedCardIndex != selection.selectedCardIndex) {
            return false;
         }
      }

      return true;
   }
}
